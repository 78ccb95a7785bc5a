/*
 * Two-row menu popup shown beside its anchor, forwarding taps to an OnItemClickListener as
 * ll_keyong and ll_add_upload and closing after each. Positioning uses the anchor's screen
 * location plus its width, so the popup's left edge meets the anchor's right edge and their tops
 * line up. The handlers call the listener directly, so setOnItemClickListener has to be called
 * before either row can be tapped.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class LandScapeLivingWenDangPop extends PopupWindow {

    Context context;
    View conentView;
    LinearLayout ll_keyong,ll_add_upload;
    OnItemClickListener listener;
    int createUserId;

    public interface OnItemClickListener{
        void ll_keyong();
        void ll_add_upload();

    }


    public LandScapeLivingWenDangPop(final Context context) {

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publish_living_landscape_wendang_menu_layout, null);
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

        ll_keyong = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_keyong);
        ll_add_upload = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_add_upload);


            ll_keyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is invoked before dismiss, so it runs while the menu is still
                    // open.
                    listener.ll_keyong();
                    dismiss();
                }
            });

            ll_add_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ll_add_upload();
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
            // Gravity 0 makes x and y absolute screen coordinates: an anchor at (20, 180) that is
            // 150 wide gives (170, 180).
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            this.showAtLocation(parent, 0, location[0] + parent.getWidth(), location[1]);
        } else {
            // When already showing, the call closes the menu instead of opening it again.
            T.log("this.dismiss();");
            this.dismiss();
        }


    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }
}
