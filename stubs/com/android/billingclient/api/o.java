// Stand-in for the store's billing service (billing is not rebuilt): the parameters of a product details query.
package com.android.billingclient.api;

import java.util.List;

public class o {
    List<b> productList;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final o params = new o();

        public Builder a(List<b> productList) {
            params.productList = productList;
            return this;
        }

        public o a() {
            return params;
        }
    }

    public static class b {
        String productId;

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private final b params = new b();

            public Builder a(String productId) {
                params.productId = productId;
                return this;
            }

            // Only in-app products here: the type selects nothing.
            public Builder b(String productType) {
                return this;
            }

            public b a() {
                return params;
            }
        }
    }
}
