/*
 * Lets the user pick one MuLuShu entry from a vertical list fetched for a given kemuId, with clear
 * and confirm buttons, and reports each action to OnChooseListener. The constructor inflates
 * xueduan_pop, and initUI creates the adapter and wires the buttons, so any fetch result from
 * setKemuId finds an adapter ready. setKemuId stores the id, asks MuLuShuConfig for the entries
 * and passes them, with the caller's position, to the adapter. Picking an entry or confirming
 * closes the popup; clearing leaves it open.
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
import com.hyphenate.homeland_education.adapter.MuLuJiaoCaiBanBenAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;

import java.util.ArrayList;
import java.util.List;

public class MuLuJiaoCaiBanBenPop extends PopupWindow {


    LinearLayout ll_qingkong, ll_queren;
    RecyclerView rv_xueduan;
    MuLuJiaoCaiBanBenAdapter adapter;
    int kemuId = 0;
    OnChooseListener listener = null;
    Context context;
    private View conentView;

    public MuLuJiaoCaiBanBenPop(Context context) {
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
     * Returns the id last given to setKemuId, or 0 if it has not been called.
     */
    public int getKemuId() {
        return kemuId;
    }

    /**
     * position is not used here itself; it goes to adapter.setData along with the result, on both
     * the success and the failure path.
     */
    public void setKemuId(final int kemuId, final int position) {
        this.kemuId = kemuId;
        MuLuShuConfig.getInstance().getJiaoCaiBanBenInfo(kemuId, new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                adapter.setData(list, position);
            }

            @Override
            public void onFailure() {
                // On failure the adapter is still updated, with an empty list and the same
                // position.
                adapter.setData(new ArrayList<MuLuShu>(), position);
            }
        });
    }

    private void initUI() {

        adapter = new MuLuJiaoCaiBanBenAdapter(context);
        rv_xueduan = (RecyclerView) ButterKnife.findById(conentView, R.id.rv_xueduan);
        ll_qingkong = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_qingkong);
        ll_queren = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_queren);


        ll_qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selection is cleared first and the listener is told afterwards;
                // the popup stays open so another entry can be picked.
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
                    // The popup closes after confirm whether or not a listener is set.
                    listener.startShaiXuan();
                }
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_xueduan.setLayoutManager(linearLayoutManager);
        rv_xueduan.setAdapter(adapter);

        adapter.setOnClickListener(new MuLuJiaoCaiBanBenAdapter.OnClickListener() {
            @Override
            public void onClick(int position, MuLuShu mulushu) {
                if (listener != null) {
                    // This position comes from the adapter's callback, not from the one given to
                    // setKemuId.
                    listener.OnChoose(mulushu, position);
                }
                dismiss();
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Half the anchor's layout-param width as x offset: 300 px gives 150, MATCH_PARENT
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
