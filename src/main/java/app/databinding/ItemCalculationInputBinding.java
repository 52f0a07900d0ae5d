package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.data.CalculationData;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;

import viewholder.IngredientViewHolder;

/**
 * Binding for an input-only calculation row, with name, quantity and amount fields inside rootLayout.
 * The calculation and listener are stored but drive no view.
 */
public abstract class ItemCalculationInputBinding extends ViewDataBinding {
  public final CommaSeparatedEditText amountInput;

  public final AppCompatEditText nameInput;

  public final CommaSeparatedEditText quantityInput;

  public final LinearLayout rootLayout;

  public CalculationData mCalculation;

  public IngredientViewHolder mListener;

  public ItemCalculationInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommaSeparatedEditText amountInput, AppCompatEditText nameInput,
      CommaSeparatedEditText quantityInput, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.nameInput = nameInput;
    this.quantityInput = quantityInput;
    this.rootLayout = rootLayout;
  }
}
