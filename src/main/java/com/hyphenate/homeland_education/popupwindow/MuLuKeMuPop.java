/*
 * Shows MuLuShu entries in a four-column grid, fetched for a given xueduanId, with clear and
 * confirm buttons, and reports each action to OnChooseListener. The constructor inflates
 * xueduan_pop, and initUI creates a MuLuXueDuanAdapter and wires the buttons and item clicks.
 * setXueduanId stores the id, asks MuLuShuConfig.getKeMuInfo for the entries and gives them, with
 * the caller's position, to the adapter. A pick or a confirm closes the popup; clear leaves it
 * open.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MuLuXueDuanAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MuLuKeMuPop extends PopupWindow {


    LinearLayout ll_qingkong, ll_queren;
    RecyclerView rv_xueduan;
    MuLuXueDuanAdapter adapter;
    int xueduanId = 0;
    OnChooseListener listener = null;
    Context context;
    private View conentView;

    public MuLuKeMuPop(Context context) {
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
     * Returns the id last given to setXueduanId, or 0 if it was never called.
     */
    public int getXueduanId() {
        return xueduanId;
    }

    /**
     * position is passed through to adapter.setData on both the success and the failure path.
     */
    public void setXueduanId(int xueduanId, final int position) {
        this.xueduanId = xueduanId;
        MuLuShuConfig.getInstance().getKeMuInfo(xueduanId, new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                adapter.setData(list, position);
            }

            @Override
            public void onFailure() {
                // A failed fetch still updates the adapter, with an empty list and the same
                // position.
                adapter.setData(new ArrayList<MuLuShu>(), position);
            }
        });
    }

    private void initUI() {

        adapter = new MuLuXueDuanAdapter(context);
        rv_xueduan = (RecyclerView) ButterKnife.findById(conentView, R.id.rv_xueduan);
        ll_qingkong = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_qingkong);
        ll_queren = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_queren);


        ll_qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the adapter's selection, then notifies the listener if one is set; the
                // popup is not dismissed.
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
                    // Confirm always dismisses, even when no listener is attached.
                    listener.startShaiXuan();
                }
                dismiss();
            }
        });
        // Four columns; the item decoration below is given the same column count and a spacing
        // from DensityUtil.dip2px(12).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rv_xueduan.setLayoutManager(gridLayoutManager);
        rv_xueduan.setAdapter(adapter);
        rv_xueduan.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));
        adapter.setOnClickListener(new MuLuXueDuanAdapter.OnClickListener() {
            @Override
            public void onClick(int position, MuLuShu mulushu) {
                if (listener != null) {
                    // Reports the adapter's own position for the tapped cell, then closes the
                    // popup.
                    listener.OnChoose(mulushu, position);
                }
                dismiss();
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // x offset is half the anchor's layout-param width: 400 px gives 200, MATCH_PARENT
            // (-1) gives 0.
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
