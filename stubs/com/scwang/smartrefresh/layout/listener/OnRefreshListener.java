/*
 * Replacement for the unserved SmartRefreshLayout 1.1 library (com.scwang.smartrefresh.layout): a small
 * replacement written from the app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
