/*
 * Shows share options for an award and sends a fixed share text to WeChat, WeChat Moments, QQ or
 * Qzone through ShareUtils. initData creates the ShareUtils instance that onViewClicked uses, so
 * clicks depend on initData having run.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.ShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HuoJiangShareActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @Bind(R.id.tv_fullname)
    TextView tvFullname;
    @Bind(R.id.tv_dengjiang)
    TextView tvDengjiang;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_wechat_moment)
    LinearLayout llWechatMoment;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.ll_qzone)
    LinearLayout llQzone;
    @Bind(R.id.ll_xiaoxintong)
    LinearLayout llXiaoxintong;
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.huojiang_share_detail;
    }

    @Override
    protected String setTitleText() {
        return "获奖分享";
    }

    @Override
    protected void initData() {
        shareUtils=new ShareUtils();

    }

    /**
     * Dispatches on the clicked view id; title, link and image are passed as empty strings and
     * only the text argument carries content.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_wechat_moment, R.id.ll_qq, R.id.ll_qzone, R.id.ll_xiaoxintong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                shareUtils.shareWeChatLink("", "", "这里有一节很精彩的直播课，快来看看吧", "");
                break;
            case R.id.ll_wechat_moment:
                shareUtils.shareWeChatMomentLink("", "", "这里有一节很精彩的直播课，快来看看吧", "");
                break;
            case R.id.ll_qq:
                shareUtils.shareQQLink("", "", "这里有一节很精彩的直播课，快来看看吧", "");
                break;
            case R.id.ll_qzone:
                shareUtils.shareQZoneLink("", "", "这里有一节很精彩的直播课，快来看看吧", "");
                break;
        }
    }
/**
 * Assigned in initData and null until then.
 */
ShareUtils shareUtils;
}
