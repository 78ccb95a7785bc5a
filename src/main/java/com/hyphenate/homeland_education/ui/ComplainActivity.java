/*
 * Lets the user file a complaint about one resource. initData reads resourceId, loads the
 * complaint reasons from the dictionary with code "complain" into the adapter, and keeps them in
 * dicBeanList. bt_commit needs that list to be non-empty; it takes the reason at the adapter's
 * checked position and posts it with the optional text. The screen closes only when the server
 * accepts the complaint.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ComplaintAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DicBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 投诉资源（resourceId）：选一个投诉原因（字典 complain），可以补充说明，然后提交。
 */
public class ComplainActivity extends BaseEHetuActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.et_content)
    EditText et_content;
    ComplaintAdapter adapter;
    List<DicBean> dicBeanList;
    /**
     * Set to 0 when the intent has no extras at all.
     */
    int resourceId;

    @OnClick(R.id.bt_commit)
    void bt_commit() {
        // Stops the commit while the reasons are still loading, after a failed load that left the
        // list null, or when the server returned no reasons.
        if (dicBeanList == null || dicBeanList.size() == 0) {
            T.show("请选择投诉原因");
            return;
        }
        DicBean reason = dicBeanList.get(adapter.getCheckedPosition());
        // Both the reason's dictionary id and its display name are sent; the extra text is trimmed
        // and may be empty.
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"complainType", String.valueOf(reason.getDicId())},
                {"complainReason", reason.getDicName()},
                {"complainContent", et_content.getText().toString().trim()},
        };
        showIndeterminateProgress();
        BaseClient.post(this, Gloable.i_saveComplain, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("投诉成功");
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("投诉失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected String setTitleText() {
        return "投诉";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.complain_activity;
    }

    @Override
    protected void initData() {
        // getExtras is checked for null because getInt is then called on that Bundle directly.
        resourceId = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("resourceId");
        adapter = new ComplaintAdapter(this);
        listview.setAdapter(adapter);
        String[][] params = {{"code", "complain"}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.m_listBusinessListByKindCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The parsed list is kept in dicBeanList as well as given to the adapter, because
                // bt_commit indexes into it by the adapter's checked position.
                dicBeanList = J.getListEntity(bean.getData(), DicBean.class);
                adapter.setData(dicBeanList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取投诉原因失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
