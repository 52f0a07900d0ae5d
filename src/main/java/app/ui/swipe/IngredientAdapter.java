/*
 * Backs a RecyclerView list of recipe rows of seven kinds, each row type built by its own view
 * holder factory and given the shared view model. Rows can be swiped away or dragged to new
 * places. The swipe and move callbacks change the adapter's item list in place and then notify the
 * RecyclerView. Each callback logs its event name first, then forwards to the optional
 * SwipeListener, and only after that edits the items, so the listener always sees the list before
 * the change.
 */
package app.ui.swipe;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientCalculatorViewHolder;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientViewerViewHolder;
import com.meldatro.apps.recipecalculator.ui.viewholder.NoteViewHolder;
import com.bumptech.glide.RequestManager;

import java.util.Collections;

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter;
import base.BaseViewHolder;
import listener.SwipeListener;
import logging.EventLogger;
import viewholder.DateViewHolder;
import viewholder.IngredientInputViewHolder;
import viewholder.IngredientViewHolder;
import viewholder.RecipeItemModel;

/** @noinspection ALL*/
public final class IngredientAdapter extends CustomMultiItemAdapter {
    /**
     * Passed to every view holder this adapter builds for types 0 to 6.
     */
    public MainViewModel viewModel;

    /**
     * Null until setListener runs; each callback checks it, so swipes and moves still edit the
     * list with no listener set.
     */
    public SwipeListener listener;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * The Glide request manager is stored through the superclass setter; the view model stays here
     * for createItemViewHolder.
     */
    public IngredientAdapter(MainViewModel mainViewModel, RequestManager glideRequests) {
        setGlideRequests(glideRequests);
        this.viewModel = mainViewModel;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // View types 0 to 6 map one to one onto the seven holder factories below, so the number an
        // item reports as its view type decides which row layout it gets.
        switch (viewType) {
            case 0:
                // 뷰 홀더 생성
                return RecipeItemModel.ViewHolderFactory.create(viewGroup, this.viewModel);
            case 1:
                // 뷰 홀더 생성
                return DateViewHolder.ViewHolderFactory.create(viewGroup, this.viewModel);
            case 2:
                // 뷰 홀더 생성
                return NoteViewHolder.Companion.create(viewGroup, this.viewModel);
            case 3:
                // 뷰 홀더 생성
                return IngredientInputViewHolder.ViewHolderFactory.create(viewGroup, this.viewModel);
            case 4:
                // 뷰 홀더 생성
                return IngredientViewerViewHolder.Companion.create(viewGroup, this.viewModel);
            case 5:
                // 뷰 홀더 생성
                return IngredientViewHolder.ViewHolderFactory.create(viewGroup, this.viewModel);
            case 6:
                // 뷰 홀더 생성
                return IngredientCalculatorViewHolder.Companion.create(viewGroup, this.viewModel);
            // Any type outside 0 to 6 falls back to the superclass mapping instead of failing
            // here.
            default:
                return super.createItemViewHolder(viewGroup, viewType);
        }
    }

    public final void setListener(SwipeListener swipeListener) {
        this.listener = swipeListener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        EventLogger.INSTANCE.log("onItemSwiped");

        // An unbound holder reports -1 (RecyclerView.NO_POSITION); in that case the swipe is
        // neither forwarded nor applied to the list.
        int position = viewHolder.getBindingAdapterPosition();
        if (position != -1) {
            // Forwarding before the removal lets the listener still find the swiped item at
            // position.
            SwipeListener swipeListener = this.listener;
            if (swipeListener != null && swipeListener != null) {
                swipeListener.onSwiped(viewHolder, direction);
            }
            // The list shrinks before notifyItemRemoved(position) is called.
            getItems().remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        EventLogger.INSTANCE.log("onItemMoved");

        // Both positions are read before any change, since the swaps below alter what sits at each
        // index.
        int position = viewHolder.getBindingAdapterPosition();
        int targetPosition = target.getBindingAdapterPosition();
        // If either holder has lost its binding, the move is skipped entirely and the list keeps
        // its order.
        if (!(position == RecyclerView.NO_POSITION || targetPosition == RecyclerView.NO_POSITION)) {
            SwipeListener swipeListener = this.listener;
            if (swipeListener != null && swipeListener != null) {
                swipeListener.onMove(recyclerView, viewHolder, target);
            }
            // A downward move is a chain of adjacent swaps: moving from 2 to 5 swaps (2,3), (3,4),
            // (4,5), so the item lands at 5 and the three items it passed each move up one place.
            if (position < targetPosition) {
                int i = position;
                while (i < targetPosition) {
                    Collections.swap(getItems(), i, i + 1);
                    i++;
                }
            } else {
                // An upward move stops at targetPosition + 1 because each swap uses j - 1: moving
                // from 6 to 3 gives end 4 and swaps (6,5), (5,4), (4,3). When both positions are
                // equal, end is greater than position and no swap happens.
                int end = targetPosition + 1;
                if (end <= position) {
                    int j = position;
                    while (true) {
                        Collections.swap(getItems(), j, j - 1);
                        if (j == end) {
                            break;
                        }
                        j--;
                    }
                }
            }
            // A single move notification is enough because the items passed over keep their order
            // relative to each other.
            notifyItemMoved(position, targetPosition);
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only forwards the selection state change; this callback never edits the item list.
        EventLogger.INSTANCE.log("onSelectedChanged");

        SwipeListener swipeListener = this.listener;
        if (swipeListener != null && swipeListener != null) {
            swipeListener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Sends RecyclerView's holder creation through createItemViewHolder, so the view-type
        // switch above decides every row holder.
        return createItemViewHolder(viewGroup, viewType);
    }
}
