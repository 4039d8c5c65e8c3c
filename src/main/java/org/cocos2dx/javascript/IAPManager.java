/*
 * Runs an in-app purchase flow for a fixed list of product ids and reports each outcome to the
 * game's JavaScript side by evaluating IAPShared callbacks on the GL thread. init builds
 * billingClient and connects; onBillingSetupFinished then loads product details, and
 * onProductDetailsResponse either checks existing purchases, when no buy is pending, or hands the
 * pending id to doProcess to launch the purchase. Purchases reported by onPurchasesUpdated or
 * onQueryPurchasesResponse go through handlePurchase, and onConsumeResponse fires the success or
 * error event. productIdBuyRequest links a buyProduct call to that final event and is cleared
 * after every terminal result; init must run before buyProduct.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The class implements all five listener interfaces itself, so every callback from billingClient
 * lands on the one shared instance and reads the same fields.
 */
public class IAPManager implements d, h, k, m, n {

    private b billingClient = null;

    private Activity mainActivity = null;

    /**
     * Filled only by onProductDetailsResponse and searched by getProductDetails, so it stays empty
     * until the first successful details query.
     */
    private List<j> productDetailsList = null;

    /**
     * Product id of the buy in progress, set by buyProduct; null means nothing is pending, which
     * silences both push events and makes onProductDetailsResponse query existing purchases
     * instead of buying.
     */
    private String productIdBuyRequest = null;

    private List<String> productIdList = null;
    
    /**
     * Allows one automatic reconnect per buyProduct call: onBillingServiceDisconnected uses it up
     * and buyProduct sets it again.
     */
    private Boolean canTryConnectAgain = true;

    @SuppressLint("StaticFieldLeak")
    private static IAPManager mInstace;


    /**
     * Not synchronized; the first call creates the instance and every later call returns that same
     * one.
     */
    public static IAPManager getInstance() {
        if (mInstace == null) {
            mInstace = new IAPManager();
        }

        return mInstace;
    }

    public void init(Activity mainActivity) {

        this.mainActivity = mainActivity;

        productDetailsList = new ArrayList<>();
        productIdList = Arrays.asList(
                "snake.remove.ads"
        );

        billingClient = b.a(mainActivity)
                .a(this)
                .a().b();
        // Connecting here means details, and then existing purchases, are loaded before any
        // buyProduct call.
        startConnection();
    }

    @Override
    public void onPurchasesUpdated(f billingResult, List<l> list) {
        Log.d("lang ==============================: ", "onPurchasesUpdated");
        // 0 = OK
        if (billingResult.a() == 0
                && list != null) {
            for (l purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.a() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            pushPurchasesErrorEvent();
            // The event reads productIdBuyRequest before it is cleared here, so this order must
            // stay.
            productIdBuyRequest = null;
        } else {
            // Handle any other error codes.
            pushPurchasesErrorEvent();
            productIdBuyRequest = null;
        }
    }

    @Override
    public void onBillingSetupFinished(f billingResult) {
        if (billingResult.a() == 0) {
            Log.d("lang ==============================: ", "BillingResponseCode.OK");
            queryProductDetailsAsync();

        } else {
            // check billing error.
            pushPurchasesErrorEvent();
            productIdBuyRequest = null;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("lang ==============================: ", "onBillingServiceDisconnected");
        // Example: buyProduct sets the flag true, a first disconnect reconnects and sets it false,
        // and a second disconnect before the next buyProduct reports an error instead.
        if(canTryConnectAgain) {
            // try to reconnect
            startConnection();
            canTryConnectAgain = false;
        } else {
            pushPurchasesErrorEvent();
            productIdBuyRequest = null;
        }

    }

    @Override
    public void onProductDetailsResponse(f billingResult, List<j> productDetailsList) {
        if (billingResult.a() == 0) {
            if (this.productDetailsList == null) {
                this.productDetailsList = new ArrayList<>();
            }

            this.productDetailsList.clear();
            // Clearing first replaces the cache with the newest response instead of appending
            // duplicates.
            this.productDetailsList.addAll(0, productDetailsList);

            // With no pending buy, as right after init, existing purchases are checked; otherwise
            // doProcess retries the buy now that details are loaded.
            if (productIdBuyRequest == null) {
                queryPurchasesAsync();
            } else {
                doProcess();
            }

        } else {
            // check billing error.
            pushPurchasesErrorEvent();
            productIdBuyRequest = null;
        }

        Log.d("lang ==============================: ", "queryProductDetailsAsync");
    }

    @Override
    public void onConsumeResponse(f billingResult, String s) {
        if (billingResult.a() == 0) {
            // call iap successful.
            Log.d("lang ==============================: ", "onConsumeResponse");
            pushPurchasesSuccessEvent();
        } else {
            // call iap error.
            pushPurchasesErrorEvent();
        }

        // Cleared on both outcomes so the next buyProduct starts without a leftover id.
        productIdBuyRequest = null;
    }

    @Override
    public void onQueryPurchasesResponse(f billingResult, List<l> list) {
        // Any other result is dropped without an event.
        if (billingResult.a() == 0) {
            for (l purchase : list) {
                handlePurchase(purchase);
            }
        }
    }

    private void pushPurchasesErrorEvent() {
        // Copied into a final local because the Runnable runs later on the GL thread, after the
        // field may already be cleared.
        final String productId = productIdBuyRequest;
        if (productId != null) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("IAPShared.getInstance().onError(\"" + productId + "\")");
                }
            });
        }
    }

    private void pushPurchasesSuccessEvent() {
        final String productId = productIdBuyRequest;
        if (productId != null) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("IAPShared.getInstance().onSuccess(\"" + productId + "\")");
                }
            });
        }
    }

    private void startConnection() {
        billingClient.a(this);
    }

    public void buyProduct(String productId) {
        productIdBuyRequest = productId;
        canTryConnectAgain = true;

        // 2 = CONNECTED, 1 = CONNECTING
        if (billingClient.a() == 2) {
            doProcess();
            Log.d("lang ==============================: ", "doProcess");
        } else if (billingClient.a() != 1) {
            startConnection();
            Log.d("lang ==============================: ", "Try Connect");
        }
    }

    private j getProductDetails(String productId) {
        // Linear search that returns null when the id has no details or details were never loaded.
        for (j productDetails : productDetailsList) {
            if (productDetails.b().equals(productId)) {
                return productDetails;
            }
        }

        return null;
    }

    private void doProcess() {
        if (productIdBuyRequest != null) {
            j productDetails = getProductDetails(productIdBuyRequest);
            // When details are missing, they are reloaded, and onProductDetailsResponse then calls
            // doProcess again for the same id.
            if (productDetails != null) {

                List<e.b> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        e.b.a().a(productDetails).a()
                );

                e billingFlowParams = e.a()
                        .a(productDetailsParamsList)
                        .a();

                billingClient.a(mainActivity, billingFlowParams);

            } else {
                // refresh iap items
                queryProductDetailsAsync();
            }
        }
    }

    private void queryPurchasesAsync() {
        // Results arrive in onQueryPurchasesResponse, which passes each purchase to
        // handlePurchase.
        billingClient.a(
                p.a().a("inapp").a(),
                this);
    }

    private void queryProductDetailsAsync() {

        ArrayList<o.b> skuList = new ArrayList<>();
        // One query entry per id in productIdList, each with type "inapp".
        for(String productId : productIdList) {
            skuList.add(
                    o.b.a()
                            .a(productId)
                            .b("inapp")
                            .a()
            );
        }
        o params = o.a()
                .a(skuList)
                .a();

        billingClient.a(
                params,
                this);
    }

    /**
     * Every purchase, new or found by queryPurchasesAsync, is sent with purchase.b() to
     * billingClient, and onConsumeResponse receives the result.
     */
    private void handlePurchase(l purchase) {
        Log.d("lang ==============================: ", "handlePurchase");
        g consumeParams =
                g.a()
                        .a(purchase.b())
                        .a();

        billingClient.a(consumeParams, this);
    }
}
