/*
 * Shows a fixed settings layout with no data to load; its one button, wired by its binder, opens
 * the Lv2 real-name authentication editor.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

public class XueTangLv2TipsSettingActivity extends BaseEHetuActivity {

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_lv2_tips_setting_activity;
    }

    @Override
    protected String setTitleText() {
        return "学堂设置";
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bt_go_renzheng)
    void bt_go_renzheng() {
        startActivity(new Intent(XueTangLv2TipsSettingActivity.this, RealNameAuthenticationEditActivityLv2.class));
        // Finishing removes this screen from the back stack, so backing out of the editor does not
        // return here.
        finish();
    }

}
