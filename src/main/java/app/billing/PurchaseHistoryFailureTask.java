/*
 * Reports a failure to a ProductDetailsListener: it logs an event of type 24 with API code 7 and
 * the shared result e_2.i. It then passes that result with a new empty ArrayList, which meets the
 * non-null list parameter.
 */
package app.billing;

import java.util.ArrayList;

public final class PurchaseHistoryFailureTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final ProductDetailsListener listener;

    public PurchaseHistoryFailureTask(
            com.android.billingclient.api.a_2 client, ProductDetailsListener productDetailsListener) {
        this.client = client;
        this.listener = productDetailsListener;
    }

    @Override
    public void run() {
        client.f.logFailure(LoggingEvents.buildAnalyticsEvent(24, 7, com.android.billingclient.api.e_2.i));
        listener.onProductDetailsResponse(com.android.billingclient.api.e_2.i, new ArrayList<>());
    }
}
