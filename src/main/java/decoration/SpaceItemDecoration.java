package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the rows of a list: every row gets the left, right, top and bottom spacing set
 * by setSpacing, and each row after the first is further apart from the one before by
 * dividerSpace (above it in a VERTICAL list, to its left in a HORIZONTAL one). All in pixels.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;

    private final int dividerSpace;

    private int left;

    private int right;

    private int top;

    private int bottom;

    public SpaceItemDecoration(int orientation, int dividerSpace) {
        this.orientation = orientation;
        this.dividerSpace = dividerSpace;
    }

    /**
     * Sets the spacing of every row; a list already using this decoration is laid out again.
     */
    public void setSpacing(RecyclerView recyclerView, int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top += dividerSpace;
            } else {
                outRect.left += dividerSpace;
            }
        }
    }
}
