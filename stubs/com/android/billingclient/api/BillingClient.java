// Stand-in for Google Play Billing's BillingClient (com.android.billingclient), not the real
// library: no store is reached. Every product asked for is listed with a fixed price, a purchase
// flow does not pay, and a purchase query finds nothing. Only a test's own call to
// setPurchasedForTest marks a product paid; queries and purchase flows then report it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every listener here is called on the caller's thread before the method returns, whereas the real
 * client answers later and asynchronously.
 */
public final class BillingClient {
    private static final String PRICE = "$0.99";
    private static final Set<String> purchasedForTest = new HashSet<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: marks a product paid (or unpaid again). */
    public static synchronized void setPurchasedForTest(String productId, boolean purchased) {
        if (purchased) {
            purchasedForTest.add(productId);
        } else {
            purchasedForTest.remove(productId);
        }
    }

    private static synchronized List<Purchase> purchasesOf(List<String> productIds) {
        List<Purchase> purchases = new ArrayList<>();
        for (String productId : productIds) {
            if (purchasedForTest.contains(productId)) {
                purchases.add(new Purchase(productId));
            }
        }
        return purchases;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, PRICE));
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            productIds.add(item.productDetails.getProductId());
        }
        List<Purchase> purchases = purchasesOf(productIds);
        // A purchase flow for unpaid products reports USER_CANCELED at once, without showing any
        // sheet; the real client returns OK on launch and reports the outcome later through the
        // listener.
        BillingResult result = new BillingResult(purchases.isEmpty() ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        listener.onPurchasesUpdated(result, purchases.isEmpty() ? null : purchases);
        return result;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<String> productIds;
        synchronized (BillingClient.class) {
            productIds = new ArrayList<>(purchasedForTest);
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchasesOf(productIds));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }
}
