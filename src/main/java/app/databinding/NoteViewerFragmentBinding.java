/*
 * Holds the note viewer screen's views and its two variables for NoteViewerFragmentBindingImpl to
 * fill: the constructor hands the component, root and local field count to ViewDataBinding and
 * stores each view in a final field. The subclass sets mFragment and mViewModel and reads
 * mFragment on each click.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.recipecalculator.view.ScrollArrowView;

public abstract class NoteViewerFragmentBinding extends ViewDataBinding {
  // variables
  public MainViewModel mViewModel;
  /**
   * Null until setFragment runs; the subclass drops clicks while it is null.
   */
  public NoteViewerFragment mFragment;
  // fields
  public final RelativeLayout containerLayout;
  /**
   * containerLayout, above, is found under the id ad_container.
   */
  public final CoordinatorLayout coordinator;
  public final ImageButton shareButton;
  public final ImageButton copyButton;
  public final AppCompatImageButton editButton;
  public final AppCompatImageButton copyExitButton;
  /**
   * Found under the id recycler_view, and layoutRefresh under swipe_refresh_layout.
   */
  public final KRecyclerView listRecycler;
  public final ConstraintLayout rootLayout;
  public final ScrollArrowView scrollArrow;
  public final AppCompatImageButton deleteButton;
  public final SwipeRefreshLayout layoutRefresh;
  public final CustomToolbar toolbar;
  /**
   * Found under the id toolbar_title.
   */
  public final TextView titleView;

  public NoteViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout containerLayout, CoordinatorLayout coordinator, ImageButton shareButton, ImageButton copyButton, AppCompatImageButton editButton
    , AppCompatImageButton copyExitButton, KRecyclerView listRecycler, ConstraintLayout rootLayout, ScrollArrowView scrollArrow, AppCompatImageButton deleteButton
    , SwipeRefreshLayout layoutRefresh, CustomToolbar toolbar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.coordinator = coordinator;
    this.shareButton = shareButton;
    this.copyButton = copyButton;
    this.editButton = editButton;
    this.copyExitButton = copyExitButton;
    this.listRecycler = listRecycler;
    this.rootLayout = rootLayout;
    this.scrollArrow = scrollArrow;
    this.deleteButton = deleteButton;
    this.layoutRefresh = layoutRefresh;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
