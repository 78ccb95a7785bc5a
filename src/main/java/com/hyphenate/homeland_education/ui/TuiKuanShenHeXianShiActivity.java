/*
 * Shows refund details for one purchase. initData reads the pay record, resource and user ids from
 * the launching intent, shows a progress indicator and requests the purchase record from the
 * server with those ids. Both server callbacks dismiss the indicator, and a failure also shows a
 * toast.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

public class TuiKuanShenHeXianShiActivity extends BaseEHetuActivity {

    int payRecordId;
    int resourceId;
    int userId;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuikuan_techer_shenhe_xianshi;
    }

    @Override
    protected String setTitleText() {
        return "退款详情";
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing key reads as 0 from Bundle.getInt.
        payRecordId = getIntent().getExtras().getInt("payRecordId");
        resourceId = getIntent().getExtras().getInt("resourceId");
        userId = getIntent().getExtras().getInt("userId");
        showIndeterminateProgress();
        getBuyResource();
    }

    private void getBuyResource() {
        // userId is sent under the key customerId, and all three ids go as decimal strings, so 42
        // becomes "42".
        String[][] strings = {{"resourceId", String.valueOf(resourceId)},
                {"customerId", String.valueOf(userId)},
                {"payRecordId", String.valueOf(payRecordId)}
        };
        BaseClient.get(this, Gloable.getBuyResource, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询详情失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
