package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical LinearLayoutManager that measures the RecyclerView to the full height of all its
 * items (unless the height is fixed), so a list placed inside a ScrollView shows every row and
 * the page does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Item count of the last measure. A RecyclerView with a fixed size is not measured again when
     * its data changes, so a layout with a different count asks for a new measure.
     */
    private int measuredItemCount = -1;
    private final Rect insets = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        // A fixed-size RecyclerView measures before it reads the adapter's new count, so only
        // positions both counts know are measured here; the layout check below fixes the rest.
        int itemCount = Math.min(state.getItemCount(), getItemCount());
        measuredItemCount = itemCount;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, insets);
            int usedWidth = horizontalPadding + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, usedWidth, lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            contentWidth = Math.max(contentWidth, view.getMeasuredWidth() + usedWidth);
            contentHeight += view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            recycler.recycleView(view);
        }
        contentHeight += getPaddingTop() + getPaddingBottom();

        int width;
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            width = contentWidth;
        } else {
            // A vertical list takes the width it is offered, as LinearLayoutManager does.
            width = widthSize;
        }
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
