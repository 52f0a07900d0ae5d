/*
 * Concrete binding for the remove_ads_activity layout. mapBindings fills eight slots: views found
 * through viewIds take slots 1 to 7, and the tagged root takes slot 0. The constructor casts those
 * slots and hands them to RemoveAdsActivityBaseBinding. setVariable accepts the ids that
 * BaseActivity sends, 1 for the activity and 6 for the view model. Both values are only stored,
 * and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.purchase.RemoveAdsViewModel;
import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.purchase.RemoveAdsActivity;

/**
 * Remove-ads screen (layout remove_ads_activity). Its two buttons call the activity's
 * onClickRemoveAds and onClickRestorePurchase through android:onClick in the layout.
 */
public class RemoveAdsActivityBinding extends RemoveAdsActivityBaseBinding {

    /**
     * Views found by id fill slots 1 to 7, and slot 0 is the tagged root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each number here is an index into the bindings array. Changing one means changing the
        // matching cast index in the three-argument constructor.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.scroll_view, 3);
        viewIds.put(R.id.content_layout, 4);
        viewIds.put(R.id.title_view, 5);
        viewIds.put(R.id.price_view, 6);
        viewIds.put(R.id.description_view, 7);
    }

    /**
     * Starts at -1, but the constructor's call to invalidateAll replaces it with 4. Any non-zero
     * value counts as pending.
     */
    public long dirtyFlags = -1;

    public RemoveAdsActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must be one more than the highest slot used (7), or mapBindings has no slot
        // for description_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    public RemoveAdsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base class's parameter order, not the slot order. The TextView
        // slots 5, 6, 7 and 2 can be swapped among themselves without any error, which would give
        // the wrong text view to a field.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[3]
                , (LinearLayout) bindings[4]
                , (CustomToolbar) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the root's "layout/..._0" tag now that mapping is done, then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding as pending. executeBindings resets the value without
            // testing which bits are set.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. For example, id 2, which BaseFragment sends for its fragment,
        // is rejected here.
        boolean variableSet = true;

        switch (variableId) {
            case 1:
                // A value of the wrong type for id 1 fails here with ClassCastException.
                setActivity((RemoveAdsActivity) variable);
                break;
            case 6:
                setViewModel((RemoveAdsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    /**
     * Stores only; no view is bound from the activity.
     */
    public void setActivity(@Nullable RemoveAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores only; no view is bound from the view model.
     */
    public void setViewModel(@Nullable RemoveAdsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. The activity writes the texts itself.
        synchronized (this) {
            // Clears the flags without reading them, so every rebind ends with no pending work.
            dirtyFlags = 0;
        }
    }
}
