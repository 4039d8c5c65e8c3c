// Stand-in for the store's billing service (billing is not rebuilt): the parameters of a purchases query.
package com.android.billingclient.api;

public class p {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        // Only in-app products here: the type selects nothing.
        public Builder a(String productType) {
            return this;
        }

        public p a() {
            return new p();
        }
    }
}
