/*
 * Backs a RecyclerView list whose rows can be swiped away or dragged to new places.
 * createItemViewHolder picks a row holder by view type and gives it the view model. The swipe and
 * move callbacks edit the item list in place and then notify the RecyclerView. Each callback first
 * logs its event name, then tells the optional SwipeListener, and only after that changes the
 * items, so the listener sees the list as it was before the edit.
 */
package app.ui.swipe;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;
import com.bumptech.glide.RequestManager;

import java.util.Collections;

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter;
import base.BaseViewHolder;
import listener.SwipeListener;
import logging.EventLogger;
import viewholder.GroupClickHandler;

public final class GroupAdapter extends CustomMultiItemAdapter {
    /**
     * Handed to the view holder factory for view type 0.
     */
    public MainViewModel viewModel;

    /**
     * Stays null until setListener is called; every callback checks for null first, so the adapter
     * works without a listener.
     */
    public SwipeListener listener;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * The Glide request manager goes to the superclass setter, while the view model is kept here
     * for createItemViewHolder.
     */
    public GroupAdapter(MainViewModel mainViewModel, RequestManager glideRequests) {
        setGlideRequests(glideRequests);
        this.viewModel = mainViewModel;
    }

    /**
     * View type 0 gets a holder from GroupClickHandler's factory; any other type falls back to the
     * superclass mapping.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // 뷰 홀더 생성
        return viewType == 0 ? GroupClickHandler.ViewHolderFactory.create(viewGroup, this.viewModel)
                : super.createItemViewHolder(viewGroup, viewType);
    }

    public final void setListener(SwipeListener swipeListener) {
        this.listener = swipeListener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        EventLogger.INSTANCE.log("onItemSwiped");

        // A holder that is no longer bound reports -1 (RecyclerView.NO_POSITION); then nothing is
        // forwarded or removed.
        int position = viewHolder.getBindingAdapterPosition();
        if (position != -1) {
            // The listener is told before the removal, so the item is still at position while it
            // runs.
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

        int position = viewHolder.getBindingAdapterPosition();
        int targetPosition = target.getBindingAdapterPosition();
        // Both holders must still be bound; if either has lost its position, the move is ignored
        // and the list stays as it was.
        if (!(position == RecyclerView.NO_POSITION || targetPosition == RecyclerView.NO_POSITION)) {
            SwipeListener swipeListener = this.listener;
            if (swipeListener != null && swipeListener != null) {
                swipeListener.onMove(recyclerView, viewHolder, target);
            }
            // Moving down walks the item one step at a time: from 1 to 4 the swaps are (1,2),
            // (2,3), (3,4), leaving it at 4 and the items from 2 to 4 each one place higher.
            if (position < targetPosition) {
                int i = position;
                while (i < targetPosition) {
                    Collections.swap(getItems(), i, i + 1);
                    i++;
                }
            } else {
                // Moving up stops at targetPosition + 1 because the last swap with j - 1 reaches
                // targetPosition: from 5 to 2, end is 3 and the swaps are (5,4), (4,3), (3,2).
                // With equal positions, end is past position and no swap runs.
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
            // One move notification covers the whole shift, since the other items keep their
            // order.
            notifyItemMoved(position, targetPosition);
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only forwards the drag or swipe state change; the item list is not touched here.
        EventLogger.INSTANCE.log("onSelectedChanged");

        SwipeListener swipeListener = this.listener;
        if (swipeListener != null && swipeListener != null) {
            swipeListener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Routes RecyclerView's holder creation through createItemViewHolder so the view-type
        // mapping above applies.
        return createItemViewHolder(viewGroup, viewType);
    }
}
