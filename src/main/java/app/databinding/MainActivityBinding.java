/*
 * Binds the main screen layout by resolving its three views into the base fields; it writes no
 * view value and attaches no listener. Its setters only store activity and viewModel, and
 * executeBindings only clears dirtyFlags. As a result, after the first pass hasPendingBindings
 * returns false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

/**
 * 메인 화면
 */
// 메인 화면
public class MainActivityBinding extends MainActivityBaseBinding {

    /**
     * Views found by these ids fill slots 1 and 2 of the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.fragment_container, 2);
    }

    /**
     * Replaced by 4 in invalidateAll during construction.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots match indices 0 to 2 that the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FragmentContainerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        // requestRebind schedules executeBindings, which in this class only clears the flags.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Ids other than 1 and 6 return false. The cast throws ClassCastException if a value of
        // another type is passed.
        switch (variableId) {
            case 1:
                setActivity((MainActivity) variable);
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

    public void setActivity(@Nullable MainActivity activity) {
        // Unlike BackupActivityBinding.setActivity, this only stores the value: it sets no dirty
        // bit, sends no notification and requests no rebind.
        this.activity = activity;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {

        // dirtyFlags
        long dirtyFlags = 0;
        synchronized (this) {
            // Only takes and clears the flags. No mask is tested afterwards, so every bit,
            // including 4, is consumed here with no view change.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
