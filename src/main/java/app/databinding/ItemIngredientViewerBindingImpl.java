/*
 * Binds an ingredient viewer row made of a card holding a list view. The constructor finds both
 * views, clears the card's tag and schedules one pass. The three variables are only stored, and
 * executeBindings does nothing but clear the dirty flags, so setting a variable changes no view
 * and requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientViewerViewHolder;

import app.data.IngredientItem;

public class ItemIngredientViewerBindingImpl extends ItemIngredientViewerBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The list is found by id in slot 1; slot 0 is the card, found by layout tag, so mapBindings
    // needs two slots.
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.recycler_view, 1);
  }
  // views
  public final androidx.cardview.widget.CardView cardView;

  public ItemIngredientViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  public ItemIngredientViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView) bindings[1]
        );
    // The card is not a parent field, so it is cast and held here.
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the only flag ever set here; once executeBindings clears it, hasPendingBindings
        // stays false until invalidateAll runs again.
        mDirtyFlags = 0x8L;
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
    // Ids 3, 5 and 6 are accepted; others return false.
    if (3 == variableId) {
      setIngredient((IngredientItem) variable);
    }
    else if (5 == variableId) {
      setViewHolder((IngredientViewerViewHolder) variable);
    }
    else if (6 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIngredient(IngredientItem Ingredient) {
    this.mIngredient = Ingredient;
  }

  public void setViewHolder(IngredientViewerViewHolder ViewHolder) {
    this.mViewHolder = ViewHolder;
  }

  public void setViewModel(MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 3 (0x8L): null
    flag mapping end*/
}
