/*
 * Shows a paged list of TuiGuangRecord rows from the listExpandJson endpoint, filtered by a state
 * string derived from the constructor's position. The XRecyclerView's refresh and load-more
 * listeners both go through listExpandJson, which replaces or appends the adapter data and ends
 * the matching spinner. The first visible showing loads page 1 behind a progress indicator, and
 * later visibility changes reload nothing. Clicking the banner image starts
 * TianXieTuiGuangActivity, and setImageVisible lets a caller hide or show the banner.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TuiGuangJiluAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.ui.TianXieTuiGuangActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

@SuppressLint("ValidFragment")
public class TuiGuangJiluFragment extends BaseLazyFragment {
    /**
     * Sent as the state filter. It stays 0 when position is outside 0 to 3.
     */
    String state = "0";

    TuiGuangJiluAdapter adapter;
    int page = 1;

    int position;
    List<TuiGuangRecord> tuiGuangRecordList;

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.iv_tuiguang_banner)
    ImageView iv_tuiguang_banner;



    @OnClick(R.id.iv_tuiguang_banner) void iv_tuiguang_banner(){
        Intent intent = new Intent(getActivity(), TianXieTuiGuangActivity.class);
        startActivity(intent);
    }

    /**
     * position picks the state filter in initViewsAndEvents.
     */
    public TuiGuangJiluFragment(int position) {
        this.position = position;
    }

    @Override
    protected void onFirstUserVisible() {
        // The progress indicator is dismissed in both callbacks of listExpandJson, on success and
        // on failure.
        showIndeterminateProgress();
        listExpandJson(false);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TuiGuangJiluAdapter(getActivity());
        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listExpandJson(false);

            }

            @Override
            public void onLoadMore() {
                page++;
                listExpandJson(true);

            }
        });


        // Maps positions 0 to 3 to the same digit as a string. This must happen before the first
        // listExpandJson call so that the request carries the right state.
        if (position == 0){
            state = "0";
        }
        if (position == 1){
            state = "1";
        }
        if (position == 2){
            state = "2";
        }
        if (position == 3){
            state = "3";
        }
    }

    private void listExpandJson(final boolean isLoadMore) {
        String[][] ss = {{"pageNo", String.valueOf(page)}, {"pageSize", "15"}, {"state", state}};
        BaseClient.get(getActivity(), Gloable.listExpandJson, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // tuiGuangRecordList holds only the last parsed page; the adapter keeps the
                // combined rows.
                tuiGuangRecordList = J.getListEntity(bean.getData(),TuiGuangRecord.class);
                if (isLoadMore){
                    adapter.addData(tuiGuangRecordList);
                    recyclerview.loadMoreComplete();
                }else {
                    adapter.setData(tuiGuangRecordList);
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore){
                    // Example: onLoadMore moves page from 2 to 3, and a failed request returns it
                    // to 2, so the next load-more asks for page 3 again.
                    page--;
                    recyclerview.loadMoreComplete();
                }else {
                    recyclerview.refreshComplete();
                }
                com.hyphenate.homeland_education.util.T.show("获取推广记录失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tuiguang_jilu_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * visible takes View.VISIBLE, View.INVISIBLE or View.GONE. The banner must already be bound,
     * because this sets its visibility directly.
     */
    public void setImageVisible(int visible){
        iv_tuiguang_banner.setVisibility(visible);
    }
}
