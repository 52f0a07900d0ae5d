/*
 * Holds the four views of a labelled data row (icon, container, name and value texts) and the item
 * whose fields fill them; the concrete subclass supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ItemData;

public abstract class ItemDataBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout container;

  public final TextView nameText;

  public final TextView valueText;

  /**
   * Set through setItem in the subclass, which marks it dirty.
   */
  public ItemData mItem;

  public ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView nameText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.nameText = nameText;
    this.valueText = valueText;
  }
}
