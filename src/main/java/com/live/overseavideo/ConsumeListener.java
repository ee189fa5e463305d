/*
 * Receives the consume result for a purchase that the server has already credited. When result.a
 * is 0, it logs the purchase and builds a single-product "inapp" details query for sku. The query
 * goes through the owner's billingClient with a ProductDetailsListener that carries eventToken,
 * and that listener sends the revenue event. Any other value is only logged.
 * PurchaseConsumeCallback creates this listener with the token and sku from the server's delivery
 * response.
 */
package com.live.overseavideo;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.billing.ConsumeCallback;

import java.util.ArrayList;

public final class ConsumeListener implements ConsumeCallback {
    public final BillingManager owner;
    public final Purchase purchase;
    /**
     * Adjust event token returned by the server; ProductDetailsListener uses it as the event id.
     */
    public final String eventToken;
    public final String sku;

    @Override
    public final void onConsumeResponse(com.android.billingclient.api.b_2 result) {
        if (result.a == 0) {
            Log.e("xxx", "消耗成功");
            Log.e("xxx", "getPurchaseToken: " + ConsumeListener.this.purchase.b());
            Log.e("xxx", "getSignature: " + ConsumeListener.this.purchase.b);
            Log.e("xxx", "getOriginalJson: " + ConsumeListener.this.purchase.a);
            // Expects at least one product in the purchase; this lookup sits outside the try
            // below.
            Log.e("xxx", "getProducts: " + (String) ((ArrayList) ConsumeListener.this.purchase.a()).get(0));
            // query the product details to report the revenue to Adjust
            try {
                ArrayList<com.android.billingclient.api.c_2.b_2> products = new ArrayList<>();
                com.android.billingclient.api.c_2.b_2.a_2 productBuilder = new com.android.billingclient.api.c_2.b_2.a_2();
                productBuilder.a = this.sku;
                productBuilder.b = "inapp";
                products.add(productBuilder.a());
                com.android.billingclient.api.c_2.a_2 paramsBuilder = new com.android.billingclient.api.c_2.a_2();
                paramsBuilder.a(products);
                com.android.billingclient.api.c_2 params = new com.android.billingclient.api.c_2(paramsBuilder);
                com.android.billingclient.api.a_2 client = this.owner.billingClient;
                // Without a client the query is skipped, so no revenue is reported for this
                // purchase.
                if (client != null) {
                    client.b(params, new ProductDetailsListener(this.eventToken));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("xxx", "消耗失败");
        }
    }

    public ConsumeListener(BillingManager owner, Purchase purchase, String eventToken, String sku) {
        this.owner = owner;
        this.purchase = purchase;
        this.eventToken = eventToken;
        this.sku = sku;
    }
}
