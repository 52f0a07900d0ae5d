/*
 * Declares the views and variables of a calculation row: three inputs, three image buttons and the
 * root layout, plus the calculation data and the view holder that receives button clicks. Each
 * view field is final and assigned once in the constructor, so a concrete subclass must locate
 * every view before calling it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.data.CalculationData;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;

import viewholder.IngredientInputViewHolder;

/**
 * Binding for a calculation row, with name, quantity and amount inputs and clear, move and remove
 * buttons.
 */
public abstract class ItemCalculationBinding extends ViewDataBinding {
  public final CommaSeparatedEditText amountInput;

  public final AppCompatImageButton clearButton;

  public final AppCompatImageButton moveButton;

  public final AppCompatEditText nameInput;

  public final CommaSeparatedEditText quantityInput;

  public final AppCompatImageButton removeButton;

  public final LinearLayout rootLayout;

  public CalculationData mCalculation;

  public IngredientInputViewHolder mListener;

  /**
   * The subclass passes views in this fixed parameter order; swapping two arguments of the same
   * type, such as the three buttons, still compiles but wires the wrong view.
   */
  public ItemCalculationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommaSeparatedEditText amountInput, AppCompatImageButton clearButton,
      AppCompatImageButton moveButton, AppCompatEditText nameInput,
      CommaSeparatedEditText quantityInput, AppCompatImageButton removeButton,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.clearButton = clearButton;
    this.moveButton = moveButton;
    this.nameInput = nameInput;
    this.quantityInput = quantityInput;
    this.removeButton = removeButton;
    this.rootLayout = rootLayout;
  }
}
