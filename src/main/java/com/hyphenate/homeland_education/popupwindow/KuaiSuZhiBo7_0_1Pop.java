/*
 * Side menu popup with three rows: two start an Activity directly from the stored context, and the
 * third forwards its tap to an OnItemClickListener; every row closes the popup afterwards. Instead
 * of dropping down, it is placed at screen coordinates so that it opens to the right of the anchor
 * view with its top aligned to the anchor's top. The third row calls the listener directly, so
 * setOnItemClickListener must come before that row can be tapped.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.FastLivingAllListActivity;
import com.hyphenate.homeland_education.ui.FastLivingListenerAllListActivity;
import com.hyphenate.homeland_education.util.T;

public class KuaiSuZhiBo7_0_1Pop extends PopupWindow {

    Context context;
    View conentView;
    LinearLayout ll_shangke, ll_tingke, ll_shoufei_guize;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void ll_shoufei_guize();
    }


    public KuaiSuZhiBo7_0_1Pop(final Context context) {

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.kuaisu_zhibo_7_0_1_menu_layout, null);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        initUI();

    }

    private void initUI() {

        ll_shangke = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_shangke);
        ll_tingke = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_tingke);
        ll_shoufei_guize = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_shoufei_guize);


        ll_shangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Starts the Activity from the constructor's context, so that context should be an
                // Activity; a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(context, FastLivingAllListActivity.class));

                dismiss();
            }
        });

        ll_tingke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, FastLivingListenerAllListActivity.class));
                dismiss();
            }
        });

        ll_shoufei_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.ll_shoufei_guize();

                dismiss();

            }
        });


    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            // 显示在parent的右侧
            T.log(" this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);");
            // Reads the anchor's top-left corner in screen coordinates; with gravity 0
            // showAtLocation treats x and y as absolute, so an anchor at (40, 300) that is 120 px
            // wide puts the popup's left edge at x 160, y 300.
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            this.showAtLocation(parent, 0, location[0] + parent.getWidth(), location[1]);
        } else {
            // A call while showing dismisses instead, so the same anchor opens and closes the
            // menu.
            T.log("this.dismiss();");
            this.dismiss();
        }


    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }
}
