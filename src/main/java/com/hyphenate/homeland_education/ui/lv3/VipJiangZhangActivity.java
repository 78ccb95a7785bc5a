/*
 * Shows the result after a membership is bought or renewed. The intent flag selects the renewal
 * wording and image, and a request for the user's membership then fills in the expiry date. The
 * button only closes the screen.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.VipDetail;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

public class VipJiangZhangActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_vip_time)
    TextView tvVipTime;
    @Bind(R.id.bt_vip)
    Button btVip;
    /**
     * Read from the intent extra of the same name; when the extra is absent it stays false, and
     * the layout's default text and image remain.
     */
    boolean isAlreadyVip = false;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.vip_jiangzhang_activity;
    }

    @Override
    protected String setTitleText() {
        return "升级会员成功";
    }

    @Override
    protected void initData() {
        isAlreadyVip = getIntent().getBooleanExtra("isAlreadyVip", false);
        if (isAlreadyVip) {
            tvTips.setText("恭喜您的会员续费成功");
            ivTop.setImageResource(R.drawable.vip_xufei);
        }
        // Runs on every start. The expiry line is filled only when the reply succeeds and parses
        // to a VipDetail.
        getVipByUserId();
    }


    @OnClick(R.id.bt_vip)
    public void onViewClicked() {
        finish();
    }

    VipDetail vipDetail;

    public void getVipByUserId() {
        BaseClient.get(mContext, Gloable.getVipByUserId, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String response) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    // A null parse leaves the expiry text as it was.
                    vipDetail = J.getEntity(baseBean.getData(), VipDetail.class);
                    if (vipDetail != null) {
                        tvVipTime.setText("会员到期时间：" + vipDetail.getInvaliDate());
                    }

                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Both a failed reply and a network failure only show a message and leave the
                // screen open.
                T.show("查询会员信息失败");
            }
        });
    }

}
