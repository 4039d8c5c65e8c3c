// Stand-in for the store's billing service (billing is not rebuilt): a product's details.
package com.android.billingclient.api;

public class j {
    private final String productId;

    j(String productId) {
        this.productId = productId;
    }

    public String b() {
        return productId;
    }
}
