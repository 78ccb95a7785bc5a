/*
 * Builds a wrap-content popup menu with two rows and shows it beside an anchor view. The
 * constructor inflates the layout, and initUI wires each row. A tap on a row calls the matching
 * OnItemClickListener method and then dismisses the popup. showPopupWindow works as a toggle: it
 * shows the menu when hidden and dismisses it when already showing.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class LandScapeLivingZhiHuiBiPop extends PopupWindow {

    Context context;
    View conentView;
    LinearLayout ll_lianjie, ll_open_shouxieban;

    OnItemClickListener listener;
    int createUserId;


    public LandScapeLivingZhiHuiBiPop(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publish_living_landscape_zhihuibi_menu_layout, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background, together with setOutsideTouchable, lets taps outside the window
        // dismiss it on older platform versions.
        ColorDrawable dw = new ColorDrawable(
                context.getResources().getColor(R.color.alpha_50_black));
        setBackgroundDrawable(dw);
        initUI();
    }

    private void initUI() {
        ll_lianjie = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_lianjie);
        ll_open_shouxieban = (LinearLayout) ButterKnife.findById(conentView, R.id.ll_open_shouxieban);


        ll_lianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must be called before either row is tapped, because
                // listener is used here without a null check; the same holds for the second row.
                listener.ll_lianjie();
                dismiss();
            }
        });

        ll_open_shouxieban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ll_open_shouxieban();
                dismiss();
            }
        });
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            T.log(" this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);");
            // show to the right of the anchor view, aligned with its top
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Places the popup's top-left corner at the anchor's right edge, level with its top:
            // an anchor at screen (100, 300) that is 80 px wide puts the menu at (180, 300).
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth(), location[1]);
        } else {
            T.log("this.dismiss();");
            this.dismiss();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Gets one call per row tap, made before the popup dismisses itself.
     */
    public interface OnItemClickListener {

        void ll_lianjie();

        void ll_open_shouxieban();
    }
}
