/*
 * First step of course selection: it shows the resources returned for the current user and opens
 * ChoosePushKeCheng2Activity for the tapped one. getGroupInfo loads the list without parameters,
 * both on first display and on pull-to-refresh, and stores it in resourceBeanList. Item clicks
 * index that list by position. When the second screen returns RESULT_OK, its "datas" list is
 * passed on unchanged under "pushkecheng" and this screen finishes too, so both steps close
 * together.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PushKeChengLv01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

public class ChoosePushKeChengActivity extends BaseEHetuActivity {

    /**
     * Request code for the second-step screen, matched again in onActivityResult.
     */
    public static final int CHOOSE_CATALOG = 1211;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    PushKeChengLv01Adapter pushKeChengLv01Adapter;

    List<ResourceBean> resourceBeanList;

    @Override
    protected void initData() {
        pushKeChengLv01Adapter = new PushKeChengLv01Adapter(ChoosePushKeChengActivity.this);
        listView.setAdapter(pushKeChengLv01Adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoosePushKeChengActivity.this, ChoosePushKeCheng2Activity.class);
                Bundle bundle = new Bundle();
                // position indexes resourceBeanList directly. This holds because the adapter was
                // given that same list in getGroupInfo, so the rows and the list share one order.
                bundle.putInt("resourceId", resourceBeanList.get(position).getResourceId());
                bundle.putString("resourceName", resourceBeanList.get(position).getResourceName());
                intent.putExtras(bundle);
                startActivityForResult(intent, CHOOSE_CATALOG);
            }
        });
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGroupInfo();
            }
        });
        showIndeterminateProgress();
        getGroupInfo();
    }

    private void getGroupInfo() {
        BaseClient.get(mContext, Gloable.getResourceListByUserId, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Everything, dismissing the progress indicator included, is skipped once unbind
                // has nulled swipe_layout.
                if (swipe_layout != null) {
                    swipe_layout.setRefreshing(false);
                    dismissIndeterminateProgress();
                    resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    pushKeChengLv01Adapter.setData(resourceBeanList);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (swipe_layout != null) {
                    swipe_layout.setRefreshing(false);
                    dismissIndeterminateProgress();
                    T.show("查询课程目录失败");
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored. A cancelled second step leaves this screen open so
        // another resource can be picked.
        switch (requestCode) {
            case CHOOSE_CATALOG:
                if (resultCode == RESULT_OK) {
                    // The second screen's "datas" list is forwarded unchanged under the key
                    // "pushkecheng".
                    List<PushKeCheng> pushKeChengList = (List<PushKeCheng>) data.getExtras().getSerializable("datas");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pushkecheng", (Serializable) pushKeChengList);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_push_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "选择课程";
    }
}
