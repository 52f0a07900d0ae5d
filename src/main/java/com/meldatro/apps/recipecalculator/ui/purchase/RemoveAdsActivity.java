package com.meldatro.apps.recipecalculator.ui.purchase;

import I6.Intrinsics;
import I6.Reflection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.meldatro.apps.recipecalculator.data.ProductDetailsData;
import com.meldatro.apps.recipecalculator.manager.BillingManager;

import app.databinding.RemoveAdsActivityBaseBinding;

import h2.BillingClientLifecycle;

import java.util.HashMap;

import l2.BaseActivity;

import q2.RemoveAdsViewModel;

/**
 * Screen for buying or restoring the one-time "remove_ads" product.
 */
public final class RemoveAdsActivity extends BaseActivity {
    public RemoveAdsActivity() {
        super(2131492895, Reflection.b(RemoveAdsViewModel.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initBillingSection();
        initAdsSection();
        initRestoreSection();

        bindRemoveAdsPrice();
    }

    private void initBillingSection() {
    }

    private void initAdsSection() {
    }

    private void initRestoreSection() {
    }

    /**
     * Also sets up the toolbar and billing. initView relies on it for those steps as well as the
     * price.
     */
    private void bindRemoveAdsPrice() {
        setupToolbar();

        ProcessLifecycleOwner.k.a().x().a(BillingClientLifecycle.INSTANCE);

        BillingManager.INSTANCE.attach(this);

        HashMap<String, ProductDetailsData> productDataList = BillingManager.INSTANCE.getProductDetailsMap();

        ProductDetailsData productData = null;

        // With no product map or no "remove_ads" entry, productData stays null and the description
        // ends up empty instead of failing.
        productData = productDataList != null ? (ProductDetailsData) productDataList.get("remove_ads") : null;

        ((RemoveAdsActivityBaseBinding) getBinding()).priceView.setText(getString(2131886430));
        ((RemoveAdsActivityBaseBinding) getBinding()).titleView.setText(getString(2131886431));

        HashMap<String, Object> offerDetails = productData != null ? productData.getOneTimePurchaseOfferDetails() : null;
        // The price is read from an untyped map, so a missing "formattedPrice" key gives null,
        // which is shown as an empty string.
        String str2 = (String) (offerDetails != null ? offerDetails.get("formattedPrice") : null);

        ((RemoveAdsActivityBaseBinding) getBinding()).descriptionView.setText(str2 == null ? "" : str2);

    }

    private void setupToolbar() {

        t0(((RemoveAdsActivityBaseBinding) getBinding()).toolbar);

        h.a_2 supportActionBar = j0();
        if (supportActionBar != null) {
            supportActionBar.s(false);
        }

        h.a_2 supportActionBar2 = j0();
        if (supportActionBar2 != null) {
            supportActionBar2.r(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public final void onClickRemoveAds(View view) {
        Intrinsics.g(view, "view");
        // This product id must match the "remove_ads" key used for the price lookup above.
        BillingClientLifecycle.launchPurchaseDefault(BillingClientLifecycle.INSTANCE, "remove_ads", null, 2, null);
    }

    public final void onClickRestorePurchase(View view) {
        Intrinsics.g(view, "view");
        BillingClientLifecycle.INSTANCE.restorePurchases(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.g(item, "item");
        // The toolbar's home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.g(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
    }
}
