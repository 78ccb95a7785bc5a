/*
 * Collects a withdrawal request and sends it to the server. tixianType from the intent picks the
 * method. initData and setTitleText adapt the screen to it: type 0 keeps the name row, while types
 * 1 and 2 hide it and change the icon and hint. onViewClicked validates the inputs, then
 * saveLearnCoinExchageInfor sends one GET. On a success result it posts TiXianLv3Event and
 * finishes, which also closes TiXianLv3Activity, since that screen listens for the event.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.TiXianLv3Event;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class TiXianInputLv3Activity extends BaseEHetuActivity {
  @Bind(R.id.et_jine)
  EditText etJine;
  @Bind(R.id.iv_way)
  ImageView ivWay;
  @Bind(R.id.et_way)
  EditText etWay;
  @Bind(R.id.et_name)
  EditText etName;
  @Bind(R.id.ll_xingming)
  LinearLayout llXingming;
  @Bind(R.id.bt_commit)
  Button btCommit;

  /**
   * Values outside 0 to 2 fall through every branch. They get an empty title and the inflated
   * layout, and an empty account is rejected without any message.
   */
  int tixianType;
  @Override
  protected void initData() {
    tixianType=getIntent().getIntExtra("tixianType",0);
    // Type 0 keeps the layout as inflated, including the name row and its default icon and hint.
    if (tixianType==0){
    }
    else if (tixianType==1){//0：提现银行卡 1：提现微信 2：提现支付宝
      // With the name row hidden, etName stays empty and is later sent as an empty userName.
      llXingming.setVisibility(View.GONE);
      ivWay.setImageResource(R.drawable.tixian_icon04);
      etWay.setHint("请输入提现微信账号");

    }
    else if (tixianType==2){//0：提现银行卡 1：提现微信 2：提现支付宝
      llXingming.setVisibility(View.GONE);
      ivWay.setImageResource(R.drawable.tixian_icon05);
      etWay.setHint("请输入提现支付宝账号");
    }
  }

  /**
   * Reads tixianType. If this is called before initData sets the field, it is still 0 and the type
   * 0 title is returned.
   */
  @Override
  protected String setTitleText() {
    if (tixianType==0){
      return "提现到银行卡";
    }else if (tixianType==1){//0：提现银行卡 1：提现微信 2：提现支付宝
      return "提现到微信";
    }else if (tixianType==2){//0：提现银行卡 1：提现微信 2：提现支付宝
      return "提现到支付宝";
    }
    return "";
  }

  @Override
  protected int getContentView(Bundle savedInstanceState) {
    return R.layout.tixian_input_lv3_activity;
  }

  /**
   * Checks run in order: amount, then account, then name for type 0 only. The first empty field
   * stops the submit with a toast.
   */
  @OnClick(R.id.bt_commit)
  public void onViewClicked() {
    // Only emptiness is checked. The amount's format and size are not validated here.
    if(TextUtils.isEmpty(etJine.getText().toString())){
      T.show("请输入提现金额");
      return;
    }
    if(TextUtils.isEmpty(etWay.getText().toString())){
      if (tixianType==0){
        T.show("请输入银行卡号");
      }else if (tixianType==1){//0：提现银行卡 1：提现微信 2：提现支付宝
        T.show("请输入微信账号");
      }else if (tixianType==2){//0：提现银行卡 1：提现微信 2：提现支付宝
        T.show("请输入支付宝账号");
      }
      return;
    }
    if(tixianType==0){
      if(TextUtils.isEmpty(etName.getText().toString())){
        T.show("请输入姓名");
        return;
      }
    }
    // The progress is shown before the request and dismissed in both callbacks.
    showIndeterminateProgress();
    saveLearnCoinExchageInfor();
  }
  //申请提现
  private void saveLearnCoinExchageInfor() {
    // Values go out as the raw entered text. tradingType carries the method code as text, for
    // example type 1 sends "1".
    String url=Gloable.saveLearnCoinExchageInfor;
    String[][]params={
            {"exchangeMoney",etJine.getText().toString()},//提现金额
            {"exchangeNo",etWay.getText().toString()},//提现账号
            {"userName",etName.getText().toString()},//姓名
            {"tradingType",String.valueOf(tixianType)},//0：提现银行卡 1：提现微信 2：提现支付宝
    };
    BaseClient.get(this, url, params, new BaseClient.StringHandler() {
      @Override
      public void OnSuccess(BaseBean bean) {
        dismissIndeterminateProgress();
        // A reply can reach OnSuccess yet report failure in the bean. Then the server's message is
        // shown and the form stays open with its input intact.
        if (bean.isSuccess()) {
          T.show("提现成功");
          // Posted before finish so the subscribed TiXianLv3Activity closes as well, and the user
          // lands behind the method picker.
          EventBus.getDefault().post(new TiXianLv3Event("success"));
          finish();
        } else {
          T.show(bean.getMsg());
        }
      }

      @Override
      public void OnFailure(Response<String> response) {
        dismissIndeterminateProgress();
        T.show("提现失败");
      }

      @Override
      public void onCacheSuccess(String s) {

      }
    });
  }

}
