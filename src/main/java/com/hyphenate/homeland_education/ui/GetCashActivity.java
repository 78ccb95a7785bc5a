/*
 * Collects a withdrawal request: an amount, an account number, a bank picked from a list loaded
 * from the server, and the opening branch. On submit the fields are checked in order and sent to
 * the server. Success posts a TiXianEvent and closes the screen. The picker starts with an empty
 * list and is refilled once the bank names arrive, so the chosen index refers to the list current
 * at selection time.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.TiXianEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetCashActivity extends BaseEHetuActivity {


    @Bind(R.id.et_cash_mount)
    EditText etCashMount;
    @Bind(R.id.et_cash_zhanghao)
    EditText etCashZhanghao;
    @Bind(R.id.bt_sure_getcash)
    Button btSureGetcash;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    @Bind(R.id.et_kaihuhang)
    EditText et_kaihuhang;

    @OnClick(R.id.ll_choose_bankname)
    void ll_choose_bankname(){
        // All three inputs give up the keyboard so it does not cover the picker.
        T.closeKeybord(etCashMount, this);
        T.closeKeybord(etCashZhanghao, this);
        T.closeKeybord(et_kaihuhang, this);
        pickerView.show();
    }
    @OnClick(R.id.tv_tixianxuzhi)
    void tv_tixianxuzhi(){
        // Cancel and outside taps are disabled, so only the positive button closes the notice
        // dialog.
        new MaterialDialog.Builder(this)
                .title("提现须知")
                .customView(R.layout.dialog_tixian_xuzhi_layout, true)
                .positiveText("已了解")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }
    @Override
    protected String setTitleText() {
        return "提现方式";
    }

    OptionsPickerView pickerView;
    ArrayList<String> bankNames;
    /**
     * Index into bankNames of the chosen bank; -1 means nothing has been picked yet, which blocks
     * submission.
     */
    int selectBankNamesPosition = -1;
    @Override
    protected void initData() {


        pickerView = new OptionsPickerView<String>(this);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Shows the chosen name and records its index for getCash to look up.
                tv_bank_name.setText(bankNames.get(options1));
                selectBankNamesPosition = options1;
            }
        });

        // An empty list is installed first so the picker can exist before the server reply;
        // getAllBankName replaces it.
        bankNames = new ArrayList<>();
        pickerView.setPicker(bankNames);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        showIndeterminateProgress();
        getAllBankName();

    }

    @OnClick({R.id.bt_sure_getcash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure_getcash:
                if (etCashMount.getText().toString().equals("")) {
                    T.show("请输入提现金额");
                    return;
                } else {
                    try {
                        int mount = Integer.parseInt(etCashMount.getText().toString());
                        if (mount < 10) {
                            T.show("提现金额最低10元");
                            return;
                        }
                    } catch (Exception e) {
                        T.show("提现金额不正确");
                        return;
                    }

                }
                if (etCashZhanghao.getText().toString().equals("")) {
                    T.show("提现账号不能为空");
                    return;
                }
                if (selectBankNamesPosition == -1) {
                    T.show("请选择银行");
                    return;
                }
                if (et_kaihuhang.getText().toString().equals("")) {
                    T.show("请输入开户行");
                    return;
                }
                // The spinner is dismissed in getCash's callbacks on both success and failure.
                showIndeterminateProgress();
                getCash();
                break;
        }
    }

    private void getCash() {
        // The amount is sent as the raw text that passed validation, and the bank name is looked
        // up by the stored picker index.
        String[][] params = {
                {"exchangeMoney", etCashMount.getText().toString()},
                {"exchangeNo", etCashZhanghao.getText().toString()},
                {"bankName", bankNames.get(selectBankNamesPosition)},
                {"openBank", et_kaihuhang.getText().toString()}
        };
        BaseClient.get(mContext, Gloable.i_saveLearnCoinExchageInfor, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("提现申请提交成功");
                    // Posted before finish so listeners learn of the successful request.
                    EventBus.getDefault().post(new TiXianEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("提现失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    private void getAllBankName() {
        // Called with no parameters. The response data is parsed by Gson as a JSON array of
        // strings through a TypeToken.
        BaseClient.get(this, Gloable.getAllBankName, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> bankNames = gson.fromJson(baseBean.getData(), type);
                // The local list shadows the field, so the field is assigned through the qualified
                // this.
                GetCashActivity.this.bankNames = (ArrayList<String>)bankNames;
                // Reinstalls the picker's options so the loaded names appear.
                pickerView.setPicker(GetCashActivity.this.bankNames);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取银行名称失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.getcash_activity;
    }
}
