/*
 * Holds the note input screen's views and its two variables for a subclass to fill: the
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores each view it is given in a final field. NoteInputFragmentBindingImpl supplies the views
 * from its mapped array, sets mFragment and mViewModel through its setters, and reads mFragment
 * when a click arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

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

public abstract class NoteInputFragmentBinding extends ViewDataBinding {
  // variables
  public MainViewModel mViewModel;
  /**
   * Stays null until setFragment runs, and while it is null the subclass ignores clicks.
   */
  public NoteInputFragment mFragment;
  // fields
  public final RelativeLayout containerLayout;
  /**
   * containerLayout, above, is found under the id ad_container rather than an id matching its
   * name.
   */
  public final LinearLayout addIngredientLayout;
  public final AppBarLayout appBar;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinator;
  public final LinearLayout removeIngredientLayout;
  /**
   * Found under the id edit_memo, with memoInputLayout under edit_memo_layout.
   */
  public final TextInputEditText memoInput;
  public final TextInputLayout memoInputLayout;
  /**
   * Found under the id group_layout, with autoCompleteTextView under group_name.
   */
  public final TextInputLayout autoCompleteLayout;
  public final MaterialAutoCompleteTextView autoCompleteTextView;
  public final TextInputEditText nameInput;
  public final TextInputLayout nameInputLayout;
  public final AppCompatImageButton actionButton;
  public final KRecyclerView recyclerView;
  /**
   * Slot 0 of the subclass's view array.
   */
  public final ConstraintLayout rootLayout;
  public final ScrollArrowView scrollArrow;
  public final NestedScrollView scrollView;
  /**
   * Found under the id bottom_layout.
   */
  public final LinearLayout bottomSpacer;
  public final CustomToolbar toolbar;
  /**
   * Found under the id toolbar_title.
   */
  public final TextView titleView;

  /**
   * The subclass passes 0 for _localFieldCount. Views are stored exactly as given, so a view that
   * mapBindings did not find leaves its final field null for the binding's lifetime.
   */
  public NoteInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout containerLayout, LinearLayout addIngredientLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator
    , LinearLayout removeIngredientLayout, TextInputEditText memoInput, TextInputLayout memoInputLayout, TextInputLayout autoCompleteLayout, MaterialAutoCompleteTextView autoCompleteTextView
    , TextInputEditText nameInput, TextInputLayout nameInputLayout, AppCompatImageButton actionButton, KRecyclerView recyclerView, ConstraintLayout rootLayout
    , ScrollArrowView scrollArrow, NestedScrollView scrollView, LinearLayout bottomSpacer, CustomToolbar toolbar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.addIngredientLayout = addIngredientLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.removeIngredientLayout = removeIngredientLayout;
    this.memoInput = memoInput;
    this.memoInputLayout = memoInputLayout;
    this.autoCompleteLayout = autoCompleteLayout;
    this.autoCompleteTextView = autoCompleteTextView;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollArrow = scrollArrow;
    this.scrollView = scrollView;
    this.bottomSpacer = bottomSpacer;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
