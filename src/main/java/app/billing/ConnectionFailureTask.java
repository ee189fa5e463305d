/*
 * Handles a failed connection: it clears fields a and g of client.u, logs an event of type 24 with
 * API code 6 using the shared result e_2.i, and then passes that result to the client's a method.
 */
package app.billing;

import billing.BillingLogger;

public final class ConnectionFailureTask implements Runnable {
    public final com.android.billingclient.api.d_2 client;

    public ConnectionFailureTask(com.android.billingclient.api.d_2 billingClientImpl) {
        this.client = billingClientImpl;
    }

    @Override 
    public void run() {
        com.android.billingclient.api.d_2 billingClientImpl = this.client;
        billingClientImpl.u.a = 0;
        billingClientImpl.u.g = null;
        BillingLogger logger = billingClientImpl.u.f;
        com.android.billingclient.api.b_2 result = com.android.billingclient.api.e_2.i;
        logger.logFailure(LoggingEvents.buildAnalyticsEvent(24, 6, result));
        billingClientImpl.a(result);
    }
}
