// Stand-in for the store's billing service (billing is not rebuilt): the parameters of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

/**
 * Builders fill in these purchase-flow parameters exactly as given; unlike the billing library, no
 * build step rejects missing product details.
 */
public class e {
    List<b> productDetailsParamsList;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final e params = new e();

        public Builder a(List<b> productDetailsParamsList) {
            params.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public e a() {
            return params;
        }
    }

    public static class b {
        j productDetails;

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private final b params = new b();

            public Builder a(j productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public b a() {
                return params;
            }
        }
    }
}
