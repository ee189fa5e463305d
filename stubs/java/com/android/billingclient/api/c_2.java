// Stand-in for Play Billing (not served): a product details query, built from a list of products
// (id and type).
package com.android.billingclient.api;

import java.util.List;

public final class c_2 {
    final List<b_2> products;

    public c_2(a_2 builder) {
        this.products = builder.products;
    }

    public static final class a_2 {
        private List<b_2> products;

        /** Sets the products to query. */
        public a_2 a(List<b_2> productList) {
            this.products = productList;
            return this;
        }
    }

    /** One product of the query. */
    public static final class b_2 {
        final String productId;
        final String productType;

        b_2(a_2 builder) {
            this.productId = builder.a;
            this.productType = builder.b;
        }

        public static final class a_2 {
            /** Product id. */
            public String a;
            /** Product type. */
            public String b;

            public b_2 a() {
                return new b_2(this);
            }
        }
    }
}
