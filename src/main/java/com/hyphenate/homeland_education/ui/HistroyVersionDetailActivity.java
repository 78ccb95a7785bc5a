/*
 * Shows the update notes of one version. initData reads the HistroyVersion passed as the
 * serializable extra "histroyVersion" and puts its update message into the text view.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HistroyVersion;

public class HistroyVersionDetailActivity extends BaseEHetuActivity {

    HistroyVersion histroyVersion;
    @Bind(R.id.tv_message)
    TextView tv_message;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.histroy_version_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "更新详情";
    }

    @Override
    protected void initData() {
        // The launching intent must carry a HistroyVersion under this key.
        histroyVersion = (HistroyVersion) getIntent().getExtras().getSerializable("histroyVersion");
        tv_message.setText(histroyVersion.getUpdateMessage());
    }
}
