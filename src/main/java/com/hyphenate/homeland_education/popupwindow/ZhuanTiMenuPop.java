/*
 * Shows a one-row popup menu over a half-transparent black background. Tapping the row calls the
 * listener's edit() and then closes the popup. showPopupWindow toggles it: it opens below the
 * anchor if hidden and closes it if shown. The context must be an Activity because the constructor
 * casts it.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ZhuanTiMenuPop extends PopupWindow {
    Context context;
    LinearLayout ll_editor;
    View conentView;
    Activity activity;
    OnItemClickListener listener;

    public ZhuanTiMenuPop(Context context) {
        this.context = context;
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.zhuanti_menu_pop_layout, null);
        setContentView(conentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);

        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black)));
        initUI();

    }

    private void initUI() {
        ll_editor = ButterKnife.findById(conentView, R.id.ll_editor);
        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is set, a tap only closes the popup.
                if (listener != null) {
                    listener.edit();
                }
                dismiss();
            }
        });
    }

    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's declared layout width, not its measured width. For
            // example, a declared 100 px width gives a 50 px shift, while MATCH_PARENT (-1) gives
            // 0.
            this.showAsDropDown(view, view.getLayoutParams().width/2, 0);
        } else {
            this.dismiss();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void edit();
    }
}
