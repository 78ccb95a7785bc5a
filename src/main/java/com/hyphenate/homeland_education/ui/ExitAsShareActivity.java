/*
 * Screen subclass that returns a null title and a layout id of 0, and does nothing in initData.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;

public class ExitAsShareActivity extends BaseEHetuActivity {
    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
