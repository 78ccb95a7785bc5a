/*
 * Shows a top-bar drop-down menu with scan, share, settings and create-course rows; every row
 * closes the popup when tapped. The share row shows only when UserManager.USER_LEVER is not "1".
 * This is checked at construction and again in refreshUi, so callers run refreshUi after the level
 * changes. Share passes the Zone from setZone to ShareXueTangActivity, settings goes to an
 * optional listener, and scan and create-course start their activities directly.
 */
package com.hyphenate.homeland_education.popupwindow.lv1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.ShareXueTangActivity;

public class XueTangTopMenuPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    OnClickListener listener;
    /**
     * Stays null until setZone is called; tapping share before that puts a null zone in the
     * extras.
     */
    Zone zone;

    public XueTangTopMenuPop(Context context) {
        super();
        this.context = context;
        // The context must be an Activity instance, otherwise this cast throws.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.xuetang_top_menu_pop_layout, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initUI();
    }

    LinearLayout ll_scan;
    LinearLayout ll_share;
    LinearLayout ll_setting;
    LinearLayout ll_create_kecheng;


    private void initUI() {
        ll_scan = ButterKnife.findById(conentView, R.id.ll_scan);
        ll_share = ButterKnife.findById(conentView, R.id.ll_share);
        ll_setting = ButterKnife.findById(conentView, R.id.ll_setting);
        ll_create_kecheng = ButterKnife.findById(conentView, R.id.ll_create_kecheng);
        // Both branches set the visibility explicitly, so the result depends only on the current
        // level.
        if (UserManager.USER_LEVER.equals("1")) {
            ll_share.setVisibility(View.GONE);
        } else {
            ll_share.setVisibility(View.VISIBLE);
        }
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareXueTangActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("zone", zone);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
            }
        });
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ZXingScanActivity.class));
                dismiss();
            }
        });
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only listener call with a null check; with no listener, the settings
                // row just closes the menu.
                if (listener != null) {
                    listener.onClickSetting();
                }
                dismiss();
            }
        });
        ll_create_kecheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AddZhiBoKeActivityLv1.class));
                dismiss();
            }
        });
    }

    /**
     * Repeats the constructor's level check so the share row follows a level change made after the
     * popup was built.
     */
    public void refreshUi() {
        if (UserManager.USER_LEVER.equals("1")) {
            ll_share.setVisibility(View.GONE);
        } else {
            ll_share.setVisibility(View.VISIBLE);
        }
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(View view) {
        //这里就需要先判断当前点击的状态
        if (!isShowing()) {
            // Toggle: shows below the anchor, shifted right by half its layout width, or hides the
            // popup if it is already showing.
            showAsDropDown(view, view.getLayoutParams().width / 2,  0);//默认在父控件的下方显示
        } else {
            dismiss();
        }
    }

    //定义一个回调接口
    public interface OnClickListener {
        /**
         * Called with no arguments; the caller decides what settings means.
         */
        void onClickSetting();
    }
}
