// Stand-in for Play Billing (not served): the parameters of a purchase flow, filled in field by
// field by BillingManager.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    /** Whether the products name a package (counts as an extra parameter). */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public SubscriptionUpdateParams d;
    /** The products to buy. */
    public List<a_2> e;
    public List<SkuDetails> f;
    /** Whether the offer is personalized. */
    public boolean g;

    /** Replacement of an older purchase: its token, the original transaction id and two modes. */
    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }

    /** One product to buy with its offer token. */
    public static final class a_2 {
        public final ProductDetails a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public ProductDetails a;
            public String b;
        }
    }
}
