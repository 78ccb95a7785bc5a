/*
 * Loads the coach and teacher list from the server into an indexed list and lets the user pick one
 * contact card. A tap opens a confirm dialog for that card and the chat target userId. Confirming
 * posts the chosen user on the default EventBus and closes the page. The list request starts only
 * after the adapter and the click listener are in place.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.hyphenate.easeui.bean.XuanZeUser;
import com.hyphenate.easeui.bean.XuanZeUserEvent;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XuanZeMingShiAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.dialog.FaSongMingPianDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 选择名片：列出学习教练和老师（按名字索引），选一个确认后把他的名片发给当前聊天的人（userId）。
 */
public class XuanZeMingShiActivity extends BaseEHetuActivity {

    @Bind(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    XuanZeMingShiAdapter adapter;
    String userId;

    @Override
    protected String setTitleText() {
        return "选择名片";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuanze_mingshi_activity;
    }

    @Override
    protected void initData() {
        // With no extras, userId is empty. With extras but no userId key, it is null. Either value
        // goes straight to the dialog.
        userId = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("userId");
        adapter = new XuanZeMingShiAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<XuanZeUser>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, final XuanZeUser entity) {
                FaSongMingPianDialog dialog = new FaSongMingPianDialog(XuanZeMingShiActivity.this, userId, entity);
                dialog.setOnCallbackLister(new FaSongMingPianDialog.ClickListenerInterface() {
                    @Override
                    public void clickSend() {
                        // The event carries the picked user. This page does not send the card
                        // itself and finishes right after posting.
                        EventBus.getDefault().post(new XuanZeUserEvent(entity));
                        finish();
                    }
                });
                dialog.show();
            }
        });
        showIndeterminateProgress();
        // null is cast to String[][] so the request is sent with no query parameters.
        BaseClient.get(this, Gloable.selectLearningCoachAndTeacher, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // indexableLayout is null once unbind has run, and the reply is then dropped
                // without touching the adapter.
                if (indexableLayout == null) {
                    return;
                }
                adapter.setDatas(J.getListEntity(bean.getData(), XuanZeUser.class));
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询名片列表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
