/*
 * Offers a four-column grid of MuLuShu entries loaded once from MuLuShuConfig when the popup is
 * built, and reports each tapped entry to OnChooseListener. Unlike the id-driven popups, it takes
 * no id: initUI wires the grid, the clear button and the item callback, then starts the fetch
 * itself. Tapping an entry does not close the popup. The clear button only resets the adapter's
 * selection and does not call the listener.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MuLuXueDuanAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;

import java.util.List;

public class MuLuXueDuanPop extends PopupWindow {


    Button bt_ok;
    LinearLayout ll_qingkong, ll_queren;
    RecyclerView rv_xueduan;
    MuLuXueDuanAdapter adapter;
    OnChooseListener listener = null;
    Context context;
    private View conentView;

    public MuLuXueDuanPop(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.mulu_kemu_pop, null);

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

    private void initUI() {
        adapter = new MuLuXueDuanAdapter(context);
        // The adapter is created before the grid is set up, so setAdapter and the later fetch
        // callback both see the same instance.
        rv_xueduan = (RecyclerView) ButterKnife.findById(conentView, R.id.rv_xueduan);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rv_xueduan.setLayoutManager(gridLayoutManager);
        rv_xueduan.setAdapter(adapter);
        rv_xueduan.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));

        ll_qingkong = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_qingkong);
        ll_queren = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_queren);


        ll_qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter's selection is reset here; the listener is not told and the
                // popup stays open.
                adapter.clearSelData();
            }
        });

        ll_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        adapter.setOnClickListener(new MuLuXueDuanAdapter.OnClickListener() {
            @Override
            public void onClick(int position, MuLuShu mulushu) {
                if (listener != null) {
                    // The popup stays open after a pick, so each further tap also reaches the
                    // listener; it closes through showPopupWindow's toggle or a touch outside.
                    listener.OnChoose(mulushu);
                }
            }
        });

        // Runs during construction, before any caller can set a listener; the result goes only to
        // the adapter.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> xueDuanBeans) {
                // -1 goes where the id-driven popups pass a caller-supplied position.
                adapter.setData(xueDuanBeans, -1);
            }

            @Override
            public void onFailure() {
                // On failure the adapter is never given data, and T.show is called with a fixed
                // message.
                T.show("获取学段信息失败");
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Half the anchor's layout-param width becomes the x offset: 160 px gives 80,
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

        void OnChoose(MuLuShu mulushuBean);
    }
}
