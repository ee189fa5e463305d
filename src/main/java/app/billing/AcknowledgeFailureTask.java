/*
 * Reports a failed consume request: it logs an analytics event with type 24 and API code 4
 * carrying the shared result e_2.i, then gives that same result to the listener. The listener must
 * be a ConsumeListener, or the cast throws.
 */
package app.billing;

import com.live.overseavideo.ConsumeListener;

public final class AcknowledgeFailureTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final ConsumeCallback listener;
    public final ConsumeParams params;

    public AcknowledgeFailureTask(
            com.android.billingclient.api.a_2 client, ConsumeCallback acknowledgePurchaseResponseListener,
            ConsumeParams acknowledgePurchaseParams) {
        this.client = client;
        this.listener = acknowledgePurchaseResponseListener;
        this.params = acknowledgePurchaseParams;
    }

    @Override
    public void run() {
        com.android.billingclient.api.a_2 client = this.client;
        ConsumeCallback listener = this.listener;
        ConsumeParams params = this.params;
        // The failure is logged before the listener is called, so the event is recorded even if
        // the listener throws.
        client.f.logFailure(LoggingEvents.buildAnalyticsEvent(24, 4, com.android.billingclient.api.e_2.i));
        String purchaseToken = params.purchaseToken;
        ((ConsumeListener) listener).onConsumeResponse(com.android.billingclient.api.e_2.i);
    }
}
