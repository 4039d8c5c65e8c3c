// Stand-in for the store's billing service (billing is not rebuilt): the product details listener.
package com.android.billingclient.api;

import java.util.List;

public interface k {
    void onProductDetailsResponse(f billingResult, List<j> productDetailsList);
}
