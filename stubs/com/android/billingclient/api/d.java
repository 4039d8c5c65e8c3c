// Stand-in for the store's billing service (billing is not rebuilt): the connection listener.
package com.android.billingclient.api;

public interface d {
    void onBillingSetupFinished(f billingResult);

    void onBillingServiceDisconnected();
}
