/*
 * Declares an ingredient viewer row that holds one list view, plus the view model, ingredient item
 * and view holder, which the concrete subclass stores without binding any of them.
 */
package app.databinding;

import android.view.View;

import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientViewerViewHolder;

import androidx.databinding.ViewDataBinding;

import app.data.IngredientItem;

public abstract class ItemIngredientViewerBinding extends ViewDataBinding {
  public final KRecyclerView recyclerView;

  public MainViewModel mViewModel;

  public IngredientItem mIngredient;

  public IngredientViewerViewHolder mViewHolder;

  public ItemIngredientViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
