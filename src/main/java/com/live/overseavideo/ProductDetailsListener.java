/*
 * Turns a product-details reply into an Adjust revenue event. Only the first returned product is
 * used; its price fields give the amount and the currency. productId holds the event token that
 * ConsumeListener passes in, not a store product id.
 */
package com.live.overseavideo;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsListener implements app.billing.ProductDetailsListener {
    public final String productId;

    @Override
    public final void onProductDetailsResponse(com.android.billingclient.api.b_2 b, List<ProductDetails> list) {
        ArrayList<ProductDetails> details = (ArrayList) list;
        if (details.size() > 0) {
            ProductDetails pro = details.get(0);
            AdjustEvent event = new AdjustEvent(this.productId);
            // The raw amount is divided by 1,000,000, so for example 4990000 becomes 4.99.
            double value = pro.a().a / 1000000.0;
            event.setRevenue(value, pro.a().b);
            Adjust.trackEvent(event);
            Log.e("xxx", "1:" + value);
            Log.e("xxx", "2:" + this.productId);
        } else {
            // An empty list sends no event; the log shows b.a and b.b instead.
            Log.e("xxx", new StringBuilder("adjust商品ID无效").append(b.a).append(b.b).toString());
        }

    }

    public ProductDetailsListener(String productId) {
        this.productId = productId;
    }
}
