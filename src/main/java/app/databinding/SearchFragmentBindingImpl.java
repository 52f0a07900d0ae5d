package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.main.search.SearchFragment;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;
import com.meldatro.apps.recipecalculator.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import common.utils.BindingUtils;

/**
 * Binds the search layout (search_fragment) to a SearchFragment. It has no click handlers; the
 * first pass ties the scroll arrow to the result list.
 */
public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    // view ids and their indexes in the bound views array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with these ids take slots 2 to 8, and tagged views take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (AppBarLayout) bindings[3],
                (CollapsingToolbarLayout) bindings[4], (CoordinatorLayout) bindings[5], (KRecyclerView) bindings[6],
                (ConstraintLayout) bindings[0], (ScrollArrowView) bindings[1], (SearchView) bindings[7],
                (CustomToolbar) bindings[8]);
        this.rootLayout.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Variable id 2 is the fragment and 6 is the view model. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((SearchFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; no view is bound from it.
     */
    public void setFragment(SearchFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Only stores the value; no view is bound from it.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The scroll arrow is tied to the result list only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.bindScrollArrowToRecyclerView(this.scrollArrow, this.searchRecycler);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
