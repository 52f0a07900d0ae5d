/*
 * Binds one note card. It resolves the card's views, writes the item's primary and secondary text
 * into two text views, and routes six clickable views to methods of the NoteViewHolder.
 * setItemUiModel and setHolder each set a dirty bit and request a rebind. executeBindings then
 * tests the bits with mask 8 for listeners and mask 9 for text. Listeners are attached only on a
 * full pass, and each calls back into _internalCallbackOnClick with its numeric id, which looks up
 * the current holder at click time. dirtyFlags is shared by the setters and executeBindings and is
 * accessed under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.IngredientItem;
import callback.BindingClickListener;
import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.NoteViewHolder;

public class NoteItemBinding extends NoteItemBaseBinding implements BindingClickListener.BindingClickHandler {

    /**
     * These ids fill slots 8 to 13 of the bindings array, while slots 0 to 7 hold the root card
     * and the views found by binding tag. R.id.value_view lands in labelView, whereas the field
     * valueView is the tagged view at slot 6.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.icon_view, 8);
        viewIds.put(R.id.name_view, 9);
        viewIds.put(R.id.note_content_layout, 10);
        viewIds.put(R.id.actions_layout, 11);
        viewIds.put(R.id.title_view, 12);
        viewIds.put(R.id.value_view, 13);
    }

    /**
     * Replaced by 8 in invalidateAll during construction.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * There are six listeners, one per clickable view. They are final and built once, so a later
     * full pass re-attaches the same objects.
     */
    public final View.OnClickListener onShowMessageClick;
    public final View.OnClickListener onCopyClick;
    public final View.OnClickListener onEditClick;
    public final View.OnClickListener onCopyExitClick;
    public final View.OnClickListener onDeleteClick;
    public final View.OnClickListener onActionClick;

    public NoteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The fourteen slots, 0 to 13, cover every index that the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    public NoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameter list, not slot order. For
        // example, slot 1 goes to editButton and slot 3 goes to copyButton.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[3]
                , (AppCompatImageButton) bindings[4]
                , (TextView) bindings[12]
                , (AppCompatImageButton) bindings[2]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[7]
                , (AppCompatImageButton) bindings[5]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageView) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[6]
                , (CardView) bindings[0]
                , (TextView) bindings[13]
        );

        // Only the eight views resolved by binding tag, slots 0 to 7, have their tags cleared. The
        // id-mapped views at slots 8 to 13 are left as they are.
        this.copyButton.setTag(null);
        this.copyExitButton.setTag(null);
        this.deleteButton.setTag(null);
        this.subtitleView.setTag(null);
        this.moveButton.setTag(null);
        this.editButton.setTag(null);
        this.valueView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Each number is the listener id handed back to _internalCallbackOnClick. The switch there picks the
        // holder method by this number, not by the field name.
        onShowMessageClick = new BindingClickListener(this, 6);
        onCopyClick = new BindingClickListener(this, 4);
        onEditClick = new BindingClickListener(this, 2);
        onCopyExitClick = new BindingClickListener(this, 5);
        onDeleteClick = new BindingClickListener(this, 3);
        onActionClick = new BindingClickListener(this, 1);
        // Called last so that the first pass finds all six listener fields assigned.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, so a bit 1 or 2 set earlier is dropped. That is
            // harmless, because bit 8 alone passes both mask 8 and mask 9.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, and again after any setter call
            // except setViewModel.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Ids 3, 5 and 6 are accepted and any other returns false. A value of the wrong type
        // throws ClassCastException from the cast.
        switch (variableId) {
            case 5:
                setHolder((NoteViewHolder) variable);
                break;
            case 3:
                setItemUiModel((IngredientItem) variable);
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

        // Stored into the base field itemModel. Bit 1 then makes mask 9 rewrite both text views on
        // the next pass.
        this.itemModel = itemUiModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property id 3 is the same id that setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setHolder(@Nullable NoteViewHolder holder) {

        this.holder = holder;
        synchronized (this) {
            // Bit 2 is in no mask, so no view is rewritten. _internalCallbackOnClick reads holder at click time
            // instead.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Only stores the reference, with no dirty bit and no rebind. executeBindings never reads
        // viewModel.
        this.viewModel = viewModel;
    }

    @Override
    public final void _internalCallbackOnClick(int listener, android.view.View callbackArg_0) {
        // Click -> listener
        switch (listener) {

            //
            // holder.openNote(v);
            //
            case 1:
                // View Holder
                NoteViewHolder viewHolderOpen = holder;
                // Read into a local once so that the null check and the call see the same holder.
                // A click that arrives before setHolder is ignored, and the same pattern repeats
                // in every case below.
                if(viewHolderOpen != null) {
                    viewHolderOpen.openNote(callbackArg_0);
                }
                break;

            //
            // holder.editNote(v);
            //
            case 2:

                // View Holder
                NoteViewHolder viewHolderEdit = holder;
                if(viewHolderEdit != null) {
                    viewHolderEdit.editNote(callbackArg_0);
                }
                break;

            //
            // holder.confirmDelete(v);
            //
            case 3:

                // View Holder
                NoteViewHolder viewHolderDelete = holder;
                if(viewHolderDelete != null) {
                    viewHolderDelete.confirmDelete(callbackArg_0);
                }
                break;

            //
            // holder.onClickCopy(v);
            //
            case 4:

                // View Holder
                NoteViewHolder viewHolderCopy = holder;
                if(viewHolderCopy != null) {
                    viewHolderCopy.onClickCopy(callbackArg_0);
                }
                break;

            //
            // holder.onClickCopyNExit(v);
            //
            case 5:

                // View Holder
                NoteViewHolder viewHolderCopyExit = holder;
                if(viewHolderCopyExit != null) {
                    viewHolderCopyExit.onClickCopyNExit(callbackArg_0);
                }
                break;

            //
            // holder.showMessage(v);
            //
            case 6:

                // View Holder
                NoteViewHolder viewHolderMessage = holder;
                if(viewHolderMessage != null) {
                    viewHolderMessage.showMessage(callbackArg_0);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {

        // dirtyFlags
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock. A setter running during the pass marks
            // its bit for a following pass, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Variable
        String primaryLabel = null;
        // Both labels stay null unless mask 9 passes and an item is set.
        String secondaryLabel = null;

        // ItemUiModel
        IngredientItem itemUiModel = itemModel;

        // ItemUiModel - Flag
        if((dirtyFlags & 9L) != 0) {
            // Mask 9 is 8 | 1, so it passes on a full pass or after setItemUiModel. For example,
            // setItemUiModel plus setHolder give flags 3, and 3 & 9 = 1, so the text is read.
            // setHolder alone gives 2, and 2 & 9 = 0, so this block is skipped.
            if(itemUiModel != null) {
                // Variable
                primaryLabel = itemUiModel.getPrimaryText();
                secondaryLabel = itemUiModel.getSecondaryText();
            }
        }

        /**
         * Binding
         * Callback
         */
        if ((dirtyFlags & 8L) != 0) {

            /**
             * {@link #copyButton}
             *
             * ClickCallback
             * {@link #_internalCallbackOnClick(int, android.view.View)}
             */
            this.copyButton.setOnClickListener(onCopyClick);
            // Listeners are set only when bit 8 is up, that is on the first pass or after
            // invalidateAll. They dispatch through _internalCallbackOnClick, so a later holder change needs no
            // rewiring.
            this.copyExitButton.setOnClickListener(onCopyExitClick);
            // In the example above, 3 & 8 = 0, so none of these listeners is touched; they stay
            // attached from the last full pass.
            this.deleteButton.setOnClickListener(onDeleteClick);
            // The move button gets onShowMessageClick, whose id 6 makes its taps call
            // holder.showMessage.
            this.moveButton.setOnClickListener(onShowMessageClick);
            this.editButton.setOnClickListener(onEditClick);
            // The card itself gets id 1, which calls holder.openNote.
            this.cardView.setOnClickListener(onActionClick);
        }

        /**
         * Binding
         * ItemModel
         */
        if ((dirtyFlags & 9L) != 0) {
            // ItemUiModel - TextView
            TextViewBindingAdapter.setText(this.subtitleView, primaryLabel);
            // Primary text goes to subtitleView and secondary text goes to valueView. With a null
            // item, both views receive null and show empty.
            TextViewBindingAdapter.setText(this.valueView, secondaryLabel);
        }
    }
}
