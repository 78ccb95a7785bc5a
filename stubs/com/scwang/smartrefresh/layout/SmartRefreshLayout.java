/*
 * Replacement for the unserved SmartRefreshLayout 1.1 library (com.scwang.smartrefresh.layout): a small
 * replacement written from the app's calls. A ViewGroup around one content view: pulling the content
 * down at its top past the header height refreshes, pulling it up at its end loads more (and, with
 * auto load-more, a RecyclerView content scrolled to its end loads more by itself).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves by the finger's travel times this. */
    private static final float DRAG_RATE = 0.5f;

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    /** Set once setEnableLoadMore is called; then a load-more listener no longer switches load-more on. */
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    /** > 0: the header is pulled into view; < 0: the footer is. */
    private float offset;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private float lastY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = dp(60);
        footerHeight = dp(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        addView(header);
        addView(footer);
        showIdleTexts();
    }

    private TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    /** The first child that is not the header or footer becomes the content (inflated or added in code). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && child != header && child != footer) {
            content = child;
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The header snaps shut here by setting the offset straight to 0, where the library
        // animates it closed.
        setOffset(0);
        showIdleTexts();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        // The footer snaps back the same way, without the library's closing animation.
        setOffset(0);
        showIdleTexts();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        // The header jumps fully open in one step, where the library animates it open before
        // refreshing.
        setOffset(headerHeight);
        header.setText("正在刷新...");
        // As the original, the listener runs after the header has opened, not inside this call.
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    // ---- refresh and load ----

    private void startRefresh() {
        refreshing = true;
        setOffset(headerHeight);
        header.setText("正在刷新...");
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadMore || refreshing || loading) return;
        loading = true;
        setOffset(-footerHeight);
        footer.setText("正在加载...");
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void showIdleTexts() {
        header.setText("下拉可以刷新");
        footer.setText("上拉加载更多");
    }

    private void setOffset(float value) {
        offset = value;
        header.setTranslationY(offset);
        footer.setTranslationY(offset);
        if (content != null) content.setTranslationY(offset);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getY());
                    return true;
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float next = offset + dy * DRAG_RATE;
                setOffset(pullingDown ? Math.max(0, next) : Math.min(0, next));
                if (pullingDown) {
                    header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    footer.setText(-offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullingDown) {
                        if (offset >= headerHeight) startRefresh();
                        else setOffset(0);
                    } else {
                        if (offset < 0 && (-offset >= footerHeight || enableAutoLoadMore)) startLoadMore();
                        if (!loading) setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void checkStartDrag(float y) {
        if (dragging || refreshing || loading || content == null) return;
        float dy = y - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            dragging = true;
            pullingDown = false;
        }
        if (dragging) lastY = y;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int labelWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(labelWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(labelWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
