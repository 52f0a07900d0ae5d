package com.meldatro.apps.recipecalculator.custom.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import base.BaseViewHolder;
import listener.SwipeStateListener;
import viewholder.PlaceholderViewHolder;

/**
 * Adapter over a list of rows, each a data object with a view type. The row's view type picks the
 * holder (createItemViewHolder) and the row's data is handed to that holder's bind. Subclasses
 * create the holders and answer the swipe and move calls of touch.ItemTouchCallbackHelper.
 */
public abstract class CustomMultiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One row of the list: the object a holder binds and the view type that picks the holder.
     */
    public static final class Row {
        private final Object data;
        private final int viewType;

        private Row(Object data, int viewType) {
            this.data = data;
            this.viewType = viewType;
        }

        public static Row create(Object data, int viewType) {
            return new Row(data, viewType);
        }

        public Object getData() {
            return data;
        }
    }

    private final List<Row> items = new ArrayList<>();

    private RequestManager requestManager;

    private SwipeStateListener startDragListener;

    public List<Row> getItems() {
        return items;
    }

    public void setGlideRequests(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void setOnStartDragListener(SwipeStateListener startDragListener) {
        this.startDragListener = startDragListener;
    }

    public SwipeStateListener getStartDragListener() {
        return startDragListener;
    }

    /**
     * A new mode draws every row again, so the rows show what changed with it (the viewer's
     * scaled amounts). No row reads the mode itself, so it is not kept; nor are editable and
     * loaded, which the screens also set.
     */
    public void setMode(int mode) {
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
    }

    public void setLoaded(boolean loaded) {
    }

    /**
     * Redraws every row.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Removes the row offset rows away from the one holder shows (0: its own row). A holder that
     * is no longer in the list (position -1) removes nothing.
     */
    public void removeItem(RecyclerView.ViewHolder holder, int offset) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position += offset;
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The holder for a view type the subclass does not know: a loading placeholder row.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return PlaceholderViewHolder.ViewHolderFactory.create(viewGroup);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position).data);
    }

    /** A row was swiped away in direction (ItemTouchHelper's LEFT or RIGHT). */
    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    /** A dragged row passed over target; the return value is handed to ItemTouchHelper. */
    public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target);

    /** ItemTouchHelper's drag or swipe state changed (ACTION_STATE_IDLE when it ends). */
    public abstract void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
