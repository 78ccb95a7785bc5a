/*
 * Order detail screen whose one action, the R.id.bt_tuikuan button, opens TuiKuanFaQiActivity with
 * this screen's extras passed on unchanged.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;

public class TuiKuanOrderDetailActivity extends BaseEHetuActivity {

    /**
     * Read from the int extra "payRecordId" when initData runs, so the intent must carry extras.
     */
    int payRecordId;
    @OnClick(R.id.bt_tuikuan)
    void bt_tuikuan() {
        Intent intent = new Intent(TuiKuanOrderDetailActivity.this, TuiKuanFaQiActivity.class);
        // the form reads the order's resourceId from these extras
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }
    @Override
    protected void initData() {
        payRecordId = getIntent().getExtras().getInt("payRecordId");
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuikuan_order_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "订单详情";
    }
}
