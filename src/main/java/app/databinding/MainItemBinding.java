/*
 * Binds a list item layout that holds a title and a value text view under a LinearLayout root.
 * setVariable routes id 3 to setItemUiModel, id 5 to setItemModel and id 6 to setViewModel, and
 * each setter only stores its reference. executeBindings clears dirtyFlags and writes no view, so
 * binding a new item changes nothing on screen through this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.IngredientItem;
import viewholder.DateViewHolder;
import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

public class MainItemBinding extends MainItemBaseBinding {

    /**
     * title_view fills slot 1 and value_view fills slot 2; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.title_view, 1);
        viewIds.put(R.id.value_view, 2);
    }

    /**
     * Replaced by 8 in invalidateAll, so a new binding reports pending work until its first pass.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public MainItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    public MainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. Only invalidateAll ever sets one here, because the setters leave
            // the flags alone.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // The names cross: id 3 stores into itemModel and id 5 stores into modelHolder. Other ids
        // return false, and a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 3:
                setItemUiModel((IngredientItem) variable);
                break;
            case 5:
                setItemModel((DateViewHolder) variable);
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

        // The value lands in the base field itemModel. No dirty bit is set, so no pass follows.
        this.itemModel = itemUiModel;
    }

    public void setItemModel(@Nullable DateViewHolder holder) {

        // The value lands in modelHolder. Like the other setters, this requests no rebind.
        this.modelHolder = holder;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            // Clears all bits under the lock. No mask follows, so the pass writes nothing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
