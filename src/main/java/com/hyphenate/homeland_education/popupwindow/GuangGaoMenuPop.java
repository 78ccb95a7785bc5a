/*
 * Small menu popup with three rows whose taps are forwarded to an OnItemClickListener as edit,
 * share and delete, each followed by closing the popup. The constructor inflates
 * guanggao_menu_pop_layout, sizes the window to its content and binds the rows.
 * setOnItemClickListener must be called before any row is tapped, because the row handlers call
 * the listener directly. The context is cast to Activity, so the popup has to be created from an
 * Activity.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class GuangGaoMenuPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    LinearLayout ll_editor,ll_share,ll_delete;
    OnItemClickListener listener;

    public interface OnItemClickListener{
        void onShare();
        void edit();
        void onDelete();
    }


    public GuangGaoMenuPop(final Context context) {

        this.context = context;
        this.activity = (Activity) context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.guanggao_menu_pop_layout, null);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches close the window together with the background drawable set below, since
        // PopupWindow relies on a background to react to them.
        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        initUI();

    }

    private void initUI() {

        ll_editor = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_editor);
        ll_share = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_share);
        ll_delete = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_delete);


        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is notified before dismiss, so it runs while the menu is still
                // showing.
                listener.edit();
                dismiss();
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onShare();
                dismiss();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onDelete();
                dismiss();

            }
        });


    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Toggles: a call while showing dismisses it. The x offset is half the anchor's declared
        // LayoutParams width, for example 300 gives 150.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }
}
