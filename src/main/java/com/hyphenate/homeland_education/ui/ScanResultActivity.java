/*
 * Shows the string passed in the result extra and copies it to the clipboard on request. initData
 * fills both the text view and the result field, and bt_copy later reads that field.
 */
package com.hyphenate.homeland_education.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

/**
 * 扫描结果：扫到的不是网址时在这里显示原文，可以复制。
 */
public class ScanResultActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_result)
    TextView tv_result;
    String result;

    @OnClick(R.id.bt_copy)
    void bt_copy() {
        // Puts the text on the clipboard as an unlabelled plain-text clip, replacing whatever was
        // there.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, result));
        T.show("已复制");
    }

    @Override
    protected String setTitleText() {
        return "扫描结果";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.scan_result_activity;
    }

    @Override
    protected void initData() {
        // Missing extras or a missing key both give an empty string, so neither the text view nor
        // the clip ever receives null.
        result = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("result", "");
        tv_result.setText(result);
    }
}
