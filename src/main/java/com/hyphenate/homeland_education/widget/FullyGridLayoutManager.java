package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical GridLayoutManager that measures the RecyclerView to the full height of all its rows
 * (unless the height is fixed), so a grid placed inside a ScrollView shows every cell and the
 * page does the scrolling. Every item takes one span; a row is as tall as its tallest cell.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Item count of the last measure. A RecyclerView with a fixed size is not measured again when
     * its data changes, so a layout with a different count asks for a new measure.
     */
    private int measuredItemCount = -1;
    private final Rect insets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // In the pre-layout of an animated change removed positions cannot be fetched: keep the
        // size, as RecyclerView does; the layout check below measures again for a new count.
        if (state.isPreLayout()) {
            setMeasuredDimension(getWidth(), getHeight());
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int spanCount = getSpanCount();
        // A fixed-size RecyclerView measures before it reads the adapter's new count, so only
        // positions both counts know are measured here; the layout check below fixes the rest.
        int itemCount = Math.min(state.getItemCount(), getItemCount());
        measuredItemCount = itemCount;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int cellWidth = (widthSize - horizontalPadding) / spanCount;

        int contentHeight = 0;
        int rowWidth = 0;
        int maxRowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, insets);
            int horizontalUsed = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int childWidthSpec;
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, horizontalUsed, lp.width);
            } else {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.max(0, cellWidth - horizontalUsed), View.MeasureSpec.EXACTLY);
            }
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            rowWidth += view.getMeasuredWidth() + horizontalUsed;
            rowHeight = Math.max(rowHeight,
                    view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom);
            recycler.recycleView(view);
            // End of a row, or the last (possibly partial) row.
            if (i % spanCount == spanCount - 1 || i == itemCount - 1) {
                contentHeight += rowHeight;
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                rowHeight = 0;
                rowWidth = 0;
            }
        }
        contentHeight += getPaddingTop() + getPaddingBottom();

        int width = widthMode == View.MeasureSpec.UNSPECIFIED ? maxRowWidth + horizontalPadding : widthSize;
        int height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : contentHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout() && state.getItemCount() != measuredItemCount) {
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }
}
