/*
 * Fills a data row from one item: its icon resource, name and value texts, their color resources
 * and four padding values given in dp. setItem stores the item, sets the item dirty bit and
 * requests a rebind. executeBindings then reads every item field, resolves resources against the
 * root view's context, converts paddings to pixels and writes them all to the views in one pass.
 * Every view is located by tag, so no view id is looked up.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import common.utils.DimensionUtils;

import java.util.List;

import model.ItemData;

public class ItemDataBindingImpl extends ItemDataBinding {

  /**
   * Null because none of the four views is looked up by id; mapBindings finds them all by tag.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public ItemDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the container, 1 the icon, 2 the value text and 3 the name text, matching
    // the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public ItemDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; executeBindings tests it together with the item bit 0x1, so
        // invalidation redraws every view even if the item is unchanged.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 3, the item, is accepted; other ids return false.
    if (3 == variableId) {
      setItem((ItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ItemData Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: with flags at 0, setItem sets 0x1, and the next pass computes 0x1 & 0x3 = 0x1,
      // which is nonzero, so all views are rewritten.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a setItem that lands during this pass sets
      // a fresh bit and schedules another pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // item
    ItemData item = mItem;
    // item.getIconRes()
    int itemIconRes = 0;
    // item.getNameColor()
    int itemNameColor = 0;
    // item.getValue()
    String itemValue = null;
    // item.getValueColor()
    int itemValueColor = 0;
    // item.getName()
    String itemName = null;
    // ContextCompat.getDrawable(getRoot().getContext(), item.getIconRes())
    Drawable itemIconResDrawable = null;
    // item.getPaddings()
    List<Integer> itemPaddings = null;
    // ContextCompat.getColor(getRoot().getContext(), item.getNameColor())
    int itemNameColorValue = 0;
    // ContextCompat.getColor(getRoot().getContext(), item.getValueColor())
    int itemValueColorValue = 0;
    // safeUnbox(item.getPaddings().get(1))
    int safeUnboxItemGetPaddingsGet1 = 0;
    // safeUnbox(item.getPaddings().get(3))
    int safeUnboxItemGetPaddingsGet3 = 0;
    // item.getPaddings().get(3)
    Integer itemGetPaddingsGet3 = null;
    // safeUnbox(item.getPaddings().get(2))
    int safeUnboxItemGetPaddingsGet2 = 0;
    // item.getPaddings().get(1)
    Integer itemGetPaddingsGet1 = null;
    // safeUnbox(item.getPaddings().get(0))
    int safeUnboxItemGetPaddingsGet0 = 0;
    // item.getPaddings().get(2)
    Integer itemGetPaddingsGet2 = null;
    // DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(1)))
    int dpToPx5 = 0;
    // DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(3)))
    int dpToPx6 = 0;
    // DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(0)))
    int dpToPx7 = 0;
    // DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(2)))
    int dpToPx8 = 0;
    // item.getPaddings().get(0)
    Integer itemGetPaddingsGet0 = null;

    // The mask 0x3 matches either an item change or a full refresh; with neither bit set, nothing
    // is read or written.
    if ((dirtyFlags & 0x3L) != 0) {

          // With a null item, the name and value stay null and the padding list stays null, which
          // later turns every padding into 0.
          if (item != null) {
            // read item.getIconRes()
            itemIconRes = item.getIconRes();
            // read item.getPaddings()
            itemPaddings = item.getPaddings();
            // read item.getValue()
            itemValue = item.getValue();
            // read item.getValueColor()
            itemValueColor = item.getValueColor();
            // read item.getNameColor()
            itemNameColor = item.getNameColor();
            // read item.getName()
            itemName = item.getName();
          }

        // read ContextCompat.getDrawable(getRoot().getContext(), item.getIconRes())
        itemIconResDrawable = ContextCompat.getDrawable(getRoot().getContext(), itemIconRes);
        // read ContextCompat.getColor(getRoot().getContext(), item.getValueColor())
        itemValueColorValue = ContextCompat.getColor(getRoot().getContext(), itemValueColor);
        // read ContextCompat.getColor(getRoot().getContext(), item.getNameColor())
        itemNameColorValue = ContextCompat.getColor(getRoot().getContext(), itemNameColor);

          // A non-null padding list must hold at least four entries, because indexes 0 to 3 are
          // read and List.get throws IndexOutOfBoundsException past the end. A null list, or a
          // null entry, becomes 0 through safeUnbox, giving zero padding on that side.
          if (itemPaddings != null) {
            // read item.getPaddings().get(1)
            itemGetPaddingsGet1 = itemPaddings.get(1);
            // read item.getPaddings().get(2)
            itemGetPaddingsGet2 = itemPaddings.get(2);
            // read item.getPaddings().get(3)
            itemGetPaddingsGet3 = itemPaddings.get(3);
            // read item.getPaddings().get(0)
            itemGetPaddingsGet0 = itemPaddings.get(0);
          }

          // read safeUnbox(item.getPaddings().get(1))
          safeUnboxItemGetPaddingsGet1 = safeUnbox(itemGetPaddingsGet1);
          // read safeUnbox(item.getPaddings().get(2))
          safeUnboxItemGetPaddingsGet2 = safeUnbox(itemGetPaddingsGet2);
          // read safeUnbox(item.getPaddings().get(3))
          safeUnboxItemGetPaddingsGet3 = safeUnbox(itemGetPaddingsGet3);
          // read safeUnbox(item.getPaddings().get(0))
          safeUnboxItemGetPaddingsGet0 = safeUnbox(itemGetPaddingsGet0);

          // read DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(1)))
          dpToPx5 = DimensionUtils.dpToPx(getRoot().getContext(), safeUnboxItemGetPaddingsGet1);
          // read DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(2)))
          dpToPx8 = DimensionUtils.dpToPx(getRoot().getContext(), safeUnboxItemGetPaddingsGet2);
          // read DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(3)))
          dpToPx6 = DimensionUtils.dpToPx(getRoot().getContext(), safeUnboxItemGetPaddingsGet3);
          // read DimensionUtils.dpToPx(getRoot().getContext(), safeUnbox(item.getPaddings().get(0)))
          dpToPx7 = DimensionUtils.dpToPx(getRoot().getContext(), safeUnboxItemGetPaddingsGet0);
    }
    // Uses the same mask as the read step, so views are written exactly when their values were
    // computed, and all eight setters run together even if only one item field changed.
    if ((dirtyFlags & 0x3L) != 0) {

      ImageViewBindingAdapter.setImageDrawable(this.icon, itemIconResDrawable);
      // Padding index 0 goes to start, index 1 to top, index 2 to end and index 3 to bottom. The dpToPx
      // locals are numbered out of that order, so match them by source index.
      ViewBindingAdapter.setPaddingStart(this.container, dpToPx7);
      // Example: paddings [16, 8, 12, 4] give start dpToPx(16), top dpToPx(8), end dpToPx(12) and
      // bottom dpToPx(4).
      ViewBindingAdapter.setPaddingTop(this.container, dpToPx5);
      ViewBindingAdapter.setPaddingEnd(this.container, dpToPx8);
      ViewBindingAdapter.setPaddingBottom(this.container, dpToPx6);
      TextViewBindingAdapter.setText(this.nameText, itemName);
      // setTextColor takes a resolved color value, which is why the color resource ids were
      // converted through ContextCompat.getColor earlier.
      this.nameText.setTextColor(itemNameColorValue);
      TextViewBindingAdapter.setText(this.valueText, itemValue);
      this.valueText.setTextColor(itemValueColorValue);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
