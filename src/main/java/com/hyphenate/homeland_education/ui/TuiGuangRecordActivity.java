/*
 * Shows the user's promotion list page by page, with a count of people promoted and the user's own
 * referrer, and lets the user add a referrer by scanning a code. initData picks the list endpoint
 * from the isFromDaSai extra. It routes pull-to-refresh and load-more to i_t_my_tuiguang, then
 * starts the first list request and i_getMyRela together. page is shared state: refresh resets it
 * to 1, load-more increments it, and a failed load-more rolls it back. A successful scan returns
 * through onActivityResult to m_supplementRelaction, which saves the relation and then re-reads
 * the referrer.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.MyTuiGuangAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.fragment.TuiGuangRecord;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiGuangRecordActivity extends BaseEHetuActivity {

    /**
     * Read from the intent extras in initData; true selects the getMyRelationByTimeList endpoint.
     */
    boolean isFromDaSai;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.tv_tuiguang_shouyi)
    TextView tv_tuiguang_shouyi;
    @Bind(R.id.tv_add_tuiguang)
    TextView tv_add_tuiguang;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.bt_person_count)
    Button bt_person_count;
    MyTuiGuangAdapter adapter;
    User user;
    /**
     * Stays empty until initData sets it, so list requests must not start before initData.
     */
    String currentUrl = "";
    /**
     * One-based page number sent with every list request; with rows fixed at 15, page 3 asks for
     * records 31 to 45.
     */
    int page = 1;
    int rows = 15;
    /**
     * Holds only the most recently received page; the adapter keeps the accumulated list.
     */
    List<TuiGuangRecord> tuiGuangRecords;
    /**
     * Stays null until i_getMyRela succeeds; tv_add_tuiguang and the button label both depend on
     * it.
     */
    TuiGuangRecord myRecord;
    public final static int REQ_ADD_TUIGUANG = 1120;

    @OnClick(R.id.ll_right)
    void ll_right() {
        Intent intent = new Intent(this, MyQrCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putBoolean("isFromTuiguang", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_add_tuiguang)
    void tv_add_tuiguang() {
        // If i_getMyRela has not answered yet or has failed, myRecord is null and the tap opens
        // the scanner. Once a nonzero relationId has been loaded, the tap does nothing.
        if (myRecord == null || myRecord.getRelationId() ==0) {//当myRecord存在时,代表存在上级推广人
            Intent intent = new Intent(this, ZXingScanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isScanTuiGuang", true);
            intent.putExtras(bundle);
            startActivityForResult(intent,REQ_ADD_TUIGUANG);
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuiguang_recod_activity;
    }

    @Override
    protected void initData() {
        // The intent must carry extras. A missing isFromDaSai reads as false, which selects the
        // i_t_my_tuiguang endpoint.
        user = (User) getIntent().getExtras().getSerializable("user");
        isFromDaSai = getIntent().getExtras().getBoolean("isFromDaSai");
        if (isFromDaSai){
            currentUrl = Gloable.getMyRelationByTimeList;
        }else {
            currentUrl = Gloable.i_t_my_tuiguang;
        }
        adapter = new MyTuiGuangAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_t_my_tuiguang(false);

            }

            @Override
            public void onLoadMore() {
                // page is raised before the request so that the request asks for the next page;
                // OnFailure lowers it again.
                page++;
                i_t_my_tuiguang(true);
            }
        });
        // The progress indicator is dismissed only by the list callbacks, not by i_getMyRela.
        showIndeterminateProgress();
        i_t_my_tuiguang(false);
        i_getMyRela();

    }

    private void i_t_my_tuiguang(final boolean isLoadMore) {
        String[][] params = {{"page", String.valueOf(page)}, {"rows", String.valueOf(rows)}};
        BaseClient.get(this, currentUrl, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                tuiGuangRecords = J.getListEntity(bean.getData(), TuiGuangRecord.class);
                if (isLoadMore) {
                    // Load-more appends the page. An empty page only shows a toast; the empty view
                    // is not toggled here.
                    adapter.addData(tuiGuangRecords);
                    recyclerview.loadMoreComplete();
                    if (tuiGuangRecords.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    // Refresh replaces the whole list, and an empty first page swaps the list for
                    // ll_empty_view.
                    adapter.setData(tuiGuangRecords);
                    recyclerview.refreshComplete();
                    if (tuiGuangRecords.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
                try {
                    // The head count comes from the response map, not from the list data. A
                    // missing promotionNum or totalRevenue throws and leaves the button text
                    // unchanged.
                    JSONObject object = new JSONObject(bean.getMap());
                    int count = object.getInt("promotionNum");
                    object.getInt("totalRevenue");
                    bt_person_count.setText(count + "人");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询推广列表失败");
                if (isLoadMore) {
                    // Rollback example: if loading page 3 fails, page returns to 2, so the next
                    // load-more asks for page 3 again.
                    page--;
                }
                // Both loading indicators are ended whichever one started the request.
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns no OK result and changes nothing.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_ADD_TUIGUANG:
                    m_supplementRelaction(data.getExtras().getString("lv3UserId"),data.getExtras().getString("selfUserId"));
                    break;
            }
        }
    }

    private void m_supplementRelaction(String lv3UserId, String selfUserId) {
        String[][] params = null;
        // lv3UserId takes precedence. selfUserId is sent only when lv3UserId is empty, and when
        // both are empty params stays null and the request is sent without parameters.
        if (!TextUtils.isEmpty(lv3UserId)) {
           params = new String[][] {{ "lv3UserId", lv3UserId }};
        }else {
            if (!TextUtils.isEmpty(selfUserId)) {
                params = new String[][] {{ "selfUserId", selfUserId }};
            }
        }
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.m_supplementRelaction, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()){
                  T.show("补填推广关系成功");
                  // Re-reading the referrer turns the label gray, and later taps on it are
                  // ignored.
                  i_getMyRela();//获取自己的推广人
                }else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                    T.show("补填推广关系失败");
            }
        });
    }

    public void i_getMyRela() {
        BaseClient.get(this, Gloable.i_getMyRela, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    myRecord = J.getEntity(bean.getData(), TuiGuangRecord.class);
                    // A relationId of 0 counts as having no referrer, the same as a null record,
                    // and the label shows the red prompt.
                    if (myRecord != null && myRecord.getRelationId() != 0) {
                        tv_add_tuiguang.setText("我的推荐人:" + myRecord.getFullName());
                        tv_add_tuiguang.setTextColor(Color.GRAY);
                    }else {
                        tv_add_tuiguang.setText("点击添加推荐人");
                        tv_add_tuiguang.setTextColor(Color.RED);
                    }

                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询我的推荐人失败");
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "我的推广";
    }
}
