/*
 * Binds a calculation row so its clear, move and remove buttons forward clicks to the row's view
 * holder. The constructor maps the inflated views into slots, wraps each button in a click
 * callback keyed by a source id and marks the binding dirty. executeBindings then attaches those
 * callbacks on the first pass. _internalCallbackOnClick reads the current listener at click time,
 * so replacing the listener later needs no re-attachment. The calculation value is stored but
 * drives no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;

import com.meldatro.apps.recipecalculator.data.CalculationData;

import viewholder.IngredientInputViewHolder;

public class ItemCalculationBindingImpl extends ItemCalculationBinding implements BindingClickListener.BindingClickHandler {

  /**
   * View IDs fill slots 4 to 6 (nameInput, quantityInput, amountInput), and slots 0 to 3 are tagged
   * views. The array size of 7 covers slot 6.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.name_input, 4);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.quantity_input, 5);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.calculated_input, 6);
  }
  // listeners
  public final android.view.View.OnClickListener mCallback3;
  /**
   * Each callback's source id equals its name suffix: id 3 goes on moveButton and calls
   * showMessage, id 1 on removeButton and calls removeIngredient, id 2 on clearButton and calls
   * clearInputs.
   */
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;

  public ItemCalculationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 7 views, one for each slot from 0 to 6, before the
    // field-assigning constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public ItemCalculationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is rootLayout, 1 clearButton, 2 removeButton and 3 moveButton.
    super(bindingComponent, root, 0
        , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.clearButton.setTag(null);
    this.moveButton.setTag(null);
    this.removeButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new BindingClickListener(this, 3);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the all-ones starting value with only the 0x4 bit leaves exactly the bit that
        // executeBindings tests before attaching listeners.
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
    // Variable id 3 routes to setCalculation and 5 to setListener; any other id returns false, so
    // the caller knows this binding does not hold it.
    if (3 == variableId) {
      setCalculation((CalculationData) variable);
    }
    else if (5 == variableId) {
      setListener((IngredientInputViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCalculation(CalculationData Calculation) {
    this.mCalculation = Calculation;
  }

  public void setListener(IngredientInputViewHolder Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Example: after construction the flags are 0x4, setListener makes them 0x6, and the next
      // pass attaches listeners and clears to 0. A later setListener leaves only 0x2, which fails
      // the 0x4 test, yet clicks still reach the new listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    IngredientInputViewHolder listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // With no listener set, the click is dropped.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {



      switch(sourceId) {
        case 3: {
          listener.showMessage(callbackArg_0);
          break;
        }
        case 1: {
          listener.removeIngredient(callbackArg_0);
          break;
        }
        case 2: {
          listener.clearInputs(callbackArg_0);
          break;
        }
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a change made during this pass sets
      // fresh bits and requests another pass.
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x4L) != 0) {

        this.clearButton.setOnClickListener(mCallback2);
        this.moveButton.setOnClickListener(mCallback3);
        this.removeButton.setOnClickListener(mCallback1);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/
}
