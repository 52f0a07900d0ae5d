/*
 * Binds an ingredient calculator row so that taps on its title and content layout reach the row's
 * view holder. The constructor maps six views, keeps the card and content layout in its own
 * fields, creates two click callbacks and marks the binding dirty. The first executeBindings
 * attaches them. The ingredient and view model are stored only, and clicks look up the view holder
 * when they arrive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;

import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientCalculatorViewHolder;

import app.data.IngredientItem;

public class ItemIngredientCalculatorBindingImpl extends ItemIngredientCalculatorBinding implements BindingClickListener.BindingClickHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 are found by id; slots 0 to 2 (cardView, titleText, contentLayout) are found by
    // layout tag, giving six slots in all.
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.selection_layout, 3);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.quantity_input_layout, 4);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.quantity_input, 5);
  }
  // views
  public final androidx.cardview.widget.CardView cardView;
  public final LinearLayout contentLayout;
  // listeners
  public final android.view.View.OnClickListener mCallback6;
  public final android.view.View.OnClickListener mCallback5;

  public ItemIngredientCalculatorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public ItemIngredientCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // cardView and contentLayout are not parameters of the parent's constructor, so this class
    // casts and keeps them itself.
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new BindingClickListener(this, 2);
    // mCallback6 carries id 2 and goes on contentLayout, calling onReferenceClick; mCallback5
    // carries id 1 and goes on titleText, calling showReferenceDialog.
    mCallback5 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit and the only one executeBindings tests; bits 0x1 and 0x4 are
        // never set in this class.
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
    // Ids 3, 5 and 6 select the ingredient, view holder and view model; any other id returns
    // false.
    if (3 == variableId) {
      setIngredient((IngredientItem) variable);
    }
    else if (5 == variableId) {
      setViewHolder((IngredientCalculatorViewHolder) variable);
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
    // Stored without a dirty bit, since no view reads the ingredient.
    this.mIngredient = Ingredient;
  }

  public void setViewHolder(IngredientCalculatorViewHolder ViewHolder) {
    this.mViewHolder = ViewHolder;
    synchronized(this) {
      // Example: after construction the flags are 0x8, setViewHolder makes them 0xA, and the pass
      // attaches both listeners and clears to 0. A later setViewHolder sets only 0x2, which fails
      // the 0x8 test, yet clicks reach the new holder because it is read on each click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  public void setViewModel(MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewHolder
    IngredientCalculatorViewHolder viewHolder = mViewHolder;
    // viewHolder != null
    boolean viewHolderJavaLangObjectNull = false;



    // Clicks that arrive before a view holder is set do nothing.
    viewHolderJavaLangObjectNull = (viewHolder) != (null);
    if (viewHolderJavaLangObjectNull) {



      switch(sourceId) {
        case 2: {
          viewHolder.onReferenceClick(callbackArg_0);
          break;
        }
        case 1: {
          viewHolder.showReferenceDialog(callbackArg_0);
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
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x8L) != 0) {

        this.contentLayout.setOnClickListener(mCallback6);
        this.titleText.setOnClickListener(mCallback5);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): viewHolder
      flag 3 (0x8L): null
    flag mapping end*/
}
