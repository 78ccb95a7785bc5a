/*
 * Helper menu whose three images each open ShiXunBuActivityLv1, differing only in the "type"
 * extra: iv01 sends 0, iv02 sends 1 and iv03 sends 2. initData is empty because the layout and the
 * click bindings are all this screen needs.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv1.ShiXunBuActivityLv1;

public class WeileYouHelperActivity extends BaseEHetuActivity {
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.weile_you_helper_activitiy;
    }

    @Override
    protected String setTitleText() {
        return "微乐优小助手";
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.iv01)
    void iv01() {
        Intent intent = new Intent(this, ShiXunBuActivityLv1.class);
        // This screen is not finished, so it stays on the back stack under the opened one.
        intent.putExtra("type",0);
        startActivity(intent);
    }

    @OnClick(R.id.iv02)
    void iv02() {
        Intent intent = new Intent(this, ShiXunBuActivityLv1.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    @OnClick(R.id.iv03)
    void iv03() {
        Intent intent = new Intent(this, ShiXunBuActivityLv1.class);
        intent.putExtra("type",2);
        startActivity(intent);
    }


}
