/*
 * Lists the current user's award records. initData sets up the list, shows a progress indicator
 * and requests the records. The success handler fills the adapter and swaps between the list and
 * the empty view. Pull-to-refresh and each LingJiangEvent re-run the same request, so a claim made
 * on another screen shows up here. EventBus registration spans initData to onDestroy.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.dasai.HuoJiangRecordAdapter;
import com.hyphenate.homeland_education.bean.Award;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.LingJiangEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HuoJiangRecordActivity extends BaseEHetuActivity {


    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    HuoJiangRecordAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.huojiang_record_activity;
    }

    @Override
    protected String setTitleText() {
        return "获奖记录";
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        adapter = new HuoJiangRecordAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Only pull-to-refresh is enabled; the request carries no page parameter, so each refresh
        // reloads the whole list and onLoadMore does nothing.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                module_listAwardsRecord();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // This progress is dismissed in both OnSuccess and OnFailure; later refreshes reach those
        // dismiss calls without a matching show.
        showIndeterminateProgress();
        module_listAwardsRecord();
    }

    /**
     * Replaced as a whole by each successful response rather than appended to.
     */
    List<Award> awardList;

    private void module_listAwardsRecord() {
        // Sent as query pairs: idType "0" and the user id read from ShapUser.
        String[][] params1 = {{"idType", "0"},
                {"userId", ShapUser.getString("key_user_hx_id")}
        };
        BaseClient.get(this, Gloable.module_listAwardsRecord, params1, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean info) {
                dismissIndeterminateProgress();
                awardList = J.getListEntity(info.getData(), Award.class);
                adapter.setData(awardList);
                // Ends the pull-to-refresh animation; it is called on both outcomes so the header
                // does not keep spinning.
                recyclerview.refreshComplete();
                // An empty result hides the list and shows the empty view; a later non-empty
                // refresh swaps them back.
                if (awardList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // On failure the adapter keeps whatever data it last received.
                recyclerview.refreshComplete();
                T.show("查询获奖记录失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reloads on every LingJiangEvent so claimed awards show their new state.
     */
    @Subscribe
    public void onLingJiangEvent(LingJiangEvent event){
        module_listAwardsRecord();
    }
}
