// Stand-in for the store's billing service (billing is not rebuilt): a purchase.
package com.android.billingclient.api;

public class l {
    final String productId;

    private final String purchaseToken;

    l(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String b() {
        return purchaseToken;
    }
}
