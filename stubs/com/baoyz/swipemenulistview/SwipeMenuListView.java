/* Replacement for the unserved SwipeMenuListView library: a small replacement written from the
 * app's calls. A ListView whose rows reveal menu buttons (made by the SwipeMenuCreator) when swiped
 * left or long-pressed; a button click reports onMenuItemClick(position, menu, index) and, when
 * that returns false, closes the menu. Only one row is open at a time. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Menus are revealed only from the right edge. The library's setSwipeDirection (for menus on the
 * left) and its smoothOpenMenu and smoothCloseMenu calls are not offered here.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open, false to close it */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPING = 1;
    private static final int STATE_SWALLOW = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener menuStateChangeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int state = STATE_NONE;
    private SwipeMenuLayout touchLayout;
    private int touchStartOffset;
    private SwipeMenuLayout openLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A long press on a row reveals its menu too.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof SwipeMenuLayout && ((SwipeMenuLayout) view).getMenuWidth() > 0) {
                    open((SwipeMenuLayout) view);
                    return true;
                }
                return false;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof MenuAdapter) {
            ((MenuAdapter) adapter).notifyChanged();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openLayout = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void open(SwipeMenuLayout layout) {
        if (openLayout != null && openLayout != layout) {
            close(openLayout);
        }
        boolean wasOpen = layout.isOpen() && layout.getOffset() == layout.getMenuWidth();
        layout.setOffset(layout.getMenuWidth());
        openLayout = layout;
        if (!wasOpen && menuStateChangeListener != null) {
            menuStateChangeListener.onMenuOpen(layout.position);
        }
    }

    private void close(SwipeMenuLayout layout) {
        boolean wasOpen = layout == openLayout;
        layout.setOffset(0);
        if (wasOpen) {
            openLayout = null;
            if (menuStateChangeListener != null) {
                menuStateChangeListener.onMenuClose(layout.position);
            }
        }
    }

    private SwipeMenuLayout layoutAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    /** Follows a touch; returns true while it is a swipe (or a tap that only closes the open row). */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = STATE_NONE;
                touchLayout = layoutAt(downX, downY);
                if (openLayout != null) {
                    boolean onOpenMenu = touchLayout == openLayout
                            && downX >= getWidth() - openLayout.getMenuWidth();
                    if (!onOpenMenu) {
                        // A touch elsewhere only closes the open row.
                        close(openLayout);
                        state = STATE_SWALLOW;
                        return true;
                    }
                }
                touchStartOffset = touchLayout == null ? 0 : touchLayout.getOffset();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_SWALLOW) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (state == STATE_NONE && touchLayout != null && touchLayout.getMenuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    state = STATE_SWIPING;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(touchLayout.position);
                    }
                }
                if (state == STATE_SWIPING) {
                    touchLayout.setOffset((int) (touchStartOffset - dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_SWALLOW) {
                    state = STATE_NONE;
                    return true;
                }
                if (state == STATE_SWIPING) {
                    state = STATE_NONE;
                    // Only the distance dragged decides here: past half the menu width opens the
                    // row, anything less closes it. The library also opens on a fast fling
                    // whatever the distance.
                    if (touchLayout.getOffset() > touchLayout.getMenuWidth() / 2) {
                        open(touchLayout);
                    } else {
                        close(touchLayout);
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchLayout.position);
                    }
                    return true;
                }
                return false;
            default:
                return state != STATE_NONE;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean mine = track(ev);
        boolean list = super.onInterceptTouchEvent(ev);
        return mine || list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int before = state;
        boolean mine = ev.getActionMasked() == MotionEvent.ACTION_DOWN ? state != STATE_NONE : track(ev);
        if (mine) {
            if (before == STATE_NONE) {
                // The list had started its own press or scroll; call it off.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onMenuButtonClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
        if (!keepOpen) {
            close(layout);
        }
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout. */
    private class MenuAdapter implements WrapperListAdapter, SwipeMenuLayout.OnMenuButtonClick {
        private final ListAdapter inner;
        private final android.database.DataSetObservable observers = new android.database.DataSetObservable();

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    observers.notifyInvalidated();
                }
            });
        }

        void notifyChanged() {
            if (openLayout != null) {
                openLayout.setOffset(0);
                openLayout = null;
            }
            observers.notifyChanged();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = inner.getView(position, layout == null ? null : layout.getContent(), parent);
            if (layout == null) {
                // A menu is made once for each new row view and is reused on recycling. It never
                // records the row's view type, unlike the library, whose SwipeMenu carries a view
                // type so a creator can build different menus for different types.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), menu, this);
            } else if (layout != openLayout) {
                layout.setOffset(0);
            }
            layout.setContent(content);
            layout.position = position;
            return layout;
        }

        @Override
        public void onMenuButtonClick(SwipeMenuLayout layout, int index) {
            SwipeMenuListView.this.onMenuButtonClick(layout, index);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.unregisterObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
