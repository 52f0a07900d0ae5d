/*
 * Binds an item that pairs a progress bar with an image button. A full pass makes both visible and
 * attaches one click listener to the button. Variable id 5 stores a PlaceholderViewHolder in
 * mListener, and _internalCallbackOnClick ignores the listener id it is given. Variable id 3 hands
 * its value to BindingVariables.receive and then calls setRecipeModel with null, which only sets
 * dirty bit 1 and requests a pass. dirtyFlags is shared by the setters and executeBindings and is
 * guarded by the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import app.model.RecipeModel;
import app.util.BindingVariables;
import viewholder.PlaceholderViewHolder;

/**
 * Binds a progress bar and an image button. Clicks on the button go to the PlaceholderViewHolder
 * held in mListener.
 */
public class ProgressButtonBinding extends ItemProgressBinding implements BindingClickListener.BindingClickHandler {

    /**
     * No view is looked up by id, so the three slots come from the root and the tagged views only.
     */
    public static final SparseIntArray viewIds = null;
    /**
     * A value of -1 sets every bit until invalidateAll in the constructor replaces it with 4.
     */
    public long dirtyFlags = -1;
    /**
     * Created once with id 1 and attached to the button on each full pass.
     */
    public final android.view.View.OnClickListener clickCallback;

    public ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The three slots match indices 0 to 2 that the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    public ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (ImageButton) bindings[2]
                , (RelativeLayout) bindings[0]
        );
        this.progressBar.setTag(null);
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The 1 comes back as the listener id in _internalCallbackOnClick.
        clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks in executeBindings, 5 and 4, so a full pass sets
            // visibility and attaches the listener.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        switch (variableId) {
            case 3:
                // The value goes to BindingVariables.receive, and setRecipeModel then gets null.
                // Only the dirty bit and the notification follow.
                BindingVariables.receive(variable);
                setRecipeModel(null);
                break;
            case 5:
                // A value of another type throws ClassCastException from the cast, and unknown ids
                // return false.
                setListener((PlaceholderViewHolder) variable);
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

    public void setRecipeModel(@Nullable RecipeModel RecipeModel) {

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Bit 1 passes mask 5, so the next pass re-applies VISIBLE to both views.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setListener(@Nullable PlaceholderViewHolder listener) {

        // Stored before the bit is set, so the pass and any click after this call see the new
        // holder.
        this.mListener = listener;

        synchronized (this) {
            // Bit 2 is in neither mask, 5 or 4, so the pass it requests writes nothing; the holder
            // is read at click time instead.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int listener, android.view.View callbackArg_0) {
        // Click -> listener
        PlaceholderViewHolder holder = this.mListener;
        // The local copy keeps the check and the call on the same reference. Clicks that arrive
        // before setListener are ignored.
        if (holder != null) {
            holder.onViewClicked(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so bits set during the pass are kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        /**
         * Binding
         * Variable - RecipeModel
         */
        if ((dirtyFlags & 5L) != 0) {

            // View - progressBar & button
            this.progressBar.setVisibility(View.VISIBLE);
            // Mask 5 is 4 | 1, so this runs on a full pass or after setRecipeModel. Both views are
            // set VISIBLE regardless of the model, because no model value is read.
            this.button.setVisibility(View.VISIBLE);
        }

        /**
         * Binding
         * Callback
         */
        if ((dirtyFlags & 4L) != 0) {

            /**
             * ClickCallback
             * {@link #clickCallback}
             * -> {@link #_internalCallbackOnClick(int, android.view.View)}
             * -> {@link PlaceholderViewHolder#onViewClicked(View)}
             *
             */
             button.setOnClickListener(this.clickCallback);
        }
    }
}
