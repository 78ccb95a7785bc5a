/*
 * Takes a new payment password twice through a masked number-code view. When both entries match,
 * it opens SetPayPassword01Activity with the password in the "payPassWord" extra. inputCount,
 * firstInput and the tip text form a two-step state: the first result is stored and the view is
 * cleared, and the second result is compared against it. A mismatch returns to step one. The
 * screen registers with EventBus in initData and unregisters in onDestroy, and it closes itself
 * when a PayPassWordEvent arrives.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.PayPassWordEvent;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.numbercodeview.BaseNumberCodeView;
import com.hyphenate.homeland_education.widget.numbercodeview.normal.NumberCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPayPasswordActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_tips)
    TextView tv_tips;


    @Bind(R.id.numberCodeView)
    NumberCodeView numberCodeView;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.set_pay_password_activity;
    }

    @Override
    protected String setTitleText() {
        return "请设置支付密码";
    }

    /**
     * Holds 0 while waiting for the first entry and 1 while waiting for the confirmation; a
     * mismatch resets it to 0.
     */
    int inputCount = 0;

    String firstInput = "";
    String secondInput = "";

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        numberCodeView.setIsPassword(true);
        numberCodeView.setNumberCodeCallback(new BaseNumberCodeView.OnInputNumberCodeCallback() {
            @Override
            public void onResult(String str) {

                if(inputCount ==0){
                    firstInput = str;
                    inputCount++;
                    numberCodeView.clearNumberInfo();
                    tv_tips.setText("请再次输入支付密码");
                }else{
                    if(firstInput.equals(str)){
                        Intent intent = new Intent(SetPayPasswordActivity.this, SetPayPassword01Activity.class);
                        intent.putExtra("payPassWord",str);
                        // On a match, inputCount stays 1 and this screen stays open until a
                        // PayPassWordEvent finishes it.
                        startActivity(intent);

                    }else {
                        T.show("两次输入密码不一致");

                        numberCodeView.clearNumberInfo();
                        tv_tips.setText("请输入新的支付密码");

                        // firstInput is not cleared here; the next result simply overwrites it
                        // because the count is back at 0.
                        inputCount =0;
                    }
                }


            }
        });
    }

    @Subscribe
    public void onPayPassWordEvent(PayPassWordEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
