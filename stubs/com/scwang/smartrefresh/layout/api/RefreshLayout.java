/*
 * Replacement for the unserved SmartRefreshLayout 1.1 library (com.scwang.smartrefresh.layout): a small
 * replacement written from the app's calls. The interface the listeners receive; SmartRefreshLayout
 * implements it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Closes the header after a refresh. */
    RefreshLayout finishRefresh();

    /** Closes the footer after a load-more. */
    RefreshLayout finishLoadMore();

    /** Opens the header and calls the refresh listener; false when a refresh or load is running. */
    boolean autoRefresh();

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the list starts loading more without a pull past the footer. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
