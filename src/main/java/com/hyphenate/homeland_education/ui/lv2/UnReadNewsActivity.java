package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.XueTangLv3UnReadAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.UnReadMsgLv3;
import com.hyphenate.homeland_education.eventbusbean.ReadNewsEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程的未读消息（resourceId）。看过之后通知课程列表第 clickPosition 项去掉未读标记。
 */
public class UnReadNewsActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    XueTangLv3UnReadAdapter adapter;
    int resourceId;
    int clickPosition;
    int page = 1;
    int rows = 15;

    @Override
    protected String setTitleText() {
        return "未读消息";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.coupon_can_use_activity;
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);
        clickPosition = getIntent().getIntExtra("clickPosition", -1);
        adapter = new XueTangLv3UnReadAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listUnReadNews(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                listUnReadNews(true);
            }
        });
        showIndeterminateProgress();
        listUnReadNews(false);
    }

    private void listUnReadNews(final boolean isLoadMore) {
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(this, Gloable.i_ListUnReadNews, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (recyclerview == null) {
                    return;
                }
                List<UnReadMsgLv3> list = J.getListEntity(bean.getData(), UnReadMsgLv3.class);
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                    adapter.addData(list);
                    if (list.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerview.refreshComplete();
                    adapter.setData(list);
                    // 消息已经看过，课程列表去掉未读标记
                    if (clickPosition != -1) {
                        EventBus.getDefault().post(new ReadNewsEvent(clickPosition));
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (recyclerview != null) {
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                T.show("查询未读消息失败");
                if (isLoadMore) {
                    page--;
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
