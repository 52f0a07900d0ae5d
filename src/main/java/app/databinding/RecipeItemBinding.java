/*
 * Binds a recipe item: it resolves six views, then writes the IngredientItem's primary and
 * secondary text into the two UnderLineTextView labels. setItemUiModel sets dirty bit 1 and
 * requests a pass, and invalidateAll sets bit 8. executeBindings rewrites both labels when either
 * bit is set. The RecipeItemModel and MainViewModel setters only store their references and
 * trigger nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.IngredientItem;
import viewholder.RecipeItemModel;
import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.custom.textview.UnderLineTextView;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

public class RecipeItemBinding extends RecipeItemBaseBinding {

    /**
     * These ids fill slots 3 to 5. Slot 0 is the root CardView, and slots 1 and 2 are the tagged
     * labels.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.item_content_layout, 3);
        viewIds.put(R.id.icon_view, 4);
        viewIds.put(R.id.name_view, 5);
    }

    /**
     * Replaced by 8 in invalidateAll during construction.
     */
    public long dirtyFlags = -1;

    public RecipeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public RecipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to primaryLabel and slot 1 goes to secondaryLabel, because the order follows
        // the base constructor's parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[5]
                , (UnderLineTextView) bindings[2]
                , (UnderLineTextView) bindings[1]
                , (CardView) bindings[0]
        );
        // Only the three tag-resolved views have their tags cleared. The id-mapped views at slots
        // 3 to 5 are left as they are.
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bit 1, which is harmless because 8 alone passes mask 9.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass, and again after each
            // setItemUiModel call.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Unknown ids return false, and a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 3:
                setItemUiModel((IngredientItem) variable);
                break;
            case 5:
                setItemModel((RecipeItemModel) variable);
                break;
            case 6:
                setViewModel((MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItemUiModel(@Nullable IngredientItem itemUiModel) {
        this.itemUiModel = itemUiModel;

        synchronized (this) {
            // Bit 1 passes mask 9, so the next pass reads the new item's texts.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setItemModel(@Nullable RecipeItemModel holder) {
        // Only stores the reference, with no bit, notification or pass, so nothing on screen
        // changes.
        this.itemModel = holder;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {

        // dirtyFlags
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter running during the pass keeps
            // its bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Variable
        String primaryLabelString= null;
        // Both strings stay null when the item is null, so the labels are then written with null
        // and show empty.
        String secondaryLabelString= null;

        // ItemUiModel
        final IngredientItem itemUiModel = this.itemUiModel;
        // ItemUiModel - Flag
        if((dirtyFlags & 9L) != 0) {
            // Mask 9 is 8 | 1. For example, after setItemUiModel alone the flags are 1, and 1 & 9
            // = 1, so the texts are read. Flags of 0 skip everything.
            if(itemUiModel != null) {
                // Variable
                secondaryLabelString = itemUiModel.getSecondaryText();
                primaryLabelString = itemUiModel.getPrimaryText();
            }
        }

        /**
         * Binding
         * DataBinding
         */
        if ((dirtyFlags & 9L) != 0) {
            // The same mask guards these writes, so the labels change only when their strings were
            // just computed.
            TextViewBindingAdapter.setText(this.primaryLabel, primaryLabelString);
            TextViewBindingAdapter.setText(this.secondaryLabel, secondaryLabelString);
        }
    }
}
