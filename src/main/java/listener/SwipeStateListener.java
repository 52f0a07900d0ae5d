package listener;

import base.BaseViewHolder;

/**
 * Asked by a row to start dragging it (the rows' drag handles call it).
 */
public interface SwipeStateListener {
    void onStartDrag(BaseViewHolder viewHolder);
}
