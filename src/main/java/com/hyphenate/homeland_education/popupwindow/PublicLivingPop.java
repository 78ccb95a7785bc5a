/*
 * Shows a drop-down menu of live-session actions. Each item forwards its click to
 * OnItemClickListener and then dismisses the popup. The pen item is the exception: it opens
 * BleConnectActivity itself, without going through the listener. The screen-share and pen items
 * are hidden below API level 21. showPopupWindow toggles the menu open and closed under an anchor
 * view.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.connect.BleConnectActivity;
import com.hyphenate.homeland_education.util.T;

public class PublicLivingPop extends PopupWindow {

    View conentView;
    LinearLayout ll_dianming;
    LinearLayout ll_add_test;//添加测试
    LinearLayout ll_desk_share;//屏幕分享
    LinearLayout ll_upload_doc;//添加文档
    LinearLayout ll_xuanze_doc;//选择文档
    LinearLayout ll_video_quality;//视频设置
    LinearLayout ll_zhihuibi;//智慧笔

    /**
     * Must be set before any item is clicked: every item except the pen item calls it without a
     * null check.
     */
    OnItemClickListener listener;
    Context context;
    //创建者用户Id
    int createUserId;

    public PublicLivingPop(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publish_living_menu_layout, null);
        this.setContentView(conentView);//设置View
        // The menu sizes to its items rather than spanning the screen.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高
        this.setFocusable(true);//能否点击
        this.setOutsideTouchable(true);//点击是否dismiss
        this.update();
        // The background drawable lets outside touches dismiss the menu on older Android versions.
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black)));
        this.initUI();
    }

    private void initUI() {
        ll_dianming = ButterKnife.findById(conentView, R.id.ll_dianming);
        ll_add_test = ButterKnife.findById(conentView, R.id.ll_add_test);
        ll_desk_share = ButterKnife.findById(conentView, R.id.ll_desk_share);
        ll_upload_doc = ButterKnife.findById(conentView, R.id.ll_upload_doc);
        ll_xuanze_doc = ButterKnife.findById(conentView, R.id.ll_xuanze_doc);
        ll_video_quality = ButterKnife.findById(conentView, R.id.ll_video_quality);
        ll_zhihuibi = ButterKnife.findById(conentView, R.id.ll_zhihuibi);

        ll_dianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler notifies the listener first and then dismisses, so the listener
                // runs while the popup is still showing.
                listener.dianming();
                dismiss();
            }
        });
        ll_add_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.add_test();
                dismiss();
            }
        });
        ll_desk_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.desk_share();
                dismiss();
            }
        });
        ll_upload_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.upload_doc();
                dismiss();
            }
        });
        ll_xuanze_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.xuanze_doc();
                dismiss();
            }
        });
        ll_video_quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.video_quality();
                dismiss();
            }
        });
        ll_zhihuibi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity from the context passed to the constructor, and the popup
                // dismisses after the launch.
                Intent intent = new Intent(context, BleConnectActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        // Only API level 21 and above show these two items; GONE removes them from the layout, so
        // the menu shrinks instead of leaving gaps.
        if (Build.VERSION.SDK_INT >= 21) {
            ll_desk_share.setVisibility(View.VISIBLE);
            ll_zhihuibi.setVisibility(View.VISIBLE);

        } else {
            ll_desk_share.setVisibility(View.GONE);
            ll_zhihuibi.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the menu: shows it under the anchor, shifted right by half the anchor's layout
     * width, or dismisses it if already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            T.log(" this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);");
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            T.log("this.dismiss();");
            this.dismiss();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per menu item except the pen item; the popup has already been told to dismiss
     * itself after each call.
     */
    public interface OnItemClickListener {
        void dianming();

        void add_test();

        void desk_share();

        void upload_doc();

        void xuanze_doc();

        void video_quality();
    }
}
