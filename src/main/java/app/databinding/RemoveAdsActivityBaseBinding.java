/*
 * Holds the view references and bindable variables for the remove-ads screen. The views are three
 * text views, the root ConstraintLayout, a scroll view with an inner LinearLayout, a CustomToolbar
 * and a footer text view; the variables are a RemoveAdsViewModel and the RemoveAdsActivity. The
 * constructor takes every view at once and stores each in a final field, so view references never
 * change after construction. activity and viewModel are plain fields that start null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.purchase.RemoveAdsViewModel;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.purchase.RemoveAdsActivity;

public abstract class RemoveAdsActivityBaseBinding extends ViewDataBinding {

    public RemoveAdsViewModel viewModel;

    public RemoveAdsActivity activity;

    public final TextView titleView;
    public final TextView priceView;
    public final TextView descriptionView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final CustomToolbar toolbar;
    /**
     * Receives the constructor's last TextView argument, named textView there.
     */
    public final TextView footerView;

    public RemoveAdsActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView priceView
            , TextView descriptionView
            , ConstraintLayout rootLayout
            , NestedScrollView nestedScrollView2
            , LinearLayout linearLayout
            , CustomToolbar customToolbar
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.rootLayout = rootLayout;
        this.scrollView = nestedScrollView2;
        this.contentLayout = linearLayout;
        this.toolbar = customToolbar;
        this.footerView = textView;
    }
}
