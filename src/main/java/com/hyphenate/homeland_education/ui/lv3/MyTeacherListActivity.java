/*
 * Shows a list of teachers fetched from the i_t_listRector endpoint and handed to
 * MyTeacherListAdapter. The list loads once in initData behind a progress indicator, again on
 * pull-to-refresh, and again whenever a ScanAddTeacherEvent is posted on the default EventBus.
 * Registration in initData is paired with unregistration in onDestroy. The right-hand title icon
 * opens a popup menu anchored to its container.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.MyTeacherListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;
import com.hyphenate.homeland_education.eventbusbean.ScanAddTeacherEvent;
import com.hyphenate.homeland_education.popupwindow.lv3.MyTeacherListTopMenuPop;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTeacherListActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    MyTeacherListAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_teacher_list_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的老师";
    }
    List<MyTeacherLv3> myTeacherLv3s;


    @Override
    protected void initData() {
        // Registered here so that onScanAddTeacherEvent can refetch the list. onDestroy
        // unregisters so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.three_point_menu_grey);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyTeacherListAdapter(this);
        recyclerview.setAdapter(adapter);
        // Only pull-to-refresh is used. The endpoint is called with no paging parameters, so
        // onLoadMore stays empty.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                i_t_listRector();
            }
            @Override
            public void onLoadMore() {

            }
        });
        // Only the first load shows the progress indicator. Refreshes rely on the pull header,
        // though every callback still dismisses the indicator.
        showIndeterminateProgress();
        i_t_listRector();
    }

    /**
     * Each call replaces the whole list. On success the parsed data goes to the adapter. When the
     * server reports failure, its message is shown and the old list stays. Both callbacks call
     * refreshComplete so the refresh header stops.
     */
    private void i_t_listRector() {
        BaseClient.get(this, Gloable.i_t_listRector, (String[][]) null,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        dismissIndeterminateProgress();
                        if (baseBean.isSuccess()) {
                            myTeacherLv3s=J.getListEntity(baseBean.getData(),MyTeacherLv3.class);
                            adapter.setData(myTeacherLv3s);
                        } else {
                            T.show(baseBean.getMsg());
                        }
                        recyclerview.refreshComplete();
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        // A network failure leaves the adapter's current data untouched.
                        recyclerview.refreshComplete();
                        T.show("查询老师列表失败");
                    }

                    @Override
                    public void onCacheSuccess(String data) {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onScanAddTeacherEvent(ScanAddTeacherEvent event) {
        i_t_listRector();

    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        MyTeacherListTopMenuPop myTeacherListTopMenuPop = new MyTeacherListTopMenuPop(this);
        myTeacherListTopMenuPop.showPopupWindow(ll_right);
    }
}
