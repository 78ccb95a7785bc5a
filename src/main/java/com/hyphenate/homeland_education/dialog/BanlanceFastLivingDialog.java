/*
 * Bottom-anchored, full-width payment dialog for a live-room order, showing room title, capacity,
 * time spent, amount due, coupon and total. Callers must call setLivingClass before the dialog is
 * shown, because onCreate reads it, and setOnButtonClick before the pay button is pressed.
 * onCreate starts two concurrent requests: getInfo loads the enter date and goodsPrice, and
 * getCouponInfo makes the coupon row open CouponCanUseActivity when coupons exist.
 * setPriceAndCoupon and getInfo share couponId, price and goodsPrice, so the total is right
 * whichever finishes first. Paying with a coupon first calls the coupon-to-bill endpoint and only
 * calls sureToPay on success.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Coupon;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.ui.CouponCanUseActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@action  订单直播间支付界面
 */

public class BanlanceFastLivingDialog extends Dialog {
    Context context;
    Activity activity;
    LivingClass livingClass;
    @Bind(R.id.room_number)
    TextView room_number;
    @Bind(R.id.room_person)
    TextView room_person;
    @Bind(R.id.room_time_length)
    TextView room_time_length;
    @Bind(R.id.room_should_pay)
    TextView room_should_pay;
    @Bind(R.id.room_coupon)
    TextView room_coupon;
    @Bind(R.id.room_all_price)
    TextView room_all_price;
    @Bind(R.id.room_enter_date)
    TextView room_enter_date;
    @Bind(R.id.bt_cancel)
    Button bt_cancel;
    @Bind(R.id.bt_sure_to_pay)
    Button bt_sure_to_pay;
    /**
     * Null or empty means no coupon is chosen, which makes bt_sure_to_pay call the listener
     * directly.
     */
    String couponId;
    /**
     * Coupon value text as passed to setPriceAndCoupon, kept so getInfo can apply it again once
     * goodsPrice is known.
     */
    String price;
    /**
     * Width of the activity's default display, read once in the constructor and used to make the
     * dialog full width.
     */
    int mScreenWidth;
    /**
     * Stays 0 until getInfo succeeds, so a coupon applied before that shows a total of 0.
     */
    int goodsPrice=0;//课程价格
    OnButtonClick listener;
    public BanlanceFastLivingDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialogTheme);
        // The cast throws ClassCastException unless the context is an Activity.
        this.activity=(Activity)context;
        this.context=context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
    }
    /**
     * Only used to check whether any coupon came back.
     */
    List<Coupon> couponList;
    LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banlance_fast_living_fragment);
        ButterKnife.bind(this);
        // Shown only while the coupon-to-bill request is running.
        loadingDialog=new LoadingDialog(activity);
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mScreenWidth;
        getWindow().setAttributes(lp);
        // Both requests run asynchronously; the lines below run at once and throw
        // NullPointerException if setLivingClass was not called.
        getInfo();
        getCouponInfo();
        room_number.setText(livingClass.getTitle());
        room_person.setText(livingClass.getConcrrent()+activity.getResources().getString(R.string.ren));
    }

    @OnClick(R.id.iv_close)
    void iv_close(){
        this.dismiss();
    }

    @OnClick(R.id.bt_cancel)
    void bt_cancel(){
        this.dismiss();
    }

    @OnClick(R.id.bt_sure_to_pay)
    void bt_sure_to_pay(){
        if(TextUtils.isEmpty(couponId)){
            // Throws NullPointerException if setOnButtonClick was never called.
            listener.sureToPay();
        }else{
            String[][] formValue = new String[][]{{"couponId", couponId}};
            loadingDialog.show();
            BaseClient.get(context, Gloable.i_couponToBill, formValue, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    loadingDialog.dismiss();
                    // When the server reports failure, its message is shown, the listener is not
                    // called and the dialog stays open.
                    if(baseBean.isSuccess()){
                        listener.sureToPay();
                    }else{
                        T.show(baseBean.getMsg());
                    }
                }

                @Override
                public void OnFailure(Response<String> e) {
                    // The loading dialog is closed on both the success and failure paths so it
                    // never stays on screen.
                    loadingDialog.dismiss();
                    T.show("优惠券抵消学币失败");
                }

                @Override
                public void onCacheSuccess(String response) {

                }
            });
        }

    }

    public interface OnButtonClick{
        void sureToPay();
    }

    /**
     * Must be called after onCreate, since room_coupon is bound there. can must be an integer
     * string or parseInt throws NumberFormatException. With goodsPrice 30, "10" gives a total of
     * 20, "30" gives 0 through the else branch, and "50" gives 0, so the total never goes
     * negative.
     */
    public void setPriceAndCoupon(String couponId,String can){
        this.couponId=couponId;
        this.price=can;
        room_coupon.setText(can+activity.getResources().getString(R.string.xuebi));
        int alldisct=Integer.parseInt(can);
        if(alldisct>goodsPrice){
            room_all_price.setText("0"+activity.getResources().getString(R.string.xuebi));
        }else{
            room_all_price.setText((goodsPrice-alldisct)+activity.getResources().getString(R.string.xuebi));
        }
    }

    public void setLivingClass(LivingClass livingClass){
        this.livingClass=livingClass;
    }

    public void setOnButtonClick(OnButtonClick listener){
        this.listener=listener;
    }


    /**
     * Requests the first page of up to 15 coupons with state "0"; the result only decides how the
     * coupon row looks and whether it is clickable.
     */
    public void getCouponInfo() {
        String[][] formValue = new String[][]{
                {"page", String.valueOf(1)},
                {"rows", String.valueOf(15)},
                {"state", "0"}
        };
        BaseClient.get(context, Gloable.i_listCoupon, formValue, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                couponList = J.getListEntity(baseBean.getData(), Coupon.class);
                if (couponList.size() > 0) {
                    // When coupons exist, the row turns blue and becomes clickable.
                    room_coupon.setText(activity.getResources().getString(R.string.youhuiquan_diyong));
                    room_coupon.setTextColor(ContextCompat.getColor(activity,R.color.blue_main_text));
                    room_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(activity, CouponCanUseActivity.class);
                            // The result for request code 88 goes to the host activity's
                            // onActivityResult, not to this dialog.
                            activity.startActivityForResult(intent,88);
                        }
                    });
                } else {
                    // With no coupons, the row shows a notice in the normal text color and no
                    // click listener is set.
                    room_coupon.setText(activity.getResources().getString(R.string.zanwu_keyong_youhuiquan));
                    room_coupon.setTextColor(ContextCompat.getColor(activity,R.color.app_main_black_text));
                }
            }

            @Override
            public void OnFailure(Response<String> e) {
                T.show("查询优惠券信息失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }




    /**
     * 获得订单支付的信息
     */
    private void getInfo() {
        // The bill is looked up by the catalogue id of the LivingClass set beforehand.
        String[][] formValue = new String[][]{
                {"catalogueId",String.valueOf(livingClass.getCatalogueId())},
        };
        BaseClient.get(context, Gloable.i_getMyCatalogueBill, formValue, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    // getString and getInt throw JSONException if the key is missing or of the
                    // wrong type; the catch below then shows an error and leaves the price views
                    // unchanged.
                    String enterData=jsonObject.getString("enterDate");//入场时间
                    goodsPrice =jsonObject.getInt("goodsPrice");//支付金额
                    room_enter_date.setText(enterData);//入场时间
                    long minute=D.getMintueBetween2Date(enterData);//停留时间
                    T.log("minute:"+minute);
                    // A result of 0 minutes is shown as 1, so a stay under a minute is never
                    // displayed as zero.
                    if(minute==0){
                        minute=1;
                    }
                    room_time_length.setText(minute+activity.getResources().getString(R.string.fenzhong));//占用时间
                    room_should_pay.setText(goodsPrice+activity.getResources().getString(R.string.xuebi));//应支付金额
                    // A coupon chosen through setPriceAndCoupon before this response arrived is
                    // applied again to the loaded price.
                    if(!TextUtils.isEmpty(couponId)){
                        setPriceAndCoupon(couponId,price);
                    }else{
                        // Without a coupon, the total equals the amount due.
                        room_all_price.setText(goodsPrice+activity.getResources().getString(R.string.xuebi));//总共支付金额
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("查询支付信息失败");
                }
            }

            @Override
            public void OnFailure(Response<String> e) {
                // Network failure only shows a message; the order fields keep their layout text.
                T.show("查询支付信息失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }



}
