package com.meldatro.apps.recipecalculator.manager

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.data.ProductDetailsData
import com.meldatro.apps.recipecalculator.manager.BillingManager
import common.utils.DimensionUtils

/**
 * The process's billing client. It lists the "remove_ads" product in BillingManager, launches its
 * purchase, and sets the "remove_ads" preference only when a paid purchase of it is found (bought
 * or restored). Once the remove-ads screen has added it as a process lifecycle observer, it looks
 * for purchases again whenever the app comes to the foreground.
 */
object BillingClientLifecycle : DefaultLifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {
    private const val REMOVE_ADS = "remove_ads"

    private var context: Context? = null
    private var billingClient: BillingClient? = null
    private val productDetails = HashMap<String, ProductDetails>()

    /** Builds the client once and connects it unless it is connected. */
    fun connect(context: Context) {
        this.context = context.applicationContext
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext).setListener(this).build()
        billingClient = client
        if (!client.isReady) {
            client.startConnection(this)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        restorePurchases(false)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            restorePurchases(false)
        }
    }

    // The next connect() starts a new connection.
    override fun onBillingServiceDisconnected() {
    }

    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(REMOVE_ADS)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (details in productDetailsList) {
                    productDetails[details.productId] = details
                    val offer = details.oneTimePurchaseOfferDetails?.let { hashMapOf<String, Any>("formattedPrice" to it.formattedPrice) }
                    BillingManager.productDetailsMap[details.productId] = ProductDetailsData(offer)
                }
            }
        }
    }

    /** Starts the purchase of a listed product on the attached screen. */
    fun launchPurchase(productId: String) {
        val details = productDetails[productId] ?: return
        val launchActivity = BillingManager.getActivity() ?: return
        val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(detailsParams)).build()
        billingClient?.launchBillingFlow(launchActivity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        }
    }

    /** Looks up the purchases the store knows; with showMessage, says whether one was restored. */
    fun restorePurchases(showMessage: Boolean) {
        val client = billingClient ?: return
        if (!client.isReady) {
            return
        }
        client.queryPurchasesAsync(BillingClient.ProductType.INAPP) { billingResult, purchases ->
            val paid = billingResult.responseCode == BillingClient.BillingResponseCode.OK && handlePurchases(purchases)
            val context = context
            if (showMessage && context != null) {
                Toast.makeText(context, if (paid) R.string.restore_purchase_done else R.string.restore_purchase_none, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Sets "remove_ads" when a paid purchase of it is among purchases, and tells whether one was. */
    private fun handlePurchases(purchases: List<Purchase>): Boolean {
        val paid = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.contains(REMOVE_ADS) }
        val context = context
        if (paid && context != null) {
            DimensionUtils.setPrefBoolean(context, REMOVE_ADS, true)
        }
        return paid
    }
}
