package billing;

import app.billing.LoggingEvents;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * Reports a timed-out purchases query with an empty list after logging event 24 with api code 9.
 */
public final class PurchasesTimeoutTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final PurchasesQueryListener listener;

    public PurchasesTimeoutTask(com.android.billingclient.api.a_2 client, PurchasesQueryListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Logged before the listener is told, so the failure is recorded even if the listener
        // throws.
        client.f.logFailure(LoggingEvents.buildAnalyticsEvent(24, 9, com.android.billingclient.api.e_2.i));
        // The same result object is both logged and passed on, so the two carry the same result.
        listener.onQueryResult(com.android.billingclient.api.e_2.i, zzu.zzk());
    }
}
