/*
 * Shows a dialog with the cost of an item, the user's coin balance and two buttons: cancel closes
 * it, recharge opens ChoosePayWayActivity from the host activity and closes it. The cost comes
 * from setInfo, and onCreate copies it into its view once, so setInfo must be called before the
 * dialog is first shown. The balance is fetched asynchronously when onCreate runs and written into
 * its view when the response arrives. The context passed in must be an Activity.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.ui.ChoosePayWayActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@action 学币余额不足，提示充值的对话框
 */

public class BalanceNotEnoughDialog extends Dialog {
    Context context;
    Activity activity;
    /**
     * Cost text from setInfo; a null value leaves tv_cost empty, and changes after onCreate are
     * not shown.
     */
    String cost;
    String yue;
    TextView tv_cost;
    TextView tv_balance;
    Button bt_cancel;
    Button bt_recharge;
    public BalanceNotEnoughDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialogTheme);
        // The cast throws ClassCastException unless the context is an Activity; the activity is
        // later used to start the recharge screen and to size the window.
        this.activity=(Activity)context;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_not_enough_dialog);
        tv_cost=(TextView)findViewById(R.id.tv_cost);
        tv_balance=(TextView)findViewById(R.id.tv_balance);
        bt_cancel=(Button)findViewById(R.id.bt_cancel);
        bt_recharge=(Button)findViewById(R.id.bt_recharge);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment-method screen is started from the host activity rather than the
                // dialog, and the dialog closes right after launching it.
                Intent intent=new Intent(activity, ChoosePayWayActivity.class);
                activity.startActivity(intent);
                dismiss();
            }
        });

        // The width is 80 percent of the figure from T.getWidthPixel; for 1080 it becomes 864,
        // with the int cast dropping any fraction.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (T.getWidthPixel(activity)*0.8);
        getWindow().setAttributes(lp);
        // The balance request returns later, so its view keeps the layout's text until the
        // response arrives; the cost text is set at once.
        getMyYue();
        tv_cost.setText(cost);
    }

    public void setInfo(String cost){
        this.cost=cost;
    }

    /**
     * 获得我的学币余额
     */
    private void getMyYue() {
        // An empty form means the balance request sends no parameters.
        String[][] formValue = new String[][]{};
        BaseClient.get(context, Gloable.mem_getYue, formValue, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The views are only touched when bt_recharge was found in the layout.
                if (bt_recharge != null) {
                    try {
                        // A missing "amount" key gives an empty string through optString;
                        // malformed data is printed and the balance view keeps its previous text.
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        String amount = jsonObject.optString("amount");
                        tv_balance.setText(amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure only a message is shown and the balance view is left unchanged.
                T.show("查询学币余额失败");
            }

            @Override
            public void onCacheSuccess(String response) {
            }
        });
    }

}
