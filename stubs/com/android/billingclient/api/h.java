// Stand-in for the store's billing service (billing is not rebuilt): the consume listener.
package com.android.billingclient.api;

public interface h {
    void onConsumeResponse(f billingResult, String purchaseToken);
}
