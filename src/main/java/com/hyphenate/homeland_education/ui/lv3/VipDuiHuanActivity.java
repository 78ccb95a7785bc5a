package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

/**
 * Screen with one text field whose clear icon tracks whether the field holds any text.
 */
public class VipDuiHuanActivity extends BaseEHetuActivity {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.vip_duihuan_activity;
    }

    @Override
    protected String setTitleText() {
        return "会员兑换码";
    }

    @Override
    protected void initData() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is shown only while the field holds at least one character. GONE, not
                // INVISIBLE, so the hidden icon also gives up its layout space.
                if(et_content.getText().toString().length()>0){
                    iv_delete.setVisibility(View.VISIBLE);
                }else{
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.bt_ok)
    void bt_ok() {
    }

    @OnClick(R.id.iv_delete)
    void iv_delete() {

    }

}
