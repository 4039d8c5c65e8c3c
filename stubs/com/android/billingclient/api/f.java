// Stand-in for the store's billing service (billing is not rebuilt): a billing result.
package com.android.billingclient.api;

public class f {
    private final int responseCode;

    f(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
