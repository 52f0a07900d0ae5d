package app.purchase;

import android.app.Application;

import base.BaseViewModel;

/**
 * View model of the remove-ads screen; the screen's state lives in BillingManager and
 * BillingClientLifecycle.
 */
public final class RemoveAdsViewModel extends BaseViewModel {
    public RemoveAdsViewModel(Application application) {
        super(application);
    }
}
