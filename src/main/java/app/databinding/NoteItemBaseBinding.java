package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.data.IngredientItem;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.NoteViewHolder;

/**
 * Base for the note row. It holds the bound variables and the fourteen views handed in by the
 * subclass.
 */
public abstract class NoteItemBaseBinding extends ViewDataBinding {

    /**
     * Public and not final: the subclass setters write these fields directly, and executeBindings
     * reads them on each pass.
     */
    public IngredientItem itemModel;

    public NoteViewHolder holder;

    public MainViewModel viewModel;

    public final AppCompatImageButton editButton;
    public final AppCompatImageButton deleteButton;
    public final TextView titleView;
    public final AppCompatImageButton shareButton;
    public final LinearLayout actionsLayout;
    public final TextView subtitleView;
    public final AppCompatImageButton copyButton;
    public final AppCompatImageButton favoriteButton;
    public final AppCompatImageView iconView;
    public final TextView amountView;
    public final LinearLayout contentLayout;
    public final TextView valueView;
    public final CardView cardView;
    public final TextView labelView;

    /**
     * Parameter order is the contract with the bindings indexes in NoteItemBinding. Moving a
     * parameter either points a field at another view of the same type or makes a cast fail in the
     * subclass.
     */
    public NoteItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton editButton
            , AppCompatImageButton deleteButton
            , TextView titleView
            , AppCompatImageButton shareButton
            , LinearLayout actionsLayout
            , TextView subtitleView
            , AppCompatImageButton button3
            , AppCompatImageButton button5
            , AppCompatImageView iconView
            , TextView textView
            , LinearLayout contentLayout
            , TextView textView2
            , CardView cardView
            , TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.titleView = titleView;
        this.shareButton = shareButton;
        this.actionsLayout = actionsLayout;
        this.subtitleView = subtitleView;
        // button3, button5, textView, textView2 and textView3 get other names here. Callers use
        // the field names, not the parameter names.
        this.copyButton = button3;
        this.favoriteButton = button5;
        this.iconView = iconView;
        this.amountView = textView;
        this.contentLayout = contentLayout;
        this.valueView = textView2;
        this.cardView = cardView;
        this.labelView = textView3;
    }

}
