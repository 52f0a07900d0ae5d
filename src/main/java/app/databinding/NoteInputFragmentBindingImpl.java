/*
 * Connects the note input layout to a NoteInputFragment: it fills a 21-slot view array, attaches
 * four click listeners, passes the scroll arrow and scroll view to BindingUtils, and routes each
 * click to a fragment method. Construction maps the views, builds the listeners and calls
 * invalidateAll, whose requested rebind runs executeBindings with bit 0x4 set.
 * _internalCallbackOnClick reads mFragment per click, so the fragment can be set at any time.
 * mDirtyFlags is shared by the setters and the rebind pass, which touch it only under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;

import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteInputFragment;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.utils.BindingUtils;

public class NoteInputFragmentBindingImpl extends NoteInputFragmentBinding implements BindingClickListener.BindingClickHandler {

    // view ids and their indexes in the bound views array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 20 come from view ids; slots 0 to 5 are the six views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.coordinator, 6);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.scroll_view, 7);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.bottom_layout, 8);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_layout, 9);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_name, 10);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.name_input_layout, 11);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.name_input, 12);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.edit_memo_layout, 13);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.edit_memo, 14);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.recycler_view, 15);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.app_bar, 16);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.collapsing_toolbar, 17);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.toolbar, 18);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.toolbar_title, 19);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.ad_container, 20);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout contentLayout2;
    // listeners
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;

    /**
     * 21 slots cover index 20, the highest in sViewsWithIds.
     */
    public NoteInputFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    /**
     * Casts each slot to the type its parameter expects, so a view of another class there throws
     * ClassCastException; contentLayout2, slot 3, has no base-class field and is kept in this
     * class.
     */
    public NoteInputFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[20], (LinearLayout) bindings[1],
                (AppBarLayout) bindings[16], (CollapsingToolbarLayout) bindings[17], (CoordinatorLayout) bindings[6],
                (LinearLayout) bindings[2], (TextInputEditText) bindings[14], (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[9], (MaterialAutoCompleteTextView) bindings[10],
                (TextInputEditText) bindings[12], (TextInputLayout) bindings[11], (AppCompatImageButton) bindings[4],
                (KRecyclerView) bindings[15], (ConstraintLayout) bindings[0], (ScrollArrowView) bindings[5],
                (NestedScrollView) bindings[7], (LinearLayout) bindings[8], (CustomToolbar) bindings[18],
                (TextView) bindings[19]);
        // Clears the tags mapBindings used to find these views.
        this.addIngredientLayout.setTag(null);
        this.removeIngredientLayout.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[3];
        this.contentLayout2.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        // Index 1 is addIngredientLayout (addIngredient), 2 removeIngredientLayout
        // (removeLastIngredient), 3 contentLayout2 (resetCalculation) and 4 actionButton (saveNote).
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        // Called after all four listeners exist, since the rebind it requests attaches them.
        invalidateAll();
    }

    /**
     * Id 2 takes a NoteInputFragment and id 6 a MainViewModel, with the same meaning as in
     * MainFragmentBindingImpl; any other id returns false, and a value of the wrong class throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((NoteInputFragment) variable);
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
     * Bit 0x1 is set and a rebind requested, but executeBindings ignores that bit; the new
     * fragment takes effect on the next click.
     */
    public void setFragment(NoteInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores the model without marking anything dirty; no code in this class reads it.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * There is no default case: an index other than 1 to 4 does nothing, as does any click while
     * mFragment is null.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        switch(index) {
            case 1: {
                // localize variables for thread safety
                NoteInputFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.addIngredient(view);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                NoteInputFragment fragment1 = this.mFragment;
                if (fragment1 != null) {
                    fragment1.saveNote(view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                NoteInputFragment fragment2 = this.mFragment;
                if (fragment2 != null) {
                    fragment2.resetCalculation(view);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NoteInputFragment fragment3 = this.mFragment;
                if (fragment3 != null) {
                    fragment3.removeLastIngredient(view);
                }
                break;
            }
        }
    }

    /**
     * Takes and zeroes the flags under the lock; only a pass carrying 0x4, from invalidateAll,
     * attaches listeners. Example: construction leaves 0x4, so the first pass attaches all four; a
     * later setFragment leaves 0x1, and the next pass skips the block.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only after invalidateAll
        if ((dirtyFlags & 0x4L) != 0) {
            this.addIngredientLayout.setOnClickListener(mCallback1);
            this.removeIngredientLayout.setOnClickListener(mCallback2);
            this.contentLayout2.setOnClickListener(mCallback3);
            this.actionButton.setOnClickListener(mCallback4);
            // Here the arrow is paired with the NestedScrollView, not with recyclerView.
            BindingUtils.bindScrollArrowToScrollView(this.scrollArrow, this.scrollView);
        }
    }
    /**
     * True while any bit is set, even the 0x1 that executeBindings does nothing with.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * No observable fields are registered, the local field count being 0, so this reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Overwrites any pending bits with 0x4, replacing the initial -1 on the constructor's call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
