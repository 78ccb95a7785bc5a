/*
 * Lets the user pick one MuLuShu entry from a vertical list fetched for a given jiaocaiBanBenId,
 * with clear and confirm buttons, and reports each action to OnChooseListener. The constructor
 * inflates xueduan_pop and initUI builds the adapter before any fetch can complete.
 * setJiaocaiBanBenId stores the id and loads the list through
 * MuLuShuConfig.getJiaoCaiMingChengInfo. Picking or confirming dismisses the popup; clearing only
 * resets the selection and notifies the listener.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MuLuJiaoCaiMingChenAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class MuLuJiaoCaiMingChenPop extends PopupWindow {


    LinearLayout ll_qingkong, ll_queren;
    RecyclerView rv_xueduan;
    MuLuJiaoCaiMingChenAdapter adapter;
    int jiaocaiBanBenId = 0;
    OnChooseListener listener = null;
    Context context;
    private View conentView;

    public MuLuJiaoCaiMingChenPop(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.xueduan_pop, null);

        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(
                context.getResources().getColor(R.color.alpha_50_black));
        setBackgroundDrawable(dw);
        initUI();
    }

    /**
     * Returns the id last passed to setJiaocaiBanBenId, or 0 before the first call.
     */
    public int getJiaocaiBanBenId() {
        return jiaocaiBanBenId;
    }

    /**
     * position is forwarded to adapter.setData with the fetched list only when the fetch succeeds.
     */
    public void setJiaocaiBanBenId(int jiaocaiBanBenId, final int position) {
        this.jiaocaiBanBenId = jiaocaiBanBenId;
        MuLuShuConfig.getInstance().getJiaoCaiMingChengInfo(jiaocaiBanBenId, new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                adapter.setData(list, position);
            }

            @Override
            public void onFailure() {
                // Unlike the success path, a failure leaves the adapter's current data untouched
                // and only calls T.show with a fixed message.
                T.show("查询教材名称失败");
            }
        });

    }

    private void initUI() {

        adapter = new MuLuJiaoCaiMingChenAdapter(context);
        rv_xueduan = (RecyclerView) ButterKnife.findById(conentView, R.id.rv_xueduan);
        ll_qingkong = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_qingkong);
        ll_queren = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_queren);


        ll_qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is cleared in the adapter before the listener hears of it; the popup
                // stays visible.
                adapter.clearSelData();
                if (listener != null) {
                    listener.onClearData();
                }
            }
        });

        ll_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // dismiss follows regardless of whether a listener was set.
                    listener.startShaiXuan();
                }
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_xueduan.setLayoutManager(linearLayoutManager);
        rv_xueduan.setAdapter(adapter);

        adapter.setOnClickListener(new MuLuJiaoCaiMingChenAdapter.OnClickListener() {
            @Override
            public void onClick(int position, MuLuShu mulushu) {
                if (listener != null) {
                    // The position reported here is the one from the adapter callback, which can
                    // differ from the one given to setJiaocaiBanBenId.
                    listener.OnChoose(mulushu, position);
                }
                dismiss();
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // x offset is half the anchor's layout-param width, so a 240 px anchor gives 120 and
            // MATCH_PARENT (-1) gives 0.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }


    public interface OnChooseListener {

        void OnChoose(MuLuShu mulushuBean, int position);

        void onClearData();

        void startShaiXuan();
    }
}
