/*
 * Declares the views of a group row, namely layouts, icon, name and count texts and edit, delete
 * and move buttons, together with the group entity and the row's click handler. Each view field is
 * final and set once from references the concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;

import viewholder.GroupClickHandler;

public abstract class ItemGroupBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageButton editButton;

  public final ImageButton deleteButton;

  public final ImageButton moveButton;

  public final AppCompatImageView iconView;

  public final LinearLayout infoLayout;

  public final TextView nameText;

  public final TextView countText;

  public final LinearLayout actionLayout;

  public final RelativeLayout rootLayout;

  public final LinearLayout bottomLayout;

  public GroupInfo mGroup;

  /**
   * Read by the subclass at click time, so it can be replaced after binding.
   */
  public GroupClickHandler mListener;

  /**
   * Three ImageButton parameters sit next to each other, so their order must match the fields they
   * fill; a swap compiles without error.
   */
  public ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageButton editButton, ImageButton deleteButton,
      ImageButton moveButton, AppCompatImageView iconView, LinearLayout infoLayout,
      TextView nameText, TextView countText, LinearLayout actionLayout, RelativeLayout rootLayout,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.moveButton = moveButton;
    this.iconView = iconView;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.countText = countText;
    this.actionLayout = actionLayout;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
  }
}
