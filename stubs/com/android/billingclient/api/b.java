// Stand-in for the store's billing service (billing is not rebuilt): the client.
// It connects at once, answers unpaid unless a test sets it to paid, keeps purchases in memory
// and calls the listeners directly.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class b {
    // Only test code sets this: a purchase flow then pays.
    public static boolean paid = false;

    private final n purchasesListener;

    private final List<l> purchases = new ArrayList<>();

    // 0 = DISCONNECTED, 1 = CONNECTING, 2 = CONNECTED
    private int connectionState = 0;

    private b(n purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private n purchasesListener;

        public Builder a(n purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        // Pending purchases: nothing to enable here.
        public Builder a() {
            return this;
        }

        public b b() {
            return new b(purchasesListener);
        }
    }

    public void a(d listener) {
        connectionState = 2;
        listener.onBillingSetupFinished(new f(0));
    }

    public int a() {
        return connectionState;
    }

    /**
     * Unpaid flows still call the purchases listener at once, with null purchases and a nonzero
     * code, where the real client answers only after the store's purchase screen.
     */
    public f a(Activity activity, e params) {
        List<l> bought = null;
        if (paid) {
            bought = List.of(new l(params.productDetailsParamsList.get(0).productDetails.b(), UUID.randomUUID().toString()));
            purchases.addAll(bought);
        }
        f billingResult = new f(paid ? 0 : 1);
        purchasesListener.onPurchasesUpdated(billingResult, bought);
        return billingResult;
    }

    /**
     * Every requested ID gets details with code 0, whereas the real service returns only products
     * that are set up for the app.
     */
    public void a(o params, k listener) {
        List<j> productDetailsList = new ArrayList<>();
        for (o.b product : params.productList) {
            productDetailsList.add(new j(product.productId));
        }
        listener.onProductDetailsResponse(new f(0), productDetailsList);
    }

    public void a(p params, m listener) {
        listener.onQueryPurchasesResponse(new f(0), new ArrayList<>(purchases));
    }

    public void a(g params, h listener) {
        boolean consumed = purchases.removeIf(purchase -> purchase.b().equals(params.purchaseToken));
        // 8 = ITEM_NOT_OWNED
        listener.onConsumeResponse(new f(consumed ? 0 : 8), params.purchaseToken);
    }
}
