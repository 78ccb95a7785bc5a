/*
 * Lists unused coupons page by page and returns the chosen one to the caller. Refresh resets page
 * to 1 and replaces the data, and load-more advances page and appends. Both go through
 * getCouponList, which sends page, rows and state 0. Tapping a coupon sets RESULT_OK with its
 * couponId and its getT2 value as price, then finishes.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.CouponAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Coupon;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 选择可用的优惠券：点一张券，把 "couponId" 和面额 "price" 返回给打开它的页面。
 */
public class CouponCanUseActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    CouponAdapter adapter;
    /**
     * Next page to request; load-more increments it before the request, and a failed load-more
     * decrements it again.
     */
    int page = 1;
    int rows = 15;

    @Override
    protected String setTitleText() {
        return "选择优惠券";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.coupon_can_use_activity;
    }

    @Override
    protected void initData() {
        // type 0: 未使用的券
        adapter = new CouponAdapter(this, 0);
        adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onClick(Coupon coupon) {
                Intent data = new Intent();
                data.putExtra("couponId", coupon.getCouponId());
                data.putExtra("price", coupon.getT2());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCouponList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getCouponList(true);
            }
        });
        // Progress covers only the first load; pull refresh and load-more rely on the list's own
        // indicators.
        showIndeterminateProgress();
        getCouponList(false);
    }

    private void getCouponList(final boolean isLoadMore) {
        // page and rows are sent as strings, and state is fixed at 0, the same value as the
        // adapter type.
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"state", "0"},
        };
        BaseClient.get(this, Gloable.i_listCoupon, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The response may arrive after unbind has cleared the list view.
                if (recyclerview == null) {
                    return;
                }
                List<Coupon> list = J.getListEntity(bean.getData(), Coupon.class);
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                    adapter.addData(list);
                    // An empty page ends with a message, but page keeps its incremented value.
                    if (list.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerview.refreshComplete();
                    adapter.setData(list);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // Undoes the increment from onLoadMore so the same page is requested next time; a
                // failed load of page 3 sets page back to 2.
                if (isLoadMore) {
                    page--;
                }
                if (recyclerview != null) {
                    // Both completion calls are made because a failure can end either a refresh or
                    // a load-more.
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                T.show("查询优惠券失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
