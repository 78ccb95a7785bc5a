/*
 * Replacement for the unserved XRecyclerView library (com.jcodecraeer.xrecyclerview): a small
 * replacement written from the app's calls. A RecyclerView whose adapter is wrapped so that a
 * pull-to-refresh header, the added header views and a load-more footer sit around the items.
 * Pulling down at the top past the threshold calls onRefresh; coming to rest at the end of the list
 * calls onLoadMore.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    // View types of the wrapped adapter that belong to this view, not to the caller's adapter.
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    private static final int HEADER_MAX = 100;
    /** The header grows by the finger's travel divided by this. */
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;
    private final TextView refreshText;
    private final LinearLayout footView;
    private final int refreshThreshold;

    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private RecyclerView.Adapter<?> innerAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean isLoadingData;
    private boolean noMore;
    private int headerHeight;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int h = headersCount();
            wrapAdapter.notifyItemMoved(fromPosition + h, toPosition + h);
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(10);
        refreshThreshold = dp(60);

        refreshHeader = new LinearLayout(context);
        refreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        // The library's header shows its own arrow image from the start. Here no arrow shows until
        // setArrowImageView supplies one.
        arrowView.setVisibility(GONE);
        refreshHeader.addView(arrowView, new LinearLayout.LayoutParams(dp(20), dp(20)));
        refreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        refreshProgress.setVisibility(GONE);
        refreshHeader.addView(refreshProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        refreshText = new TextView(context);
        refreshText.setTextColor(Color.GRAY);
        refreshText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        refreshText.setPadding(pad, 0, 0, 0);
        refreshHeader.addView(refreshText);

        footView = new LinearLayout(context);
        footView.setOrientation(LinearLayout.HORIZONTAL);
        footView.setGravity(Gravity.CENTER);
        footView.setPadding(0, pad, 0, pad);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall),
                new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView footText = new TextView(context);
        footText.setText("正在加载...");
        footText.setTextColor(Color.GRAY);
        footText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footText.setPadding(pad, 0, 0, 0);
        footView.addView(footText);
        footView.setVisibility(GONE);

        showPullState();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) return;
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshing = false;
            setHeaderHeight(0);
        }
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            footView.setVisibility(GONE);
        }
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * The original picks one of its animated indicator styles by number; this replacement shows the
     * platform spinner for every style, so the number is not used.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /** As setRefreshProgressStyle: the footer always shows the platform spinner. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The arrow shown in the pull header before the refresh starts. */
    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
        if (!refreshing) arrowView.setVisibility(VISIBLE);
    }

    /** Adds a view shown above the adapter's items (below the pull header). */
    public void addHeaderView(View view) {
        if (headerViews.size() >= HEADER_MAX) throw new IllegalStateException("too many header views");
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** Ends a refresh: the header closes and a new pull can start. */
    public void refreshComplete() {
        // Here the header snaps shut at once. The library's header first shows a finished state
        // and then slides closed.
        refreshing = false;
        setHeaderHeight(0);
        showPullState();
    }

    /** Ends a load-more: the footer hides and the next arrival at the end loads again. */
    public void loadMoreComplete() {
        isLoadingData = false;
        footView.setVisibility(GONE);
    }

    /** With true, arriving at the end loads no more until it is set back to false. */
    public void setNoMore(boolean noMore) {
        // Here, passing true hides the footer. The library's footer stays in view and shows a
        // no-more message.
        this.noMore = noMore;
        isLoadingData = false;
        footView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) innerAdapter.unregisterAdapterDataObserver(dataObserver);
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        wrapSpanSizeLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        wrapSpanSizeLookup();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && wrapAdapter != null && isOnTop()
                        && (dy > 0 || headerHeight > 0)) {
                    setHeaderHeight((int) (headerHeight + dy / DRAG_RATE));
                    if (headerHeight >= refreshThreshold) {
                        showReleaseState();
                    } else {
                        showPullState();
                    }
                    if (headerHeight > 0) return true;
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerHeight > 0) {
                    if (headerHeight >= refreshThreshold) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || isLoadingData || noMore || refreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) return;
        int lastDataPosition = wrapAdapter.getItemCount() - 2; // the footer is the last item
        // The library also requires more items than are laid out before it loads more. This check
        // lacks that condition, so a list short enough to fit on screen can trigger onLoadMore as
        // soon as scrolling stops.
        if (lastVisiblePosition(layoutManager) >= lastDataPosition) {
            isLoadingData = true;
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshThreshold);
        arrowView.setVisibility(GONE);
        refreshProgress.setVisibility(VISIBLE);
        // The library's header also shows the time of the last refresh. This stub shows only the
        // spinner and this text.
        refreshText.setText("正在刷新...");
        if (loadingListener != null) loadingListener.onRefresh();
    }

    private void showPullState() {
        arrowView.setRotation(0);
        arrowView.setVisibility(arrowView.getDrawable() != null ? VISIBLE : GONE);
        refreshProgress.setVisibility(GONE);
        refreshText.setText("下拉刷新");
    }

    private void showReleaseState() {
        arrowView.setRotation(180);
        refreshText.setText("释放立即刷新");
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = headerHeight;
        refreshHeader.setLayoutParams(lp);
    }

    /** In a grid, the pull header, the header views and the footer take a whole row. */
    private void wrapSpanSizeLookup() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        if (grid.getSpanSizeLookup() instanceof HeaderSpanSizeLookup) return;
        grid.setSpanSizeLookup(new HeaderSpanSizeLookup(grid, grid.getSpanSizeLookup()));
    }

    private final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup inner;

        HeaderSpanSizeLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null || !wrapAdapter.isData(position)) return grid.getSpanCount();
            return inner.getSpanSize(position - headersCount());
        }
    }

    /** At the top when the pull header (position 0) is laid out with nothing scrolled above it. */
    private boolean isOnTop() {
        LayoutManager layoutManager = getLayoutManager();
        View first = layoutManager == null ? null : layoutManager.findViewByPosition(0);
        return first != null && first.getTop() >= getPaddingTop();
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = last[0];
            for (int p : last) max = Math.max(max, p);
            return max;
        }
        return layoutManager.getPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
    }

    private int headersCount() {
        return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
    }

    private static boolean isReservedType(int type) {
        return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER
                || (type >= HEADER_INIT_INDEX && type < HEADER_INIT_INDEX + HEADER_MAX);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static final class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the pull header, the header views and the footer around the caller's items. */
    @SuppressWarnings("unchecked")
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isData(int position) {
            int p = position - headersCount();
            return p >= 0 && p < adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int p = position;
            if (pullRefreshEnabled) {
                if (p == 0) return TYPE_REFRESH_HEADER;
                p--;
            }
            if (p < headerViews.size()) return HEADER_INIT_INDEX + p;
            p -= headerViews.size();
            if (p < adapter.getItemCount()) {
                int type = adapter.getItemViewType(p);
                if (isReservedType(type)) {
                    throw new IllegalStateException("XRecyclerView reserves view types 10000 to 10101");
                }
                return type;
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isData(position) ? adapter.getItemId(position - headersCount()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) return new SimpleViewHolder(refreshHeader);
            if (viewType == TYPE_FOOTER) return new SimpleViewHolder(footView);
            if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + HEADER_MAX) {
                return new SimpleViewHolder(headerViews.get(viewType - HEADER_INIT_INDEX));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isData(position)) adapter.onBindViewHolder(holder, position - headersCount());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isData(position)) adapter.onBindViewHolder(holder, position - headersCount(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isReservedType(holder.getItemViewType())) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) adapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return isReservedType(holder.getItemViewType()) || adapter.onFailedToRecycleView(holder);
        }

    }
}
