// Stand-in for Play Billing (not served): a purchase, made from the JSON and signature the Play
// Store gives; the app reads its product, token and order id from that JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    /** The purchase JSON as given. */
    public final String a;
    /** The signature of that JSON. */
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** The purchased product ids. */
    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        // Reads only productId, unlike Play Billing, which first reads a productIds array.
        if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    /** The purchase token. */
    public String b() {
        return c.optString("purchaseToken");
    }
}
