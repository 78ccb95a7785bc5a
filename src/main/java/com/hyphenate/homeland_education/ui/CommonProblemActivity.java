/*
 * Reuses HttpWebActivity to show a page titled 常见问题 whose address is Gloable.detail_474.
 */
package com.hyphenate.homeland_education.ui;

import com.hyphenate.homeland_education.Gloable;

/**
 * 常见问题：打开常见问题的网页。
 */
public class CommonProblemActivity extends HttpWebActivity {

    @Override
    protected String setTitleText() {
        return "常见问题";
    }

    @Override
    protected String getLoadUrl() {
        return Gloable.detail_474;
    }
}
