/*
 * Shows three tinted withdrawal method buttons and opens the input form with tixianType 0, 1 or 2
 * for the one tapped. It registers on EventBus in initData and unregisters in onDestroy. A
 * TiXianLv3Event, posted by the form after a successful withdrawal, closes this screen as well.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.TiXianLv3Event;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TiXianLv3Activity extends BaseEHetuActivity {
  @Bind(R.id.tv_title01)
  TextView tvTitle01;
  @Bind(R.id.ll_container01)
  LinearLayout llContainer01;
  @Bind(R.id.tv_title02)
  TextView tvTitle02;
  @Bind(R.id.ll_container02)
  LinearLayout llContainer02;
  @Bind(R.id.tv_title03)
  TextView tvTitle03;
  @Bind(R.id.ll_container03)
  LinearLayout llContainer03;
  @Override
  protected void initData() {
    EventBus.getDefault().register(this);
    tvTitle01.setText("提现到银行卡");
    tvTitle02.setText("提现到微信　");
    tvTitle03.setText("提现到支付宝");
    // SRC_IN keeps the background drawable's shape and replaces its colour. getBackground must
    // return non-null here, so each container needs a background in the layout.
    llContainer01.getBackground().setColorFilter(Color.parseColor("#FF7A00"), PorterDuff.Mode.SRC_IN);
    llContainer02.getBackground().setColorFilter(Color.parseColor("#3BB136"), PorterDuff.Mode.SRC_IN);
    llContainer03.getBackground().setColorFilter(Color.parseColor("#59AAE2"), PorterDuff.Mode.SRC_IN);
  }
  @OnClick({R.id.ll_container01, R.id.ll_container02, R.id.ll_container03})
  public void onViewClicked(View view) {
    // Maps each container to a method code: 01 gives 0, 02 gives 1, 03 gives 2, matching the codes
    // TiXianInputLv3Activity branches on.
    switch (view.getId()) {
      case R.id.ll_container01:
        Intent yinhangKaintent = new Intent(this, TiXianInputLv3Activity.class);
        yinhangKaintent.putExtra("tixianType", 0);
        startActivity(yinhangKaintent);
        break;
      case R.id.ll_container02:
        Intent weixinintent = new Intent(this, TiXianInputLv3Activity.class);
        weixinintent.putExtra("tixianType", 1);
        startActivity(weixinintent);
        break;
      case R.id.ll_container03:
        Intent zhifubaointent = new Intent(this, TiXianInputLv3Activity.class);
        zhifubaointent.putExtra("tixianType", 2);
        startActivity(zhifubaointent);
        break;
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Any TiXianLv3Event closes this screen. The event's string payload is not read.
   */
  @Subscribe
  public void onTiXianLv3Event(TiXianLv3Event tiXianLv3Event) {
    finish();
  }

  @Override
  protected String setTitleText() {
    return  "申请提现";
  }

  @Override
  protected int getContentView(Bundle savedInstanceState) {
    return R.layout.tixian_lv3_activity;
  }
}
