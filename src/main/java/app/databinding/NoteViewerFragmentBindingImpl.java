/*
 * Connects the note viewer layout to a NoteViewerFragment: it fills a 13-slot view array, attaches
 * five button listeners, passes the scroll arrow and list recycler to BindingUtils, and sends
 * every click to the fragment's onClick. Construction builds the listeners and calls
 * invalidateAll, whose requested rebind runs executeBindings with 0x4 set. mFragment is read as
 * each click arrives, and mDirtyFlags is shared by the setters and the rebind pass under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.BindingClickListener;

import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;

import common.utils.BindingUtils;

public class NoteViewerFragmentBindingImpl extends NoteViewerFragmentBinding implements BindingClickListener.BindingClickHandler {

    // view ids and their indexes in the bound views array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 12 come from view ids; slots 0 to 6 are the seven views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.coordinator, 7);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.recycler_view, 9);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.toolbar, 10);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.toolbar_title, 11);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.ad_container, 12);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    /**
     * 13 slots cover index 12, the highest in sViewsWithIds.
     */
    public NoteViewerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * Every slot from 0 to 12 goes to a base-class field, so unlike the other two screens no view
     * is kept in this class.
     */
    public NoteViewerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[12], (CoordinatorLayout) bindings[7],
                (ImageButton) bindings[3], (ImageButton) bindings[4], (AppCompatImageButton) bindings[2],
                (AppCompatImageButton) bindings[1], (KRecyclerView) bindings[9], (ConstraintLayout) bindings[0],
                (ScrollArrowView) bindings[6], (AppCompatImageButton) bindings[5], (SwipeRefreshLayout) bindings[8],
                (CustomToolbar) bindings[10], (TextView) bindings[11]);
        // Clears the tags mapBindings used to locate these views.
        this.shareButton.setTag(null);
        this.copyButton.setTag(null);
        this.editButton.setTag(null);
        this.copyExitButton.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollArrow.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // Index 1 is copyExitButton, 2 editButton, 3 shareButton, 4 copyButton and 5 deleteButton. Each
        // index reaches the same handler.
        mCallback4 = new BindingClickListener(this, 4);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Comes after the five listeners are assigned because the rebind it requests attaches
        // them.
        invalidateAll();
    }

    /**
     * Id 2 takes a NoteViewerFragment and id 6 a MainViewModel; any other id returns false, and a
     * value of the wrong class throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((NoteViewerFragment) variable);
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
     * executeBindings never tests the 0x1 bit set here; the new fragment is used from the next
     * click on.
     */
    public void setFragment(NoteViewerFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the model; it marks nothing dirty and requests no rebind.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Because every case calls onClick, the view argument is the only thing that tells the buttons
     * apart there; an index outside 1 to 5, or a null mFragment, makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        switch(index) {
            case 4: {
                // localize variables for thread safety
                NoteViewerFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                NoteViewerFragment fragment1 = this.mFragment;
                if (fragment1 != null) {
                    fragment1.onClick(view);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                NoteViewerFragment fragment2 = this.mFragment;
                if (fragment2 != null) {
                    fragment2.onClick(view);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NoteViewerFragment fragment3 = this.mFragment;
                if (fragment3 != null) {
                    fragment3.onClick(view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                NoteViewerFragment fragment4 = this.mFragment;
                if (fragment4 != null) {
                    fragment4.onClick(view);
                }
                break;
            }
        }
    }

    /**
     * Flags are taken and zeroed in one lock. Example: after construction they are 0x4 and the
     * block attaches all five listeners; after setFragment they are 0x1 and the block is skipped.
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
            this.copyButton.setOnClickListener(mCallback4);
            this.copyExitButton.setOnClickListener(mCallback1);
            this.deleteButton.setOnClickListener(mCallback5);
            this.editButton.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback3);
            // Receives listRecycler, the view found under recycler_view, within the same
            // once-per-invalidateAll block.
            BindingUtils.bindScrollArrowToRecyclerView(this.scrollArrow, this.listRecycler);
        }
    }
    /**
     * True for any set bit, 0x1 included.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * A local field count of 0 means no observable is watched, so this always returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Replaces the initial -1 or any pending 0x1 with 0x4, so the next pass reattaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
