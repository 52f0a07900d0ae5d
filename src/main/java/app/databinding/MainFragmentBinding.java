/*
 * Holds final references to the views of the main_fragment layout, plus two public variable
 * fields, mViewModel and mFragment. The class is abstract: a subclass finds the views, casts them,
 * and passes them to the single constructor, which assigns each one exactly once. The view fields
 * therefore never change after construction. DataBinderMapperImpl builds MainFragmentBindingImpl
 * for this layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of the note list layout (main_fragment) and its two bound variables. The notes
 * are in recyclerView; the drawer (groupDrawer) lists the groups in groupRecycler.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
  // variables
  public MainViewModel mViewModel;
  /**
   * Both variables are plain mutable fields. Nothing in this class observes them or rebinds any
   * view when they change.
   */
  public MainFragment mFragment;
  // fields
  public final RelativeLayout containerLayout;
  public final LinearLayout newGroupLayout;
  public final AppCompatButton addGroupButton;
  public final AppCompatImageView addGroupIcon;
  public final LinearLayout chooseGroupLayout;
  public final AppCompatButton allNotesButton;
  public final AppBarLayout appBar;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinator;
  public final DrawerLayout drawerLayout;
  public final LinearLayout groupDrawer;
  public final AppCompatButton closeButton;
  public final AppCompatImageView iconView;
  public final LinearLayout infoLayout;
  /**
   * Two KRecyclerViews are declared here, groupRecycler and recyclerView. They share a type, so
   * the constructor cannot tell them apart.
   */
  public final KRecyclerView groupRecycler;
  public final CustomToolbar groupToolbar;
  public final TextView groupTitleView;
  public final TextView nameText;
  public final TextView countText;
  public final KRecyclerView recyclerView;
  public final ImageButton searchButton;
  public final ConstraintLayout rootLayout;
  public final ScrollArrowView scrollArrow;
  public final AppCompatButton newNoteButton;
  public final ImageButton settingsButton;
  public final AppCompatButton removeAdsButton;
  /**
   * toolbar and groupToolbar are both CustomToolbar, and each is assigned only from its own
   * matching parameter.
   */
  public final CustomToolbar toolbar;
  public final TextView titleView;

  /**
   * The parameter order is the order of the casts in MainFragmentBindingImpl.
   */
  public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout containerLayout, LinearLayout newGroupLayout, AppCompatButton addGroupButton, AppCompatImageView addGroupIcon, LinearLayout chooseGroupLayout
    , AppCompatButton allNotesButton, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, DrawerLayout drawerLayout
    , LinearLayout groupDrawer, AppCompatButton closeButton, AppCompatImageView iconView, LinearLayout infoLayout, KRecyclerView groupRecycler
    , CustomToolbar groupToolbar, TextView groupTitleView, TextView nameText, TextView countText, KRecyclerView recyclerView
    , ImageButton searchButton, ConstraintLayout rootLayout, ScrollArrowView scrollArrow, AppCompatButton newNoteButton, ImageButton settingsButton
    , AppCompatButton removeAdsButton, CustomToolbar toolbar, TextView titleView) {
    // _localFieldCount is passed straight to ViewDataBinding. It is the number of observable local
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name, in the order they appear. Several
    // neighbouring parameters share a type: three TextViews (groupTitleView, nameText, countText),
    // several AppCompatButtons, two ImageButtons, two LinearLayouts in a row. Swapping two of
    // these in the subclass's call still compiles, but it silently wires the wrong view to a
    // field.
    this.containerLayout = containerLayout;
    this.newGroupLayout = newGroupLayout;
    this.addGroupButton = addGroupButton;
    this.addGroupIcon = addGroupIcon;
    this.chooseGroupLayout = chooseGroupLayout;
    this.allNotesButton = allNotesButton;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.groupDrawer = groupDrawer;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.infoLayout = infoLayout;
    this.groupRecycler = groupRecycler;
    this.groupToolbar = groupToolbar;
    this.groupTitleView = groupTitleView;
    this.nameText = nameText;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.rootLayout = rootLayout;
    this.scrollArrow = scrollArrow;
    this.newNoteButton = newNoteButton;
    this.settingsButton = settingsButton;
    this.removeAdsButton = removeAdsButton;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
