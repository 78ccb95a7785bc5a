/*
 * Second step of course selection: it lists the catalogue entries of one resource chosen on the
 * previous screen and returns the checked ones. initData reads resourceId and resourceName from
 * the extras, wires pull-to-refresh and starts the first load. getChildInfo fetches the catalogue
 * for resourceId and hands it to the adapter. bt_ok wraps the adapter's selected values in one
 * PushKeCheng that stands for the resource, and returns it as a one-element list under "datas"
 * with RESULT_OK.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseCatalog2Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChoosePushKeCheng2Activity extends BaseEHetuActivity {

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.listView)
    ListView listView;

    List<LivingClass> livingClasses;

    ChooseCatalog2Adapter adapter;

    int resourceId;
    String resourceName;

    @Override
    protected void initData() {
        // The starting intent must carry extras, since getExtras() is dereferenced directly. A
        // missing "resourceId" key reads as 0.
        resourceId = getIntent().getExtras().getInt("resourceId");
        resourceName = getIntent().getExtras().getString("resourceName");
        adapter = new ChooseCatalog2Adapter(ChoosePushKeCheng2Activity.this);
        listView.setAdapter(adapter);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getChildInfo();
            }
        });
        // The progress indicator covers only the first load; pull-to-refresh shows the swipe
        // spinner instead.
        showIndeterminateProgress();
        getChildInfo();
    }

    private void getChildInfo() {
        String[][] params = new String[][]{{"resourceId", String.valueOf(resourceId)}};
        BaseClient.get(mContext, Gloable.listCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // Progress is dismissed before this check so it never stays on screen.
                // swipe_layout is null once the binder's unbind has run, and a late response then
                // returns without touching the views.
                if (swipe_layout == null) {
                    return;
                }
                swipe_layout.setRefreshing(false);
                livingClasses = J.getListEntity(baseBean.getData(), LivingClass.class);
                adapter.setData(livingClasses);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (swipe_layout == null) {
                    return;
                }
                swipe_layout.setRefreshing(false);
                T.show("查询直播列表失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @OnClick(R.id.bt_ok)
    void bt_ok(){
        // With nothing checked the user gets a prompt and the screen stays open.
        if (adapter.getMaps().size() == 0) {
            T.show("请勾选直播课");
        } else {
            // Only the map's values are collected; its keys are ignored. The values go into the
            // children list in the map's iteration order.
            Iterator iter = adapter.getMaps().entrySet().iterator();
            List pushKeChengList = new ArrayList<>();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object val = entry.getValue();
                pushKeChengList.add(val);
            }
            List<PushKeCheng> pushKeChengs = new ArrayList<>();
            // For example, resourceId 7 with two checked entries a and b yields [PushKeCheng{id 7,
            // text resourceName, children [a, b]}].
            PushKeCheng pushKeCheng = new PushKeCheng();
            pushKeCheng.setId(resourceId);
            pushKeCheng.setText(resourceName);
            pushKeCheng.setChildren(pushKeChengList);
            pushKeChengs.add(pushKeCheng);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("datas", (Serializable) pushKeChengs);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_push_kecheng_activity2;
    }

    @Override
    protected String setTitleText() {
        return "选择直播课";
    }

}
