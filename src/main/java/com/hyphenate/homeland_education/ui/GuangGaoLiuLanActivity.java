/*
 * Shows paged browse records for the object whose id arrives as the leafletId extra, along with
 * its total and today's visit counts. formType, also taken from the intent, is sent as objectType
 * and chooses the screen title. initData starts two independent requests. listBrowseByObjectId
 * loads page 1 into the list, and i_selectBrowserCount fills the two counts. Pull-to-refresh
 * resets page and load-more increments it, and both reuse the list request.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GuangGaoLiuLanAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GuangGaoBrowse;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuangGaoLiuLanActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.tv_all_fangwen)
    TextView tv_all_fangwen;
    @Bind(R.id.tv_today_fangwen)
    TextView tv_today_fangwen;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    GuangGaoLiuLanAdapter adapter;

    int page =1;
    int rows = 15;

    List<GuangGaoBrowse> guangGaoBrowseList;
    /**
     * Sent as objectId to both requests. Depending on formType, it may identify a classroom rather
     * than an ad.
     */
    String leafletId;
    String formType;//0学堂 其他为广告

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.guanggao_liulan_activity;
    }

    @Override
    protected String setTitleText() {
        // formType is assigned in initData, so this must be called only after initData; a null
        // formType would throw here.
        if (formType.equals("0"))
            return "学堂访问记录";
        else
            return "广告访问记录";
    }

    @Override
    protected void initData() {

        // getExtras() is dereferenced directly, so the starting intent must carry an extras
        // Bundle.
        leafletId = getIntent().getExtras().getString("leafletId");
        // Defaults to "1" when the extra is absent, so a caller that passes only leafletId gets
        // the ad title and ad records.
        formType = getIntent().getExtras().getString("formType","1");

        adapter = new GuangGaoLiuLanAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                listBrowseByObjectId(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                listBrowseByObjectId(true);
            }
        });

        showIndeterminateProgress();
        listBrowseByObjectId(false);

        // The count request runs alongside the list request and does not touch the progress
        // indicator.
        i_selectBrowserCount();
    }

    /**
     * Reads page when it is called, so callers change page first. Cached responses are ignored.
     */
    private void listBrowseByObjectId(final boolean isLoadMore) {
        String[][] params = {
                {"objectId",leafletId},
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"objectType", formType}
        };
        BaseClient.get(this, Gloable.i_listBrowseRecord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();

                // The field holds only the page just received, not every record loaded so far.
                guangGaoBrowseList = J.getListEntity(baseBean.getData(),GuangGaoBrowse.class);

                if (isLoadMore) {
                    adapter.addData(guangGaoBrowseList);
                    recyclerview.loadMoreComplete();
                } else {
                    adapter.setData(guangGaoBrowseList);
                    recyclerview.refreshComplete();

                    // Only a refresh toggles the empty view; an empty load-more page simply
                    // appends nothing.
                    if (guangGaoBrowseList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Both completion calls are made because the failure may come from either a refresh or
            // a load-more. After a failed load-more, page goes back.
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();

                T.show("获取浏览记录失败");
                if (isLoadMore) {
                    page--;
                }
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });

    }
    
    /**
     * Counts are fetched once, at start; refreshing the list does not update them. The data is
     * parsed as a JSON object. A missing totalCount or todayCount key throws JSONException, which
     * is only printed, and the text views keep their earlier content.
     */
    private void i_selectBrowserCount() {
        String[][] params = {
                {"objectId",leafletId}
        };
        BaseClient.get(this, Gloable.i_selectBrowserCount, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    JSONObject object = new JSONObject(baseBean.getData());
                    tv_all_fangwen.setText(object.getString("totalCount"));
                    tv_today_fangwen.setText(object.getString("todayCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // The count views are left unchanged on failure.
                T.show("查询今日浏览量失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
    
}
