/*
 * Binds a card layout made of a root RelativeLayout, a CardView and an inner LinearLayout.
 * setVariable accepts id 3 as the title string, which setTitle stores. It also accepts id 5, whose
 * value goes to BindingVariables.receive before setNoteModel is called with null, and setNoteModel
 * has an empty body. executeBindings only clears dirtyFlags, so no view is written. After the
 * first pass, hasPendingBindings stays false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.BindingVariables;
import viewholder.NoteModel;
import com.meldatro.apps.recipecalculator.R;

public class TextCardBinding extends RecipeCardBaseBinding {

    /**
     * card_view fills slot 1 and card_content_layout fills slot 2; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.card_view, 1);
        viewIds.put(R.id.card_content_layout, 2);
    }

    /**
     * Overwritten with 4 by invalidateAll in the constructor, so a new binding reports pending
     * work.
     */
    public long dirtyFlags = -1;
    public TextCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CardView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // A non-String value for id 3 throws ClassCastException from the cast, and unknown ids
        // return false.
        switch (variableId) {
            case 3:
                setTitle((String) variable);
                break;
            case 5:
                BindingVariables.receive(variable);
                setNoteModel(null);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {

        // dirtyFlags
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setNoteModel(@Nullable NoteModel noteModel) {

    }

    public void setTitle(@Nullable String title) {
        // Only stores the value; no dirty bit or pass follows, and no view displays the title.
        this.title = title;
    }
}
