/*
 * Builds a small wrap-content popup menu with five rows: three open other screens, one shows a
 * share dialog, and one opens a leaflet screen for the current user. Each row does its action and
 * then closes the popup. The constructor inflates the layout, wires the rows, sets the badge to
 * zero and then sets up the window. The context is cast to Activity, so it must be one. The host
 * window is dimmed to 0.8 alpha as soon as the popup is built, not when it is shown, and goes back
 * to 1.0 when the popup is dismissed.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.GuangGaoLiuLanActivity;
import com.hyphenate.homeland_education.ui.MessageListActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.ui.ZiXunFenLeiActivity;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;

public class XueTang7_0_2TeacherPopWindow extends PopupWindow {
    /**
     * Used to start every screen and the share dialog, and cast to Activity for dimming, so it
     * must stay the host activity.
     */
    private Context context;
    LinearLayout ll_saomiao;
    LinearLayout ll_fenxiang;
    LinearLayout ll_message;
    LinearLayout ll_zixun;
    LinearLayout ll_liulan;
    MaterialBadgeTextView badge_text;
    public XueTang7_0_2TeacherPopWindow(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // The view is inflated with no parent, so the popup window provides the layout parameters
        // once setContentView runs.
        View v = LayoutInflater.from(context).inflate(R.layout.xuetang_7_0_2_teacher_popwindow, null);
        ll_saomiao = v.findViewById(R.id.ll_saomiao);
        ll_fenxiang = v.findViewById(R.id.ll_fenxiang);
        ll_message = v.findViewById(R.id.ll_message);
        ll_zixun = v.findViewById(R.id.ll_zixun);
        ll_liulan = v.findViewById(R.id.ll_liulan);
        badge_text = v.findViewById(R.id.badge_text);
        ll_saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ZXingScanActivity.class));
                dismiss();
            }
        });

        ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with the 0 and null arguments as written; the popup closes
                // right after it is shown.
                new ShareXueTangDialog(context,0,null).show();
                dismiss();
            }
        });

        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MessageListActivity.class));
                dismiss();
            }
        });

        ll_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZiXunFenLeiActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        ll_liulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GuangGaoLiuLanActivity.class);
                Bundle bundle = new Bundle();
                // The leaflet id comes from the stored string under "key_user_hx_id", so the
                // screen gets the signed-in user's own id, with formType fixed at "0".
                bundle.putString("leafletId", ShapUser.getString("key_user_hx_id"));
                bundle.putString("formType", "0");
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
            }
        });

        // The badge is zeroed once here, and nothing in this class changes it later.
        badge_text.setBadgeCount(0);
        setContentView(v);
        initWindow();
    }

    private void initWindow() {
        context.getResources().getDisplayMetrics();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 取消背景
        setBackgroundDrawable(new ColorDrawable(0));
        // This runs during construction, so building a popup without showing it still leaves the
        // host at 0.8 alpha until dismiss is called.
        backgroundAlpha((Activity) context, 0.8f);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Only the alpha goes back to 1.0 here; the dim-behind flag added earlier stays on
                // the window.
                backgroundAlpha((Activity) context, 1.0f);
            }
        });
    }

    /**
     * Copies the host window's attributes, sets their alpha and writes them back with
     * FLAG_DIM_BEHIND added. Without the setAttributes call, the changed alpha would not reach the
     * window.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View view) {
        // getWidth() returns the width set earlier, which is WRAP_CONTENT (-2), not a measured
        // size. For a 200 px anchor the offset is |(200 - (-2)) / 2| = 101 px, and the popup drops
        // 10 px below the anchor.
        int xOffset = Math.abs((view.getWidth() - this.getWidth()) / 2);
        showAsDropDown(view, xOffset, 10);
    }
}
