package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter;

/**
 * ItemTouchHelper callback that hands drags, swipes and state changes to the adapter. Rows move up
 * and down and are swiped left or right. A drag starts only through ItemTouchHelper.startDrag (the
 * rows' drag handles), not on a long press anywhere on the row.
 */
public class ItemTouchCallbackHelper extends ItemTouchHelper.Callback {
    private final CustomMultiItemAdapter adapter;

    public ItemTouchCallbackHelper(CustomMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        return adapter.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onSwiped(viewHolder, direction);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        adapter.onSelectedChanged(viewHolder, actionState);
    }
}
