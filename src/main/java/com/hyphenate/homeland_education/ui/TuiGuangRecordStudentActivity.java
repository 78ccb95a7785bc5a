/*
 * Student-side promotion screen. It shows a paged list of promotion records, the start and end
 * times of the promotion period, an optional banner that leads to a form, and a QR-code entry
 * point. initData starts three independent requests: getExpandAward fills the time text,
 * listExpandJson loads the first page, and m_showExpandTips sets the banner's visibility. page
 * follows the same rule as the other screen: reset on refresh, raised on load-more, lowered when a
 * load-more fails.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TuiGuangJiluStudentAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.TuiGuangQrCodeDialog;
import com.hyphenate.homeland_education.fragment.TuiGuangRecord;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiGuangRecordStudentActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_shijian)
    TextView tv_shijian;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.iv_test)
    ImageView iv_test;
    @Bind(R.id.iv_tuiguang_banner)
    ImageView iv_tuiguang_banner;
    TuiGuangJiluStudentAdapter adapter;
    User user;
    TuiGuangQrCodeDialog tuiGuangQrCodeDialog;
    /**
     * Sent as the filter on every list request; no method here changes it from "0".
     */
    String state = "0";
    int page = 1;
    /**
     * Holds only the most recently received page; the adapter keeps the full list.
     */
    List<TuiGuangRecord> tuiGuangRecordList;

    @OnClick(R.id.iv_qrcode)
    void iv_qrcode() {
        // With no user, this tap only starts getUserInfo and does not open the screen. A later tap
        // opens it once that request has filled user.
        if (user == null){
            T.show("未获取到个人信息");
            getUserInfo();
        }else {
            Intent intent = new Intent(this, MyQrCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user",user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_tuiguang_banner)
    void iv_tuiguang_banner() {
        Intent intent = new Intent(this, TianXieTuiGuangActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuiguang_recod_student_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {
         // The intent must carry extras. user may still be null here, which iv_qrcode handles.
         user = (User) getIntent().getExtras().getSerializable("user");
    tuiGuangQrCodeDialog = new TuiGuangQrCodeDialog(this);
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    adapter = new TuiGuangJiluStudentAdapter(this);
    recyclerview.setAdapter(adapter);
    recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            page =1;
            listExpandJson(false);
        }

        @Override
        public void onLoadMore() {
            page++;
            listExpandJson(true);
        }
    });
    // The three responses can arrive in any order. Only the list callbacks dismiss the progress
    // indicator.
    getExpandAward();
    showIndeterminateProgress();
    listExpandJson(false);
    m_showExpandTips();
}

    private void listExpandJson(final boolean isLoadMore) {
        // The parameter names are pageNo and pageSize, and the page size is fixed at 15.
        String[][] params = {{"pageNo", String.valueOf(page) }, { "pageSize", "15" },{ "state", state }};
        BaseClient.get(this, Gloable.listExpandJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                tuiGuangRecordList = J.getListEntity(bean.getData(), TuiGuangRecord.class);
                // No empty view and no end-of-data toast here, so an empty load-more page simply
                // appends nothing.
                if (isLoadMore) {
                    adapter.addData(tuiGuangRecordList);
                    recyclerview.loadMoreComplete();
                } else {
                    adapter.setData(tuiGuangRecordList);
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取推广记录失败");
                if (isLoadMore) {
                    // Lowering page after a failed load-more makes the next load-more retry the
                    // same page.
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
            }
        });
    }

    private void getExpandAward() {
        BaseClient.get(this, Gloable.getExpandAward, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    // The data is parsed as one JSON object. A missing expandStartTime,
                    // expandEndTime or awardMoney throws and leaves tv_shijian unchanged.
                    JSONObject object = new JSONObject(bean.getData());
                    String expandStartTime = object.getString("expandStartTime");
                    String expandEndTime = object.getString("expandEndTime");
                    object.getString("awardMoney");
                    tv_shijian.setText("活动起止：" + expandStartTime + "至" + expandEndTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            // On failure the time text keeps whatever the layout set.
            @Override
            public void OnFailure(Response<String> response) {

            }
        });
    }

    private void m_showExpandTips() {
        BaseClient.get(this, Gloable.m_showExpandTips, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    String show = object.getString("show");
                    // Only the exact string "true" shows the banner and any other value hides it;
                    // a parse error leaves the visibility unchanged.
                    if (show.equals("true")){
                        iv_tuiguang_banner.setVisibility(View.VISIBLE);
                    }else {
                        iv_tuiguang_banner.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {

            }
        });
    }

    private void getUserInfo() {
        String[][] params = new String[][]{};
        BaseClient.get(this, Gloable.getUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Overwrites user with the fetched profile; if parsing yields null, the next QR
                // tap asks again.
                user = J.getEntity(bean.getData(), User.class);
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("请检查网络连接");
            }
        });
    }
}
