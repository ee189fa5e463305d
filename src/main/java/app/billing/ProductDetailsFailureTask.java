/*
 * Reports a failed product details request: it logs an event of type 24 with API code 9 and the
 * shared result e_2.i, then passes that result to the listener.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzu;

public final class ProductDetailsFailureTask implements Runnable {
    public final com.android.billingclient.api.a_2 client;

    public final ProductDetailsListener listener;

    public ProductDetailsFailureTask(
            com.android.billingclient.api.a_2 client,
            ProductDetailsListener skuDetailsResponseListener) {
        this.client = client;
        this.listener = skuDetailsResponseListener;
    }

    @Override
    public void run() {
        com.android.billingclient.api.a_2 client = this.client;
        ProductDetailsListener listener = this.listener;
        client.f.logFailure(LoggingEvents.buildAnalyticsEvent(24, 9, com.android.billingclient.api.e_2.i));
        // The listener's list parameter is @NonNull, so a list from zzu.zzk() is passed instead of
        // null.
        zzu productDetailsList = zzu.zzk();
        listener.onProductDetailsResponse(com.android.billingclient.api.e_2.i, productDetailsList);
    }
}
