/*
 * Connects the main screen's layout to a MainFragment: it finds the layout's views, attaches nine
 * click listeners, passes the scroll arrow and recycler view to BindingUtils, and routes each
 * click to a fragment method. The constructor fills the view array through mapBindings, builds the
 * index-numbered listeners and calls invalidateAll, whose requested rebind runs executeBindings to
 * attach them. Clicks come back through _internalCallbackOnClick, which reads mFragment at that
 * moment, so setFragment may run before or after the listeners are attached. mDirtyFlags is the
 * state shared by the setters and the rebind pass, and both touch it only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import callback.BindingClickListener;

import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import common.utils.BindingUtils;

public class MainFragmentBindingImpl extends MainFragmentBinding implements BindingClickListener.BindingClickHandler {

    // view ids and their indexes in the bound views array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 28 come from view ids. Slots 0 to 10 are left for the views mapBindings
        // finds by their binding tags, which are the eleven views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.root_layout, 11);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.coordinator, 12);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.recycler_view, 13);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.app_bar, 14);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.collapsing_toolbar, 15);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.toolbar, 16);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_layout, 17);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_icon, 18);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_name, 19);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.item_count, 20);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.toolbar_title, 21);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.add_group_icon, 22);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.add_group_button, 23);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.ad_container, 24);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_drawer, 25);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_menu_bar, 26);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_menu_title, 27);
        sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_list, 28);
    }
    // views
    public final ImageButton navButton;
    // listeners
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Sizes the view array at 29 so that index 28, the highest in sViewsWithIds, fits; mapBindings
     * fills it from the root's view tree before the main constructor runs.
     */
    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    /**
     * Casts each slot to the type its parameter expects, so a view of another class in a slot
     * throws ClassCastException here, while an empty slot passes through as null.
     */
    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[24], (LinearLayout) bindings[9],
                (AppCompatButton) bindings[23], (AppCompatImageView) bindings[22], (LinearLayout) bindings[5],
                (AppCompatButton) bindings[6], (AppBarLayout) bindings[14], (CollapsingToolbarLayout) bindings[15],
                (CoordinatorLayout) bindings[12], (DrawerLayout) bindings[0], (LinearLayout) bindings[25],
                (AppCompatButton) bindings[10], (AppCompatImageView) bindings[18], (LinearLayout) bindings[17],
                (KRecyclerView) bindings[28], (CustomToolbar) bindings[26], (TextView) bindings[27],
                (TextView) bindings[19], (TextView) bindings[20], (KRecyclerView) bindings[13],
                (ImageButton) bindings[2], (ConstraintLayout) bindings[11], (ScrollArrowView) bindings[8],
                (AppCompatButton) bindings[4], (ImageButton) bindings[3], (AppCompatButton) bindings[7],
                (CustomToolbar) bindings[16], (TextView) bindings[21]);
        // mapBindings has already used these tags to find the views, so clearing them leaves each
        // tag free for other use; navButton, slot 1, has no base-class field and is kept in this
        // class.
        this.newGroupLayout.setTag(null);
        this.chooseGroupLayout.setTag(null);
        this.allNotesButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.closeButton.setTag(null);
        this.navButton = (ImageButton) bindings[1];
        this.navButton.setTag(null);
        this.searchButton.setTag(null);
        this.scrollArrow.setTag(null);
        this.newNoteButton.setTag(null);
        this.settingsButton.setTag(null);
        this.removeAdsButton.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Each listener is built with the number that selects its case in
        // _internalCallbackOnClick: mCallback2 is set on searchButton in executeBindings, and its
        // index 2 selects the case that calls onSearchClick.
        mCallback8 = new BindingClickListener(this, 8);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback9 = new BindingClickListener(this, 9);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        // Called last so every listener field is assigned before the rebind it requests reads
        // them.
        invalidateAll();
    }

    /**
     * Id 2 routes to setFragment and id 6 to setViewModel, both returning true; any other id
     * returns false and changes nothing. A value of the wrong class for id 2 or 6 throws
     * ClassCastException, while null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((MainFragment) variable);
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
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x4, so that pass
     * changes no view; clicks pick up the new fragment because _internalCallbackOnClick reads
     * mFragment each time. notifyPropertyChanged uses the same id 2 that setVariable accepts for
     * the fragment.
     */
    public void setFragment(MainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the model: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * A null mFragment makes a click do nothing, and an index outside 1 to 9 reaches default and
     * is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        switch(index) {
            case 4: {
                // localize variables for thread safety
                MainFragment mFragment = this.mFragment;
                if (mFragment != null) {
                    mFragment.onNewNoteClick(view);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                MainFragment mFragment1 = this.mFragment;
                if (mFragment1 != null) {
                    mFragment1.onAllNotesClick(view);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                MainFragment mFragment2 = this.mFragment;
                if (mFragment2 != null) {
                    mFragment2.onNewGroupClick(view);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MainFragment mFragment3 = this.mFragment;
                if (mFragment3 != null) {
                    mFragment3.onNavButtonClick(view);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                MainFragment mFragment4 = this.mFragment;
                if (mFragment4 != null) {
                    mFragment4.onRemoveAdsClick(view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MainFragment mFragment5 = this.mFragment;
                if (mFragment5 != null) {
                    mFragment5.onSettingsClick(view);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MainFragment mFragment6 = this.mFragment;
                if (mFragment6 != null) {
                    mFragment6.onSearchClick(view);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                MainFragment mFragment7 = this.mFragment;
                if (mFragment7 != null) {
                    mFragment7.onCloseClick(view);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MainFragment mFragment8 = this.mFragment;
                if (mFragment8 != null) {
                    mFragment8.onChooseGroupClick(view);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The flags are copied and zeroed inside one lock, so a setter running during this pass sets
     * bits in the fresh value and gets a pass of its own. Example: after construction the flags
     * are 0x4 and the block below attaches everything; after a later setFragment they are 0x1, 0x1
     * & 0x4 is 0, and nothing is touched.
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
            this.newGroupLayout.setOnClickListener(mCallback8);
            this.chooseGroupLayout.setOnClickListener(mCallback5);
            this.allNotesButton.setOnClickListener(mCallback6);
            this.closeButton.setOnClickListener(mCallback9);
            this.navButton.setOnClickListener(mCallback1);
            this.searchButton.setOnClickListener(mCallback2);
            // Inside the same 0x4 block, so BindingUtils receives the scroll arrow and recycler
            // view once per invalidateAll, not on setFragment passes.
            BindingUtils.bindScrollArrowToRecyclerView(this.scrollArrow, this.recyclerView);
            this.newNoteButton.setOnClickListener(mCallback4);
            this.settingsButton.setOnClickListener(mCallback3);
            this.removeAdsButton.setOnClickListener(mCallback7);
        }
    }
    /**
     * True for any set bit, including a lone 0x1 from setFragment even though that pass changes no
     * view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * The constructor passes a local field count of 0, so no observable fields are tracked and
     * there is no change to report.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Assigns 0x4 rather than OR-ing it in, so a pending 0x1 is dropped; mDirtyFlags starts at -1,
     * every bit set, until the constructor's call here replaces it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
