// Stand-in for the store's billing service (billing is not rebuilt): the purchases query listener.
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void onQueryPurchasesResponse(f billingResult, List<l> purchases);
}
