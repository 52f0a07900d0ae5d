/*
 * Binds the backup screen layout. It maps the inflated views into fields, wires the two text
 * buttons to click listeners and forwards their clicks to the BackupActivity set through
 * setActivity. Construction ends with invalidateAll, which sets dirty bit 4 and requests a rebind;
 * the first executeBindings then attaches the listeners. dirtyFlags is shared by the setters and
 * executeBindings, and every method touches it under the binding's own lock. Clicks reach the
 * activity through _internalCallbackOnClick, keyed by the id given to each BindingClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.recipecalculator.ui.backup.BackupActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

/**
 * 백업 화면
 */
// 백업 화면
public class BackupActivityBinding extends BackupActivityBaseBinding implements BindingClickListener.BindingClickHandler {


    /**
     * Maps layout ids to slots in the array that mapBindings fills. Views found by these ids land
     * at slots 3 to 6, while slots 0 to 2 hold the root and the two tagged buttons.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.toolbar_title, 4);
        viewIds.put(R.id.scroll_view, 5);
        viewIds.put(R.id.content_layout, 6);
    }

    /**
     * Replaced by 4 in invalidateAll during construction.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public final View.OnClickListener onBackupClick;
    public final View.OnClickListener onRestoreClick;

    public BackupActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots, 0 to 6, cover the highest index that the array constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    public BackupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[5]
                , (LinearLayout) bindings[6]
                , (CustomToolbar) bindings[3]
                , (TextView) bindings[4]
        );
        this.googleRestoreButton = (TextView) bindings[1];
        // Clearing each resolved view's tag removes the binding marker that mapBindings used to
        // find it.
        this.googleRestoreButton.setTag(null);
        this.googleBackupButton = (TextView) bindings[2];
        this.googleBackupButton.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The numbers are the listener ids that _internalCallbackOnClick switches on: 1 backs up, 2
        // restores.
        onBackupClick = new BindingClickListener(this, 1);
        onRestoreClick = new BindingClickListener(this, 2);
        // Runs last so that the pass it requests finds both listener fields assigned.
        invalidateAll();
    }

    public final TextView googleRestoreButton;
    public final TextView googleBackupButton;

    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags rather than ORing into them, so a pending bit 1 from
            // setActivity is dropped. That changes nothing, because executeBindings tests only bit
            // 4.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after any setActivity or invalidateAll call.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Unknown ids return false and leave the binding unchanged. A value of the wrong type for
        // id 1 or 6 throws ClassCastException from the cast.
        switch (variableId) {
            case 1:
                setActivity((BackupActivity) variable);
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

    public void setActivity(@Nullable BackupActivity activity) {

        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of property id 1, then asks for a pass. That pass attaches nothing
        // new, since no mask in executeBindings tests bit 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Only stores the reference. No dirty bit is set, no rebind follows, and nothing in this
        // class reads viewModel.
        this.viewModel = viewModel;
    }

    @Override
    public final void _internalCallbackOnClick(int listener, android.view.View callbackArg_0) {
        // Click -> listener
        switch (listener) {

            //
            // activity.onClickRestoreGoogleSignCheck(v);
            //
            case 2:

                // The field is copied to a local before the null check so that the check and the
                // call use the same reference. With no activity set, the click is ignored.
                BackupActivity activityRestore = activity;
                if(activityRestore != null) {
                    activityRestore.onClickRestoreGoogleSignCheck(callbackArg_0);
                }
                break;

            //
            // activity.onClickBackupGoogleSignCheck(v);
            //
            case 1:

                BackupActivity activityBackup = activity;
                if(activityBackup != null) {
                    activityBackup.onClickBackupGoogleSignCheck(callbackArg_0);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {

        // dirtyFlags
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock. A setter that runs during the pass sets
            // bits in the fresh value and so gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are attached only on the full pass. They dispatch through _internalCallbackOnClick, so a
        // later change to activity needs no rewiring.
        if ((dirtyFlags & 4L) != 0L) {
            this.googleRestoreButton.setOnClickListener(onRestoreClick);
            this.googleBackupButton.setOnClickListener(onBackupClick);
        }
    }
}
