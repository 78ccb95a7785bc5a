/*
 * Shows one award passed in as the serializable "award" extra and lets the winner claim it or
 * share it. initData reads the award and picks the button label and style from the award and
 * payment states. It also fills the prize fields and builds the share title, text and link from
 * stored user values and the award's record id. onViewClicked then opens LingJiangActivity, shows
 * a status toast, or hands those share values to ShareUtils. The activity registers with EventBus
 * in initData, unregisters in onDestroy, and closes itself when a LingJiangEvent arrives.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Award;
import com.hyphenate.homeland_education.eventbusbean.LingJiangEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 奖品详情
 */

public class HuoJiangDetailActivity extends BaseEHetuActivity {


    @Bind(R.id.tv_dengjiang)
    TextView tvDengjiang;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.bt_ok)
    Button btOk;
    /**
     * Read once in initData and reused by onViewClicked, so clicks rely on initData having run
     * first.
     */
    Award award;
    @Bind(R.id.iv_user_head)
    CircleImageView iv_user_head;
    @Bind(R.id.tv_name)
    TextView tv_name;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.huojiang_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "获奖详情";
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; onLingJiang only receives events posted while
        // this registration is active.
        EventBus.getDefault().register(this);
        // No null check here: the intent must carry extras holding an Award under "award", or this
        // line throws.
        award = (Award) getIntent().getExtras().getSerializable("award");
        shareUtils = new ShareUtils();
        // Three cases: awardState 0 is unclaimed and gets the claim label. Otherwise paymentStatus
        // 0 gets the pending-payment notice as red text with no background, and any other
        // paymentStatus gets the grey claimed button. For example, awardState 1 with paymentStatus
        // 0 lands in the pending-payment branch.
        if (award.getAwardState() == 0) {
            btOk.setText("领奖");
        } else {
            if (award.getPaymentStatus() == 0) {
                btOk.setText("奖金将在一个工作日内送达");
                btOk.setBackgroundResource(0);
                btOk.setTextColor(ContextCompat.getColor(this, R.color.red_xuetang_item_color));
            } else {
                btOk.setText("已领奖");
                btOk.setBackgroundResource(R.drawable.grey_button_bg);
            }
        }
        tvDengjiang.setText(award.getPrizeName());
        // Appending an empty string converts the bonus to its string form before it is displayed.
        tvMoney.setText( award.getPrizeBonus() + "");
        Glide.with(this).load(award.getHeadImg()).into(iv_user_head);
        tv_name.setText(award.getWinningName());

        shareTitle = ShapUser.getString("key_user_fullname") + "在参加大家长实战营销大赛，诚邀您为他助力加油";
        shareText = "推广注册APP赢大奖，快来看看吧";
        // Long.parseLong throws NumberFormatException if the stored user id is not a decimal
        // number.
        BinaryCenversionUtil.getThretySix(Long.parseLong(ShapUser.getString("key_user_hx_id")));
        // Example: with stored id 1001 and record id 7, the link is Gloable.indirect followed by
        // "?userId=1001&shareType=14&recordId=7".
        shareUrl = Gloable.indirect + "?userId=" + ShapUser.getString("key_user_hx_id") + "&shareType=14&recordId=" + award.getRecordId();

    }

    /**
     * These defaults hold until initData replaces title, text and url; the image stays the logo on
     * the public OSS host.
     */
    String shareTitle = "";
    String shareText = "";
    String shareImage = OssManager.PUBLIC_HOST + "app/logo_white_bg.jpg";
    String shareUrl = "";
    ShareUtils shareUtils;

    /**
     * One handler serves the claim button and all five share rows, distinguishing them by view id.
     */
    @OnClick({R.id.bt_ok, R.id.ll_qzone, R.id.ll_wechat, R.id.ll_wechat_moment, R.id.ll_qq, R.id.ll_xiaoxintong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // Repeats the state test from initData so the action matches the label; only an
                // unclaimed award opens LingJiangActivity, carrying its record id.
                if (award.getAwardState() == 0) {
                    Intent intent = new Intent(this, LingJiangActivity.class);
                    intent.putExtra("recordId", award.getRecordId());
                    startActivity(intent);

                } else {
                    if (award.getPaymentStatus() == 0)
                        T.show("奖金将在一个工作日内送达");
                    else
                        T.show("您已领奖");

                }
                break;
            case R.id.ll_qzone:
                shareUtils.shareQZoneLink(shareTitle, shareUrl, shareText, shareImage);
                break;
            case R.id.ll_wechat:
                shareUtils.shareWeChatLink(shareTitle, shareUrl, shareText, shareImage);
                break;
            case R.id.ll_qq:
                shareUtils.shareQQLink(shareTitle, shareUrl, shareText, shareImage);
                break;
            case R.id.ll_wechat_moment:
                shareUtils.shareWeChatMomentLink(shareTitle, shareUrl, shareText, shareImage);
                break;
            // Shares inside the app by picking a friend, sending the prize name with share type
            // "13", while the link shares above use 14 in their URL.
            case R.id.ll_xiaoxintong:
                Intent intent = new Intent(this, ChooseXiaoXinTongFriendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("resourceName", "我获得了:" + award.getPrizeName());
                bundle.putString("shareType", "13");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any LingJiangEvent closes this screen, so the state labels set once in initData are not left
     * showing stale values.
     */
    @Subscribe
    public void onLingJiang(LingJiangEvent event){
        finish();
    }
}
