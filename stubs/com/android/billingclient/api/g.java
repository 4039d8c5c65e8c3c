// Stand-in for the store's billing service (billing is not rebuilt): the parameters of a consume.
package com.android.billingclient.api;

public class g {
    String purchaseToken;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final g params = new g();

        public Builder a(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public g a() {
            return params;
        }
    }
}
