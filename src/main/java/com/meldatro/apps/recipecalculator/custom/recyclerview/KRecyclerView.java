/*
 * Shows a row built from given data over a RecyclerView whose adapter has no rows.
 * setRecyclerEmptyData inflates the item_data binding once and rebinds it. showsEmptyData decides
 * on each measure, layout and draw pass whether that row applies. onMeasure sizes the row to the
 * list's inner width and, unless the height is exact, lets the list grow to fit it; onLayout
 * places it at the top-left padding corner; dispatchDraw paints it after the children. The row is
 * never added as a child view, so the list measures, places and paints it itself.
 */
package com.meldatro.apps.recipecalculator.custom.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.R;

import app.databinding.ItemDataBinding;
import model.ItemData;

/**
 * RecyclerView that, once given empty data (setRecyclerEmptyData), shows that data's row
 * (layout item_data) in its place while its adapter has no rows.
 */
public class KRecyclerView extends RecyclerView {
    /**
     * Null until setRecyclerEmptyData is first called; while it is null, showsEmptyData is false
     * and the list behaves as a plain RecyclerView.
     */
    private ItemDataBinding emptyBinding;

    public KRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the list a vertical LinearLayoutManager unless it already has a layout manager.
     */
    public void initialize() {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /**
     * Sets the row shown while the list is empty.
     */
    public void setRecyclerEmptyData(ItemData itemData) {
        // Inflated once and without a parent, so later calls only rebind new data on the same
        // view.
        if (emptyBinding == null) {
            emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_data, null, false);
        }
        emptyBinding.setVariable(3, itemData);
        emptyBinding.executePendingBindings();
        // The row may change size and is not a child, so the list must measure, lay out and paint
        // it again itself.
        requestLayout();
        invalidate();
    }

    private boolean showsEmptyData() {
        Adapter<?> adapter = getAdapter();
        // No adapter counts as empty, so the row also shows before an adapter is set.
        return emptyBinding != null && (adapter == null || adapter.getItemCount() == 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The list's own measurement runs first, and the empty row is sized from its result.
        super.onMeasure(widthSpec, heightSpec);
        if (!showsEmptyData()) {
            return;
        }
        View emptyView = emptyBinding.getRoot();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Clamped at 0 so padding wider than the list never yields a negative size spec.
        int width = Math.max(getMeasuredWidth() - horizontalPadding, 0);
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            int height = Math.max(getMeasuredHeight() - verticalPadding, 0);
            emptyView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            // A list that wraps its rows grows to the height of the empty row.
            emptyView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Example: a 120-pixel row plus 32 of vertical padding asks for 152. Under AT_MOST 100
            // resolveSize gives 100, and under UNSPECIFIED it gives 152.
            int height = resolveSize(emptyView.getMeasuredHeight() + verticalPadding, heightSpec);
            // Taking the larger value keeps any height the list already measured, so the row can
            // only make the list taller.
            setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (showsEmptyData()) {
            View emptyView = emptyBinding.getRoot();
            // dispatchDraw reads back the left and top set here.
            emptyView.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + emptyView.getMeasuredWidth(),
                    getPaddingTop() + emptyView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the row paints above anything else the list draws.
        super.dispatchDraw(canvas);
        if (showsEmptyData()) {
            View emptyView = emptyBinding.getRoot();
            // The canvas is restored to the saved count, so the translation does not shift later
            // drawing.
            int save = canvas.save();
            canvas.translate(emptyView.getLeft(), emptyView.getTop());
            emptyView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
