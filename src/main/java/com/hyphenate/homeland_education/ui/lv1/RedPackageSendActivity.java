/*
 * Collects a red-packet amount and an optional message, then passes them on to the payment screen.
 * initData registers for events, reads the resource and teacher ids from the launching intent, and
 * keeps a formatted amount preview in sync with the input. bt_ok validates the input and starts
 * ChoosePayWayGiftActivity with a bundle. A PayEvent posted later closes this screen. Registration
 * in initData is paired with unregistering in onDestroy.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.ChoosePayWayGiftActivity;
import com.hyphenate.homeland_education.util.EditInputFilter;
import com.hyphenate.homeland_education.util.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//红包发送界面
public class RedPackageSendActivity extends BaseEHetuActivity {
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.et_des)
    EditText et_des;
    @Bind(R.id.tv_money)
    TextView tv_money;

    /**
     * Both ids come from the intent extras, default to 0, and are forwarded unchanged to the
     * payment screen.
     */
    int resourceId, teacherId;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.red_package_send_activity;
    }

    @Override
    protected String setTitleText() {
        return "发红包";
    }

    @Override
    protected void initData() {
        // Registering here lets onPayEvent receive PayEvent; onDestroy must unregister to keep the
        // bus from holding this activity.
        EventBus.getDefault().register(this);

        // getExtras() is called directly, so the launching intent is expected to carry an extras
        // bundle.
        resourceId = getIntent().getExtras().getInt("resourceId", 0);
        teacherId = getIntent().getExtras().getInt("teacherId", 0);

        InputFilter[] filters = {new EditInputFilter()};
        et_money.setFilters(filters);//自定义的输入过滤器
        et_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reformats the preview on every edit: "12" shows as "12.00", "12.5" is shown as
            // typed, and empty text shows "0.00".
            @Override
            public void afterTextChanged(Editable s) {
                String mEditText = et_money.getText().toString();

                if (mEditText.contains(".")) {
                    tv_money.setText(mEditText);
                } else if (TextUtils.isEmpty(mEditText)) {
                    tv_money.setText("0.00");
                } else {
                    tv_money.setText(mEditText + ".00");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //监听支付事件
    @Subscribe
    public void onPayEvent(PayEvent event) {
        // Any PayEvent closes the screen, whatever the event's content.
        finish();
    }


    //发红包
    @OnClick(R.id.bt_ok)
    void bt_ok() {
        String money = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            T.show("请输入红包金额");
            return;
        }
        // Only these four exact spellings count as zero; any other text reaches parseDouble below.
        if (money.equals("0") || money.equals("0.0") || money.equals("0.00") || money.equals("0.")) {
            T.show("不能打赏0元");
            return;
        }

        String des = et_des.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            // An empty or whitespace-only message is replaced with a default blessing so the
            // bundle always carries a description.
            des = "老师您辛苦了";
        }

        Intent intent = new Intent(RedPackageSendActivity.this, ChoosePayWayGiftActivity.class);
        Bundle bundle = new Bundle();             //创建Bundle对象
        bundle.putInt("resourceId", resourceId);
        bundle.putInt("teacherId", teacherId);
        // rewardType is always 1 from this screen.
        bundle.putInt("rewardType", 1);
        // The amount travels as a double, so "12.5" becomes 12.5.
        bundle.putDouble("redPackageMoney", Double.parseDouble(money));
        bundle.putString("description", des);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
