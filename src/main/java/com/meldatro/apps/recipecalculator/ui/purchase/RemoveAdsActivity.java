/*
 * Screen for buying ad removal as a one-time in-app product. The base class inflates the layout
 * and creates the view model. initView then sets up the toolbar and ties the billing client to the
 * process lifecycle. It fills the title, the price label and the description from string resources
 * and the cached product details. The buttons launch a purchase or a restore for the same product
 * id, remove_ads.
 */
package com.meldatro.apps.recipecalculator.ui.purchase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.data.ProductDetailsData;
import com.meldatro.apps.recipecalculator.manager.BillingManager;

import app.databinding.RemoveAdsActivityBaseBinding;

import com.meldatro.apps.recipecalculator.manager.BillingClientLifecycle;

import java.util.HashMap;

import base.BaseActivity;

import app.purchase.RemoveAdsViewModel;

public final class RemoveAdsActivity extends BaseActivity {
    public RemoveAdsActivity() {
        super(R.layout.remove_ads_activity, Reflection.getOrCreateKotlinClass(RemoveAdsViewModel.class));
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

    private void bindRemoveAdsPrice() {
        setupToolbar();

        // Lifecycle ignores an observer that is already registered, so re-creating this screen
        // does not add the billing client twice.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(BillingClientLifecycle.INSTANCE);

        BillingManager.INSTANCE.attach(this);

        HashMap<String, ProductDetailsData> productDetailsMap = BillingManager.INSTANCE.getProductDetailsMap();

        ProductDetailsData productData = null;

        // A null map and a missing key both leave productData null, which ends in an empty
        // description.
        productData = productDetailsMap != null ? productDetailsMap.get("remove_ads") : null;

        ((RemoveAdsActivityBaseBinding) getBinding()).priceView.setText(getString(R.string.remove_ads_price));
        ((RemoveAdsActivityBaseBinding) getBinding()).titleView.setText(getString(R.string.remove_ads_title));

        HashMap<String, Object> offerDetails = productData != null ? productData.getOneTimePurchaseOfferDetails() : null;
        // The formattedPrice entry is cast to String, so any other value type stored there throws
        // ClassCastException. A missing entry shows as an empty string.
        String formattedPrice = (String) (offerDetails != null ? offerDetails.get("formattedPrice") : null);

        ((RemoveAdsActivityBaseBinding) getBinding()).descriptionView.setText(formattedPrice == null ? "" : formattedPrice);

    }

    private void setupToolbar() {

        setSupportActionBar(((RemoveAdsActivityBaseBinding) getBinding()).toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public final void onClickRemoveAds(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This product id must match the key read from the product details map in
        // bindRemoveAdsPrice.
        BillingClientLifecycle.INSTANCE.launchPurchase("remove_ads");
    }

    public final void onClickRestorePurchase(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        BillingClientLifecycle.INSTANCE.restorePurchases(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up arrow, enabled in setupToolbar, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // Only delegates. Android calls this only for configuration changes the manifest declares
        // as handled; for any other change the activity is recreated.
        super.onConfigurationChanged(newConfig);
    }
}
