/*
 * Bottom sheet that shows the bill for a living class and lets the user pay, optionally applying a
 * coupon first. Once the view exists, init starts two independent requests. One fills the duration
 * and price rows from the bill for the class's catalogue id. The other checks for coupons and, if
 * any exist, makes the coupon row open a picker whose result (request code 88) stores couponId.
 * When pay is pressed, the listener from setOnButtonClick is called at once if no coupon is
 * chosen. Otherwise the coupon is first posted against the bill, and the listener is called only
 * when that succeeds.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Coupon;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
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
 * The ValidFragment lint check is silenced because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class BanlanceFastLivingFragment extends BottomSheetFragment {
    @Bind(R.id.room_number)
    TextView room_number;
    @Bind(R.id.room_person)
    TextView room_person;

    /**
     * An empty string means no coupon is chosen; only onActivityResult replaces it.
     */
    String couponId = "";
    @Bind(R.id.room_time_length)
    TextView room_time_length;
    @Bind(R.id.room_should_pay)
    TextView room_should_pay;
    @Bind(R.id.room_coupon)
    TextView room_coupon;
    @Bind(R.id.room_all_price)
    TextView room_all_price;
    /**
     * Supplied through the constructor; the catalogue id, title and concurrent count shown in the
     * sheet are all read from it.
     */
    LivingClass livingClass;
    @Bind(R.id.bt_cancel)
    Button bt_cancel;
    @Bind(R.id.bt_sure_to_pay)
    Button bt_sure_to_pay;
    List<Coupon> couponList;
    OnButtonClick listener;

    LoadingDialog loadingDialog;

    BottomSheetLayout bottomSheetLayout;

    /**
     * Close and cancel both just dismiss the hosting sheet and never reach the listener.
     */
    @OnClick(R.id.iv_close)
    void iv_close() {
        bottomSheetLayout.dismissSheet();
    }

    @OnClick(R.id.bt_cancel)
    void bt_cancel() {
        bottomSheetLayout.dismissSheet();
    }

    @OnClick(R.id.bt_sure_to_pay)
    void bt_sure_to_pay() {
        // With no coupon chosen, payment goes straight to the listener without any request.
        if (TextUtils.isEmpty(couponId)) {//如果没用优惠卷
            listener.sureToPay();
        } else {
            // Each inner pair is a parameter name and its value for BaseClient.get.
            String[][] couponToBill = {{"couponId", couponId}};
            // The dialog stays up until either callback dismisses it, blocking a second tap while
            // the request is in flight.
            loadingDialog.show();
            BaseClient.get(getActivity(), Gloable.i_couponToBill, couponToBill, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    loadingDialog.dismiss();
                    // A reply that arrives but reports failure shows the server's message; a
                    // failed request shows a fixed text. In neither case is the listener called,
                    // so the sheet stays open.
                    if (baseBean.isSuccess()) {
                        listener.sureToPay();
                    } else {
                        T.show(baseBean.getMsg());
                    }
                }

                @Override
                public void OnFailure(Response<String> response) {
                    loadingDialog.dismiss();
                    T.show("优惠券抵消学币失败");
                }

                @Override
                public void onCacheSuccess(String s) {

                }
            });
        }
    }

    /**
     * The sheet layout is kept so that close and cancel can dismiss it.
     */
    public BanlanceFastLivingFragment(BottomSheetLayout bottomSheetLayout, LivingClass livingClass) {
        this.bottomSheetLayout = bottomSheetLayout;
        this.livingClass = livingClass;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banlance_fast_living_fragment, null);
        // Binding has to happen here, before onViewCreated runs init, because init writes into the
        // bound TextViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * 列出所有支付信息
     */
    private void getInfo() {
        // Asks for this class's bill, keyed by its catalogue id sent as a string.
        String[][] getMyCatalogueBill = {{"catalogueId", String.valueOf(livingClass.getCatalogueId())}};
        BaseClient.get(getActivity(), Gloable.i_getMyCatalogueBill, getMyCatalogueBill, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The reply may arrive after the fragment is detached; getResources would then
                // throw, so such a reply is ignored.
                if (BanlanceFastLivingFragment.this.isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        String enterDate = jsonObject.getString("enterDate");
                        int goodsPrice = jsonObject.getInt("goodsPrice");
                        long minute = D.getMintueBetween2Date(enterDate);
                        T.log("minute:" + minute);
                        room_time_length.setText(minute + getResources().getString(R.string.fenzhong));
                        // Both the amount due and the total show goodsPrice; the coupon is not
                        // subtracted here. For example, goodsPrice 30 shows 30 followed by the
                        // xuebi string in both rows.
                        room_should_pay.setText(goodsPrice + getResources().getString(R.string.xuebi));

                        room_all_price.setText(goodsPrice + getResources().getString(R.string.xuebi));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询支付信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void init() {
        // The dialog is created before anything else because bt_sure_to_pay shows it.
        loadingDialog = new LoadingDialog(getActivity());
        getInfo();
        getCouponInfo();
        // Title and head count are set right away, while the two requests above finish later in
        // either order.
        room_number.setText(livingClass.getTitle());
        room_person.setText(livingClass.getConcrrent() + getResources().getString(R.string.ren));
    }


    /**
     * 获取优惠信息
     */
    public void getCouponInfo() {
        // Only the first page of 15 coupons with state 0 is requested; its size decides whether
        // the coupon row becomes clickable.
        String[][] listCoupon = {{"page", String.valueOf(1)}, {"rows", String.valueOf(15)}, {"state", String.valueOf(0)}};
        BaseClient.get(getActivity(), Gloable.i_listCoupon, listCoupon, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean)
            {
                if (BanlanceFastLivingFragment.this.isAdded())
                {
                    couponList = J.getListEntity(baseBean.getData(), Coupon.class);
                    // Only a non-empty list gets a click listener; otherwise the row shows the
                    // no-coupon text and does nothing when tapped.
                    if (couponList.size() > 0) {
                        room_coupon.setText(getResources().getString(R.string.youhuiquan_diyong));
                        room_coupon.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue_main_text));
                        room_coupon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), CouponCanUseActivity.class);
                                // Request code 88 is the one onActivityResult checks for.
                                startActivityForResult(intent,88);
                            }
                        });
                    }else {
                        room_coupon.setText(getResources().getString(R.string.zanwu_keyong_youhuiquan));
                        room_coupon.setTextColor(ContextCompat.getColor(getActivity(),R.color.app_main_black_text));
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询优惠券信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes anything, so backing out of the picker keeps any coupon chosen
        // earlier.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 88:
                    // The chosen id replaces the earlier one, and the row shows the returned price
                    // text. For example, price "5" shows 5 followed by the xuebi string.
                    couponId = data.getStringExtra("couponId");
                    String price = data.getStringExtra("price");
                    room_coupon.setText(price + getResources().getString(R.string.xuebi));
                    break;
            }
        }
    }

    /**
     * Must be called before the user can press pay, since bt_sure_to_pay calls the listener
     * directly.
     */
    public void setOnButtonClick(OnButtonClick listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives control once payment can go ahead, either directly or after the
     * coupon has been applied.
     */
    public interface OnButtonClick {
        void sureToPay();
    }
}
