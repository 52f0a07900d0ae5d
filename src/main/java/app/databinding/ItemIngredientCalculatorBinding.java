/*
 * Declares the views of an ingredient calculator row (an amount input, its input layout, the root
 * layout and a title) and three variables: the main view model, the ingredient item and the view
 * holder that handles the row's clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientCalculatorViewHolder;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.data.IngredientItem;

public abstract class ItemIngredientCalculatorBinding extends ViewDataBinding {
  public final CommaSeparatedEditText amountInput;

  public final TextInputLayout inputLayout;

  public final RelativeLayout rootLayout;

  public final AppCompatTextView titleText;

  public MainViewModel mViewModel;

  public IngredientItem mIngredient;

  /**
   * The subclass reads this at click time and drops clicks while it is null.
   */
  public IngredientCalculatorViewHolder mViewHolder;

  public ItemIngredientCalculatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommaSeparatedEditText amountInput, TextInputLayout inputLayout,
      RelativeLayout rootLayout, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.inputLayout = inputLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
