/*
 * Offers four status filters in a popup that fills the screen below an anchor, over a
 * half-transparent black background. Tapping an option calls its own listener method, colors that
 * option with colorPrimary, resets the other three to the black text color, and closes the popup.
 * The colors stay on this instance, so showing it again marks the last choice. Tapping ll_dissmiss
 * closes the popup without a callback or color change. On API 24 and up, the height is set to the
 * space below the anchor.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ZiXunStatusPop extends PopupWindow {
    Context context;
    private View conentView;
    OnChooseListener listener = null;
    /**
     * Only the tap handlers below set these colors. Before the first tap, every option keeps the
     * color from the layout.
     */
    TextView tv_baoming;

    TextView tv_weibaoming;

    TextView tv_weigenjin;

    TextView tv_quanbu;

    LinearLayout ll_dissmiss;

    // 当前的年级索引值
    int currentGradeDataIndex = 0;
    public ZiXunStatusPop(Context context, int currentGradeDataIndex) {
        this.context = context;
        this.currentGradeDataIndex = currentGradeDataIndex;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.zixun_status_pop, null);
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

    private void initUI() {
        tv_baoming = ButterKnife.findById(conentView, R.id.tv_baoming);
        tv_weibaoming = ButterKnife.findById(conentView, R.id.tv_weibaoming);
        tv_weigenjin = ButterKnife.findById(conentView, R.id.tv_weigenjin);
        tv_quanbu = ButterKnife.findById(conentView, R.id.tv_quanbu);
        ll_dissmiss = ButterKnife.findById(conentView, R.id.ll_dissmiss);
        tv_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the colors change. With no listener, the colors
                // still change and the popup still closes.
                if (listener != null)
                    listener.OnBaoMing();
                // Each handler sets all four colors, so after any tap exactly one option shows
                // colorPrimary.
                tv_baoming.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tv_weibaoming.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_weigenjin.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_quanbu.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                dismiss();
            }
        });
        tv_weibaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnWeiBaoMing();
                tv_weibaoming.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tv_baoming.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_weigenjin.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_quanbu.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                dismiss();
            }
        });
        tv_weigenjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnWeiGenJin();
                // The order of these four lines differs from the handlers above, but the result is
                // the same: only the tapped option is highlighted.
                tv_weibaoming.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_baoming.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_weigenjin.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tv_quanbu.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                dismiss();
            }
        });
        tv_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnQuanBu();
                tv_weibaoming.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_baoming.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_weigenjin.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                tv_quanbu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                dismiss();
            }
        });
        // Closing here skips both the listener and the recoloring, so the previous highlight
        // stays.
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public void showAsDropDown(View anchor) {
        // Same sizing as when shown below the anchor: for example, a 1920 px screen with the
        // anchor's visible rectangle ending at 300 gives a 1620 px height. Only this one-argument
        // overload changes the height, and the value stays for later shows.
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

    /**
     * Each option has its own method with no arguments, so the caller knows the status from which
     * method is called.
     */
    public interface OnChooseListener {
        void OnBaoMing();
        void OnWeiBaoMing();
        void OnWeiGenJin();
        void OnQuanBu();
    }
}
