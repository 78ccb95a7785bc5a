/*
 * Reserves a strip of size pixels below each RecyclerView item except the last, and paints the
 * builder's drawable into that strip. getItemOffsets and onDraw both ask isLast, so the space kept
 * and the strips painted cover the same items. A child with no adapter position counts as last and
 * gets neither.
 */
package com.hyphenate.homeland_education.widget.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawn under every item of a RecyclerView except the last one, across the item's width:
 * {@code new HorizontalDividerItemDecoration.Builder(ctx).drawable(R.drawable.x).size(10).build()}.
 * Each item is given that much extra space below it for the divider.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when Builder.drawable was never called; onDraw then paints nothing, but getItemOffsets
     * still reserves the space.
     */
    private final Drawable drawable;
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        this.drawable = builder.drawable;
        this.size = builder.size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Only the bottom edge is offset, so the divider's height is added below each item and
            // widths are untouched.
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and follows translationY, so it
            // moves with an animating item; e.g. bottom 200, margin 4 and translationY 2.6 give
            // top 207 and, with size 10, bounds from 207 to 217.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            drawable.setBounds(child.getLeft(), top, child.getRight(), top + size);
            drawable.draw(c);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 is last; NO_POSITION, which a child being removed can report,
        // is also treated as last.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }

    public static class Builder {
        private final Context context;
        private Drawable drawable;
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder drawable(int drawableRes) {
            // The resource is resolved at once against the builder's context, not at build time.
            this.drawable = ContextCompat.getDrawable(context, drawableRes);
            return this;
        }

        /**
         * @param size divider height in px
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
