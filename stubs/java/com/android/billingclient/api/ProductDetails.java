// Stand-in for Play Billing (not served): one product's details, made from the JSON the billing
// service gives. The stand-in serves no catalogue: only a billing service that a test binds gives one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    /** Product id. */
    public final String c;
    /** Product type, "inapp" or "subs". */
    public final String d;
    /** Details token, empty when none. */
    public final String f;
    /** Serialized doc id, empty when none. */
    public final String g;
    private final String packageName;
    private final a_2 oneTimeOffer;

    public ProductDetails(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        this.c = details.optString("productId");
        this.d = details.optString("type");
        this.f = details.optString("skuDetailsToken");
        this.g = details.optString("serializedDocid");
        this.packageName = details.optString("packageName");
        JSONObject offer = details.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = offer == null ? null : new a_2(offer);
    }

    /** The one-time purchase offer, or null. */
    public a_2 a() {
        return oneTimeOffer;
    }

    /** The package name, empty when none. */
    public String b() {
        return packageName;
    }

    /** A one-time purchase offer: price in micros, currency code and offer token. */
    public static final class a_2 {
        public final long a;
        public final String b;
        public final String c;

        a_2(JSONObject offer) {
            this.a = offer.optLong("priceAmountMicros");
            this.b = offer.optString("priceCurrencyCode");
            this.c = offer.optString("offerIdToken");
        }
    }
}
