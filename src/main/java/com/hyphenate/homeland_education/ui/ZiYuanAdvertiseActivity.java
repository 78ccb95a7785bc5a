/*
 * Loads the adUrl extra in the inherited web page under a fixed title; a missing extra gives null.
 */
package com.hyphenate.homeland_education.ui;

/**
 * 资源页广告（资讯）：在应用内打开广告给出的地址 "adUrl"。
 */
public class ZiYuanAdvertiseActivity extends HttpWebActivity {

    @Override
    protected String setTitleText() {
        return "资讯";
    }

    @Override
    protected String getLoadUrl() {
        return getIntent().getStringExtra("adUrl");
    }
}
