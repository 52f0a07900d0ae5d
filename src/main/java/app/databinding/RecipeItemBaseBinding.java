/*
 * Holds a recipe item's views and its three bindable variables: an IngredientItem whose texts
 * RecipeItemBinding writes into the two UnderLineTextView labels, a RecipeItemModel, and the
 * MainViewModel. RecipeItemBinding resolves the six views once and passes them in this parameter
 * order. primaryLabel and secondaryLabel share a type, so swapping them still compiles but shows
 * each text in the other's place.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.data.IngredientItem;
import viewholder.RecipeItemModel;
import com.meldatro.apps.recipecalculator.custom.textview.UnderLineTextView;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

public abstract class RecipeItemBaseBinding extends ViewDataBinding {

    public IngredientItem itemUiModel;

    public RecipeItemModel itemModel;

    public MainViewModel viewModel;

    public final LinearLayout contentLayout;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final UnderLineTextView primaryLabel;
    public final UnderLineTextView secondaryLabel;
    /**
     * This is the item's root view in RecipeItemBinding.
     */
    public final CardView cardView;

    public RecipeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , AppCompatImageView iconView
            , TextView titleView
            , UnderLineTextView primaryLabel
            , UnderLineTextView secondaryLabel
            , CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.cardView = cardView;
    }

}
