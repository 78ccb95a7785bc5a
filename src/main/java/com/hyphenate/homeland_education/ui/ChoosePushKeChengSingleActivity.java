/*
 * Lets the user pick courses from a two-level tree of resources and their catalogue entries on a
 * single screen, then returns the choice. getInfo loads the tree without parameters, on start and
 * on pull-to-refresh, and passes it to the expandable-list adapter; a LoadingDialog covers the
 * first load. bt_ok turns each adapter map entry, a parent mapped to its chosen child, into that
 * parent holding only this child. It returns the list together with the two ids of the last entry,
 * as "toUser" and "t2".
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PushKeChengSingleAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChoosePushKeChengSingleActivity extends BaseEHetuActivity {

    @Bind(R.id.expandable_push)
    ExpandableListView expandable_push;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    PushKeChengSingleAdapter push_adapter;
    LoadingDialog loadingDialog;

    List<PushKeCheng> pushKeChengList;

    /**
     * toUser and t2 are overwritten for every map entry in bt_ok, so they end up holding the ids
     * of the last entry iterated.
     */
    int toUser;
    int t2;

    @OnClick(R.id.bt_ok)
    void bt_ok() {
        if (push_adapter.getMaps().size() == 0) {
            T.show("请选择课程");
        } else {
            Iterator it = push_adapter.getMaps().entrySet().iterator();
            List<PushKeCheng> pushKeChengList = new ArrayList<>();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // The key is the parent and the value is its chosen child. setChildren replaces
                // the parent's children with just that child, changing the object the adapter's
                // map holds. For example, parent 3 with child 11 gives toUser 3, t2 11 and [parent
                // 3 with children [11]].
                PushKeCheng key = (PushKeCheng) entry.getKey();
                PushKeCheng val = (PushKeCheng) entry.getValue();
                List<PushKeCheng> pkc = new ArrayList<>();
                pkc.add(val);
                toUser = key.getId();
                t2 = val.getId();
                key.setChildren(pkc);
                pushKeChengList.add(key);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("toUser", toUser);
            bundle.putInt("t2", t2);
            bundle.putSerializable("pushkecheng", (Serializable) pushKeChengList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        push_adapter = new PushKeChengSingleAdapter(ChoosePushKeChengSingleActivity.this);
        // A null indicator removes the default expand and collapse arrow from the group rows.
        expandable_push.setGroupIndicator(null);
        expandable_push.setAdapter(push_adapter);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
        // The dialog covers only the first load; refreshes show the swipe spinner instead.
        loadingDialog.show();
        getInfo();
    }

    private void getInfo() {
        BaseClient.get(mContext, Gloable.i_t_getLiveResourceAndCatalogueListTree, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The dialog is dismissed only while the views are still bound; after unbind nulls
                // swipe_layout, the response is dropped.
                if (swipe_layout != null) {
                    swipe_layout.setRefreshing(false);
                    loadingDialog.dismiss();
                    pushKeChengList = J.getListEntity(baseBean.getData(), PushKeCheng.class);
                    push_adapter.setData(pushKeChengList);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (swipe_layout != null) {
                    swipe_layout.setRefreshing(false);
                    loadingDialog.dismiss();
                    T.show("查询课程目录失败");
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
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
