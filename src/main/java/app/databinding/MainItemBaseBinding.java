/*
 * Holds a list item's root layout, two text views and three bindable variables: an IngredientItem,
 * a DateViewHolder and the MainViewModel. MainItemBinding resolves the views once and sets the
 * variables through its setters. It writes no text into either view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.IngredientItem;
import viewholder.DateViewHolder;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

public abstract class MainItemBaseBinding extends ViewDataBinding {

    public IngredientItem itemModel;

    public DateViewHolder modelHolder;

    public MainViewModel viewModel;

    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final TextView valueView;

    public MainItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView
            , LinearLayout contentLayout
            , TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = textView;
        this.contentLayout = contentLayout;
        this.valueView = textView2;
    }

}
