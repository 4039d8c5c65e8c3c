// Stand-in for the store's billing service (billing is not rebuilt): the purchases listener.
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void onPurchasesUpdated(f billingResult, List<l> purchases);
}
