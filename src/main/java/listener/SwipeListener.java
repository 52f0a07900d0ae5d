package listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by an adapter about a swipe, a move or a change of the drag/swipe state of its rows, before
 * the adapter changes its own list.
 */
public interface SwipeListener {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
