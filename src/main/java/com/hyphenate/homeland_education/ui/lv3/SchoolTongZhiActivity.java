/*
 * Shows a paged list of notices fetched from the server, with pull-to-refresh and load-more, and
 * opens AddTongZhiActivity from the title bar's right button. initData registers with EventBus,
 * wires the adapter and the loading listener, then makes the first request, and onDestroy
 * unregisters. The first load, a refresh and any AddTongZhiEvent reset page to 1 and replace the
 * adapter's data. Load-more advances page and appends. The shared page field is rolled back after
 * a failed load-more so the next attempt asks for the same page again.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.SchoolTongZhiAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TongZhiLv3;
import com.hyphenate.homeland_education.eventbusbean.AddTongZhiEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SchoolTongZhiActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;

    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    SchoolTongZhiAdapter adapter;

    @OnClick({R.id.ll_right})
    void ll_right(){
        startActivity(new Intent(this,AddTongZhiActivity.class));
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.school_tongzhi_activity;
    }

    @Override
    protected String setTitleText(){
        return "通知列表";
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy. Until it runs, no
        // AddTongZhiEvent reaches this activity.
        EventBus.getDefault().register(this);
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.add_grey_lv3);
        adapter = new SchoolTongZhiAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        //设置刷新和加载更多
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                page = 1;
                i_t_listNotice(false);
            }

            @Override
            public void onLoadMore() {//加载更多
                // page is incremented before the request because i_t_listNotice reads the field.
                // After the first page, load-more asks for page 2, and a failure sets it back to
                // 1.
                page++;
                i_t_listNotice(true);
            }
        });


        // This spinner is dismissed in both OnSuccess and OnFailure of the request.
        showIndeterminateProgress();
        i_t_listNotice(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddTongZhiEvent(AddTongZhiEvent event){
        // An added notice makes the list reload from the first page, replacing what was shown,
        // instead of appending.
        page = 1;
        i_t_listNotice(false);
    }

    /**
     * Holds only the items of the latest response, not everything the adapter shows.
     */
    List<TongZhiLv3> tongZhiLv3s;

    int page = 1;
    /**
     * Page size sent with every request. page counts from 1 and is the only paging state kept.
     */
    int rows = 15;

    /**
     * Requests one page with the current page, rows and delflag 0. isLoadMore decides whether the
     * result is appended or replaces the adapter data, and which XRecyclerView completion call
     * follows on success.
     */
    private void i_t_listNotice(final boolean isLoadMore){
        String[][] params = {{"page",String.valueOf(page)},{"rows",String.valueOf(rows)},{"delflag","0"}};

        BaseClient.get(this, Gloable.i_t_listNotice, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                tongZhiLv3s = J.getListEntity(baseBean.getData(),TongZhiLv3.class);
                if(isLoadMore){
                    adapter.addData(tongZhiLv3s);
                    recyclerview.loadMoreComplete();
                    // An empty page during load-more only shows a message. page is not
                    // decremented, so a further load-more asks for the next number again.
                    if(tongZhiLv3s.size() == 0){
                        T.show("没有更多数据了");
                    }
                }else {
                    adapter.setData(tongZhiLv3s);
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询通知列表失败");
                if (isLoadMore) {
                    // Only load-more advanced page before the call, so only it is undone. A
                    // refresh keeps page at 1.
                    page--;
                }
                // Both completion calls run regardless of isLoadMore, so whichever loading
                // indicator is showing is stopped.
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

}
