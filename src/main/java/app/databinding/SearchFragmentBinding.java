/*
 * Holds the search screen's views and its fragment and view-model variables for a subclass to
 * fill; the constructor passes the component, root and local field count to ViewDataBinding and
 * stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.main.search.SearchFragment;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;
import com.meldatro.apps.recipecalculator.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  // variables
  public MainViewModel mViewModel;
  /**
   * Null until it is set; nothing in this class reads it.
   */
  public SearchFragment mFragment;
  // fields
  public final RelativeLayout containerLayout;
  public final AppBarLayout appBar;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinator;
  public final KRecyclerView searchRecycler;
  public final ConstraintLayout rootLayout;
  public final ScrollArrowView scrollArrow;
  public final SearchView searchView;
  public final CustomToolbar toolbar;

  /**
   * Each view is stored exactly as passed, and the fields are final, so a null argument leaves its
   * field null for the binding's lifetime.
   */
  public SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout containerLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, KRecyclerView searchRecycler
    , ConstraintLayout rootLayout, ScrollArrowView scrollArrow, SearchView searchView, CustomToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.searchRecycler = searchRecycler;
    this.rootLayout = rootLayout;
    this.scrollArrow = scrollArrow;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }
}
