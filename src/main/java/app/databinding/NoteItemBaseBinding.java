/*
 * Holds the fourteen view references of a note card and its three bindable variables: the
 * IngredientItem shown, the NoteViewHolder that handles clicks, and the MainViewModel.
 * NoteItemBinding resolves every view once and hands them to the constructor in parameter order.
 * That order must match this parameter list exactly: many parameters share a type, so a swap still
 * compiles but binds the wrong view.
 */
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

public abstract class NoteItemBaseBinding extends ViewDataBinding {

    public IngredientItem itemModel;

    /**
     * NoteItemBinding._internalCallbackOnClick reads this at click time. While it is null, every
     * click on the card and its buttons is ignored.
     */
    public NoteViewHolder holder;

    public MainViewModel viewModel;

    public final AppCompatImageButton copyButton;
    public final AppCompatImageButton copyExitButton;
    public final TextView titleView;
    public final AppCompatImageButton deleteButton;
    public final LinearLayout actionsLayout;
    public final TextView subtitleView;
    public final AppCompatImageButton moveButton;
    public final AppCompatImageButton editButton;
    public final AppCompatImageView iconView;
    public final TextView amountView;
    public final LinearLayout contentLayout;
    public final TextView valueView;
    /**
     * The root of the item layout. NoteItemBinding gives it the listener with id 1, which calls
     * holder.openNote.
     */
    public final CardView cardView;
    public final TextView labelView;

    public NoteItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton copyButton
            , AppCompatImageButton copyExitButton
            , TextView titleView
            , AppCompatImageButton deleteButton
            , LinearLayout actionsLayout
            , TextView subtitleView
            , AppCompatImageButton moveButton
            , AppCompatImageButton editButton
            , AppCompatImageView iconView
            , TextView amountView
            , LinearLayout contentLayout
            , TextView valueView
            , CardView cardView
            , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyButton = copyButton;
        this.copyExitButton = copyExitButton;
        this.titleView = titleView;
        this.deleteButton = deleteButton;
        this.actionsLayout = actionsLayout;
        this.subtitleView = subtitleView;
        this.moveButton = moveButton;
        this.editButton = editButton;
        this.iconView = iconView;
        this.amountView = amountView;
        this.contentLayout = contentLayout;
        this.valueView = valueView;
        this.cardView = cardView;
        this.labelView = labelView;
    }

}
