/*
 * Delivers a billing result to the purchases-updated listener stored in client.d.receiver, with no
 * purchase list. When no listener is set, it checks that the receiver exists and logs a warning,
 * and the result is dropped.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.Objects;

public final class BroadcastResultTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final com.android.billingclient.api.b_2 billingResult;

    public BroadcastResultTask(
            com.android.billingclient.api.a_2 client, com.android.billingclient.api.b_2 billingResult) {
        this.client = client;
        this.billingResult = billingResult;
    }

    @Override
    public void run() {
        com.android.billingclient.api.a_2 client = this.client;
        com.android.billingclient.api.b_2 billingResult = this.billingResult;
        if (client.d.receiver.listener != null) {
            // The purchase list is always null here, so the listener must handle a result that has
            // no purchases.
            client.d.receiver.listener.onPurchasesUpdated(billingResult, null);
        } else {
            // Throws if client.d.receiver itself is null.
            Objects.requireNonNull(client.d.receiver);
            zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
