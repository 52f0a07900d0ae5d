/*
 * Binds an input-only calculation row: the constructor finds the root and the three input fields
 * and schedules one binding pass. Both variables are kept in fields, but executeBindings only
 * clears the dirty flags, so setting either changes no view and requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.recipecalculator.data.CalculationData;

import viewholder.IngredientViewHolder;

public class ItemCalculationInputBindingImpl extends ItemCalculationInputBinding {

  /**
   * View IDs fill slots 1 to 3 (nameInput, quantityInput, amountInput), and slot 0 is the root. The
   * array size is 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.name_input, 1);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.quantity_input, 2);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.calculated_input, 3);
  }

  public ItemCalculationInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: slot 0 is the root layout, found by tag, and slots 1 to 3 are the inputs, found
    // by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public ItemCalculationInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Once the constructor's pass runs executeBindings, the flags drop to 0 and
        // hasPendingBindings returns false until invalidateAll is called again.
        mDirtyFlags = 0x4L;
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
    // Ids 3 and 5 are accepted and stored; any other id returns false.
    if (3 == variableId) {
      setCalculation((CalculationData) variable);
    }
    else if (5 == variableId) {
      setListener((IngredientViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCalculation(CalculationData Calculation) {
    this.mCalculation = Calculation;
  }

  public void setListener(IngredientViewHolder Listener) {
    this.mListener = Listener;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view reads the variables, so the pass only has to reset the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 2 (0x4L): null
    flag mapping end*/
}
