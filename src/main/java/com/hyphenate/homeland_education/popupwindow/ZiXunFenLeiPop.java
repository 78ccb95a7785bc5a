/*
 * Shows a category list that fills the screen below an anchor, over a half-transparent black
 * background. Picking a row passes its position and name to the listener and closes the popup.
 * Tapping the ll_dissmiss area only closes it. The constructor stores the grade index but does not
 * give it to the adapter, so only setcurrentGradeDataIndex marks a row as selected.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiXunFenLeiPopRvAdapter;

public class ZiXunFenLeiPop extends PopupWindow {
    Context context;
    private View conentView;
    OnChooseListener listener = null;
    RecyclerView rv_zixun;
    ZiXunFenLeiPopRvAdapter adapter;

    LinearLayout ll_dissmiss;

    // 当前的年级索引值
    int currentGradeDataIndex = 0;
    public ZiXunFenLeiPop(Context context, int currentGradeDataIndex) {
        this.context = context;
        this.currentGradeDataIndex = currentGradeDataIndex;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.zixun_fen_lei_pop, null);
        setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black)));
        initUI();
    }

    /**
     * Stores the index and makes it the adapter's selected position. The adapter is created in the
     * constructor, so the mark is applied whenever this is called after construction.
     */
    public void setcurrentGradeDataIndex(int currentGradeDataIndex) {
        this.currentGradeDataIndex = currentGradeDataIndex;
        if (adapter != null)
            adapter.setSelPosition(currentGradeDataIndex);
    }

    private void initUI() {
        rv_zixun = ButterKnife.findById(conentView, R.id.rv_zixun);
        ll_dissmiss = ButterKnife.findById(conentView, R.id.ll_dissmiss);
        adapter = new ZiXunFenLeiPopRvAdapter(context);
        rv_zixun.setLayoutManager(new LinearLayoutManager(context));
        rv_zixun.setAdapter(adapter);
        adapter.setOnClickListener(new ZiXunFenLeiPopRvAdapter.OnClickListener() {
            @Override
            public void OnClick(int pos, String gradeName) {
                // With no listener, picking a row still closes the popup.
                if (listener != null)
                    listener.OnChoose(pos,gradeName);
                dismiss();
            }
        });

        // Because the window matches the parent, this area covers the rest of the screen and
        // serves as the tap-to-close zone.
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and up, the height is set to the space from the anchor's visible bottom to the
        // screen bottom. For example, a 1920 px screen with the anchor ending at 300 gives 1620
        // px. This keeps a full-height window from covering the anchor. The new height stays for
        // later shows, and only this one-argument overload does this.
        if (Build.VERSION.SDK_INT >= 24)// 7.0以上
        {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public interface OnChooseListener {
        void OnChoose(int pos, String gradeName);
    }
}
