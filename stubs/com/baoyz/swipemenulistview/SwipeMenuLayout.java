/* Replacement for the unserved SwipeMenuListView library: a small replacement written from the
 * app's calls. One row: the adapter's view, with the menu buttons laid out just past its right
 * edge; scrolling the row left by up to the menu's width reveals them. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

class SwipeMenuLayout extends ViewGroup {

    interface OnMenuButtonClick {
        void onMenuButtonClick(SwipeMenuLayout layout, int index);
    }

    final SwipeMenu menu;
    private final LinearLayout menuView;
    private View content;
    int position;

    /**
     * Each button shows only the item's icon. The library's menu buttons can also show a title set
     * on the SwipeMenuItem.
     */
    SwipeMenuLayout(Context context, SwipeMenu menu, final OnMenuButtonClick listener) {
        super(context);
        this.menu = menu;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout button = new LinearLayout(context);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(item.getIcon());
                button.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    View getContent() {
        return content;
    }

    void setContent(View view) {
        if (content == view) {
            return;
        }
        if (content != null) {
            removeView(content);
        }
        content = view;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    int getMenuWidth() {
        int w = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            w += item.getWidth();
        }
        return w;
    }

    /** How far the menu is revealed, 0 (closed) to the menu width (open). */
    void setOffset(int offset) {
        // The row jumps straight to the clamped offset with scrollTo and does not animate. The
        // library scrolls its menu open or closed smoothly with a Scroller.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), offset)), 0);
    }

    int getOffset() {
        return getScrollX();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int hSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
            height = content.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        if (content != null) {
            content.layout(0, 0, w, h);
        }
        menuView.layout(w, 0, w + menuView.getMeasuredWidth(), h);
    }
}
