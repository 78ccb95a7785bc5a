/*
 * Lets the user buy a VIP membership paid from their account balance. initData wires the listeners
 * and starts two requests: one fills vipTypeList and the type picker, the other loads the balance
 * into yue. Every change of type, month/year mode or duration text calls editShouldPayPrice, which
 * recomputes the shared fields vipDuration (in months) and shouldPayPrice. The confirm button
 * compares shouldPayPrice with yue and, when it can be paid, opens a code-entry sheet. A result
 * with request 1001 in onActivityResult then calls buyVip, which sends those shared values; on
 * success it stores the VIP flag, posts OpenVipEvent and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.VipType;
import com.hyphenate.homeland_education.eventbusbean.OpenVipEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenVIP_Activity extends BaseEHetuActivity {
    @Bind(R.id.iv_vip_img)
    CircleImageView ivVipImg;
    @Bind(R.id.tv_price_per_month)
    TextView tvPricePerMonth;
    @Bind(R.id.tv_current_username)
    TextView tvCurrentUsername;
    @Bind(R.id.rg_mode)
    RadioGroup rgMode;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_danwei)
    TextView tvDanwei;
    @Bind(R.id.tv_my_yue)
    TextView tvMyYue;
    @Bind(R.id.ll_goto_recharge)
    LinearLayout llGotoRecharge;
    @Bind(R.id.tv_should_pay_money)
    TextView tvShouldPayMoney;
    @Bind(R.id.bt_sure_open)
    Button btSureOpen;
    @Bind(R.id.tv_vip_type)
    TextView tv_vip_type;
    @Bind(R.id.tv_type_des)
    TextView tv_type_des;
    /**
     * Created in initData, but it has no options until listVipType succeeds and passes it the
     * vipTypes names.
     */
    OptionsPickerView pickerView;

    /**
     * Null until listVipType succeeds; its indices match the picker's option indices and
     * selectVipTypePos.
     */
    List<VipType> vipTypeList;
    //选择的服务类别
    private int selectVipTypePos = -1;
    private int radioGroupMode = 1;//1为月，2为年

    /**
     * Recomputed by editShouldPayPrice and sent by buyVip as vipPrice. For example, 2 years at a
     * type price of 30 gives 24 × 30 = 720.
     */
    int shouldPayPrice = 0;//应付价格
    /**
     * Always counted in months: year mode multiplies the entered number by 12 before storing it
     * here.
     */
    int vipDuration = 0;//会员时长
    /**
     * Stays 0 until getMyYue succeeds, so a confirm before then is checked against a zero balance.
     */
    long yue = 0;//余额

    ArrayList<String> vipTypes;

    /**
     * 点击事件
     */
    @OnClick(R.id.ll_viptype_container)
    void ll_viptype_container() {
        // The list is filled only by the asynchronous listVipType, so it is null before that
        // request succeeds and empty if the server returned no types; the picker would have no
        // options in either case.
        if(vipTypeList == null || vipTypeList.size() == 0){
            T.show("暂时没有服务类型");
            return;
        }
        pickerView.show();
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.open_vip_activity;
    }

    @Override
    protected String setTitleText() {
        return "开通会员";
    }

    @Override
    protected void initData() {
        //RadioGroup 监听
        rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each branch sets the unit label and the mode, then recalculates so the shown
                // total follows the new mode.
                switch (checkedId) {
                    case R.id.rb_month:
                        tvDanwei.setText("月");
                        radioGroupMode = 1;
                        editShouldPayPrice();
                        break;
                    case R.id.rb_year:
                        tvDanwei.setText("年");
                        radioGroupMode = 2;
                        editShouldPayPrice();
                        break;
                }
            }
        });

        tvCurrentUsername.setText(ShapUser.getString("key_user_name_phone"));

        //类型选择
        pickerView = new OptionsPickerView(this);
        vipTypes = new ArrayList<>();

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes vipTypeList directly, because the picker's names were added in
                // the same order as the list.
                selectVipTypePos = options1;
                tv_vip_type.setText(vipTypeList.get(options1).getTypeName());
                // The label shows a monthly price, matching editShouldPayPrice, which multiplies
                // this price by a month count.
                tvPricePerMonth.setText(vipTypeList.get(options1).getTypePrice() + "元/月");
                tv_type_des.setText(vipTypeList.get(options1).getTypeContent());
                editShouldPayPrice();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recalculating after every edit keeps shouldPayPrice in step with the field,
                // since the confirm button reads it without recomputing.
                editShouldPayPrice();
            }
        });

        // Both requests below hide the progress indicator in either outcome, so whichever finishes
        // first hides it.
        showIndeterminateProgress();
        listVipType();
        getMyYue();
    }


    /**
     * Returns early and keeps the previous vipDuration and shouldPayPrice when the text is empty,
     * is "0", or no type is picked. Otherwise it converts the entered count to months and
     * multiplies by the selected type's monthly price. Example: 3 in year mode at price 20 gives
     * 36 months and 36 × 20 = 720.
     */
    private void editShouldPayPrice() {
        String s = etContent.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.equals("0")) {
            return;
        }
        // -1 means no type has been chosen yet; only the picker callback changes it.
        if (selectVipTypePos == -1) {
            return;
        }

        if (radioGroupMode == 1) {
            vipDuration = Integer.parseInt(s);
            shouldPayPrice = vipDuration * vipTypeList.get(selectVipTypePos).getTypePrice();
            tvShouldPayMoney.setText("" + shouldPayPrice);
        } else {
            // A year count is stored as months, e.g. 2 years becomes 24, so vipDuration has one
            // unit in both modes.
            vipDuration = Integer.parseInt(s) * 12;
            shouldPayPrice = vipDuration * vipTypeList.get(selectVipTypePos).getTypePrice();
            tvShouldPayMoney.setText("" + shouldPayPrice);
        }

    }

    @OnClick({R.id.ll_goto_recharge, R.id.bt_sure_open})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_goto_recharge://充值
                intent = new Intent(this, ChoosePayWayActivity.class);
                startActivity(intent);
                break;

            case R.id.bt_sure_open://点击确定，开通
                // These checks match editShouldPayPrice's early returns. When all three pass, the
                // last recalculation used the current text, mode and type.
                if (selectVipTypePos == -1) {
                    T.show("请选择要开通的服务类型");
                    return;
                }
                if (etContent.getText().toString().equals("")) {
                    T.show("请输入要开通的时长");
                    return;
                }
                if (etContent.getText().toString().equals("0")) {
                    T.show("请输入正确的时长");
                    return;
                }

                // The cost and the balance are both turned into BigDecimal for the comparison;
                // both branches below give a BigDecimal equal to yue, zero or not.
                BigDecimal shouldPay = new BigDecimal(shouldPayPrice);
                BigDecimal newMYue;
                if (yue == 0) {
                    newMYue = new BigDecimal(Double.parseDouble("0"));
                } else {
                    newMYue = new BigDecimal(yue);
                }
                // compareTo returns 1 only when the cost exceeds the balance, e.g. 720 against
                // 500. An equal amount counts as enough and goes on to payment.
                if (shouldPay.compareTo(newMYue) == 1) {
                    T.show("余额不足,请先去充值余额");
                } else {
                    // The purchase continues only when an activity result with request code 1001
                    // arrives; see onActivityResult.
                    BottomSheetNumberCodeViewActivity.show(this, true, false);
                }

                break;
        }
    }

    /**
     * Fills vipTypeList and appends each type name to vipTypes before handing the names to the
     * picker. It is called once, from initData, so the names are not duplicated.
     */
    private void listVipType() {
        BaseClient.get(this, Gloable.listAllVipType, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                vipTypeList = J.getListEntity(baseBean.getData(), VipType.class);
                for (VipType vipType : vipTypeList) {
                    vipTypes.add(vipType.getTypeName());
                }
                // The names follow vipTypeList's order, which is what lets the picker index serve
                // as selectVipTypePos.
                pickerView.setPicker(vipTypes);
                pickerView.setCyclic(false);
                pickerView.setCancelable(true);
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure vipTypeList stays null, so the type row keeps answering with the
                // no-types message.
                dismissIndeterminateProgress();
                T.show("查询会员类型失败");
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

    /**
     * Loads the balance into yue and shows it with the U+FFE5 currency sign in front.
     */
    private void getMyYue() {
        String[][] params = {};
        BaseClient.get(mContext, Gloable.mem_getYue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    // optLong returns 0 when "amount" is missing or not a number. A JSONException
                    // leaves yue at its previous value.
                    yue = jsonObject.optLong("amount");
                    tvMyYue.setText("\uffe5" + yue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询学币余额失败");
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so dismissing the code sheet without finishing
        // starts no purchase.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://输入密码完毕
                    // The code entered in the sheet becomes buyVip's payKey.
                    String number = data.getStringExtra("KeyDataNumber");
                    data.getIntExtra("type", 0);
                    showIndeterminateProgress();
                    buyVip(number);
                    break;

            }
        }
    }

    /**
     * Sends the purchase using state computed earlier: the selected type's id, vipDuration in
     * months, the entered payKey and shouldPayPrice. It needs selectVipTypePos to be set, which
     * onViewClicked checks before opening the sheet.
     */
    public void buyVip(String payKey) {
        String[][] params = {
                {"vipTypeId", String.valueOf(vipTypeList.get(selectVipTypePos).getTypeId())},
                {"vipDuration", String.valueOf(vipDuration)},
                {"payKey", payKey},
                {"vipPrice", String.valueOf(shouldPayPrice)}
        };
        BaseClient.get(this, Gloable.buyVip, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A reply that arrives but has isSuccess false shows the server's message and
                // keeps the screen open for another try.
                if (baseBean.isSuccess()){
                    T.show("开通成功");
                    // The local VIP flag is set before OpenVipEvent is posted and the screen
                    // closes.
                    ShapUser.putBoolean(ShapUser.KEY_IS_VIP,true);
                    EventBus.getDefault().post(new OpenVipEvent("success"));
                    finish();
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("开通会员服务失败");
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

}
