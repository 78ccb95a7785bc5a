/*
 * Takes the code typed into et_tuiguangma and submits it. On a successful response it posts a
 * TianXieGuiGuangEvent and closes the screen. Otherwise it shows the server's message or a fixed
 * one and stays open.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.TianXieGuiGuangEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class TianXieTuiGuangActivity extends BaseEHetuActivity {

    @Bind(R.id.et_tuiguangma)
    EditText et_tuiguangma;

    @OnClick(R.id.bt_commit)
    void bt_commit(){
        // Only an exactly empty string is rejected; input made of spaces passes and is sent as
        // typed.
        if (et_tuiguangma.getText().toString().equals(""))
        {
            T.show("推广码不能为空");
            return;
        }
        showIndeterminateProgress();
        sendData();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tianxie_tuiguang_activity;
    }

    @Override
    protected String setTitleText() {
        return "推广码填写";
    }

    @Override
    protected void initData() {
    }
    /**
     * Sends the text as referrerNo; the progress shown by bt_commit is dismissed in both
     * callbacks.
     */
    private void sendData(){
        String[][] params ={
                {"referrerNo",et_tuiguangma.getText().toString()}
        };
        BaseClient.get(this, Gloable.i_t_supplementRelaction, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess())
                {
                    T.show("提交成功");
                    // Posted before finish(), carrying the string success, so any registered
                    // subscriber receives it.
                    EventBus.getDefault().post(new TianXieGuiGuangEvent("success"));
                    finish();
                }else {
                    // A rejected submission keeps the screen open with the typed text, so it can
                    // be corrected and sent again.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("提交数据失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
