/*
 * Declares a progress row's views (a progress bar, an image button and the root layout) plus the
 * placeholder view holder used as the row's listener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import viewholder.PlaceholderViewHolder;

public abstract class ItemProgressBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final ImageButton button;

  public final RelativeLayout rootLayout;

  public PlaceholderViewHolder mListener;

  /**
   * The views arrive in the order progress bar, button, root layout and are stored unchanged.
   */
  public ItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageButton button, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.button = button;
    this.rootLayout = rootLayout;
  }
}
