/*
 * Posts a message to one zone's message board. initData reads a serialized MyZone from the intent,
 * shows the title-bar action, and on each click sends the edit text with the zone id to
 * saveMessBoard. A reply with the success flag posts AddMessageEvent and closes the screen. A
 * reply without it shows the server message, and a transport failure shows a network toast; in
 * both cases the screen stays open so the user can try again.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyZone;
import com.hyphenate.homeland_education.eventbusbean.AddMessageEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.ContainsEmojiEditText;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class AddMessageActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;//发表
    @Bind(R.id.et_message)
    ContainsEmojiEditText et_message;

    MyZone myZone;
    @Override
    protected void initData() {
        //获取空间信息
        myZone = (MyZone) this.getIntent().getExtras().getSerializable("myZone");
        // The title-right view is made visible here and serves as the submit button for the form.
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so every click sends the current content,
                // whatever it is, as a new request.
                String content = et_message.getText().toString();
                String[][] params = new String[][]{
                        {"messObject", myZone.getZoneId() + ""},
                        {"content", content},
                };
                showIndeterminateProgress();
                BaseClient.get(mContext, Gloable.saveMessBoard, params, new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        dismissIndeterminateProgress();
                        // Only a reply with the success flag posts AddMessageEvent, and it is
                        // posted before finish().
                        if (baseBean.isSuccess()) {
                            T.show("留言成功");
                            EventBus.getDefault().post(new AddMessageEvent("success"));
                            finish();
                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }
                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("请检查网络连接");
                    }

                    @Override
                    public void onCacheSuccess(String s) {
                    }
                });
            }
        });
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.myspace_add_message_activity;
    }
    @Override
    protected String setTitleText() {
        return "新增留言";
    }
}
