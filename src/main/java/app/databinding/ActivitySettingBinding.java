package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;

/**
 * Settings screen (layout activity_setting). Its rows call the activity's onClick* methods
 * through android:onClick in the layout, so the binding holds only the toolbar and has no
 * variables.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * The toolbar comes from its id in slot 1, and slot 0 is the tagged root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
    }

    public long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public final CustomToolbar toolbar;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.toolbar = (CustomToolbar) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * The layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. This layout has nothing to bind.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
