/*
 * Activity on BaseEHetuActivity whose hooks set up no data, give a null title and layout id 0.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;

public class PublishAddDocActivity extends BaseEHetuActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return 0;
    }
}
