/*
 * Shows a drop-down menu under an anchor view with three entries: add a teacher
 * (AddTeacherActivity), the notifications page (SchoolTongZhiActivity), and scanning
 * (ZXingScanActivity, flagged as an add-teacher scan). Each entry starts its screen from the
 * stored context and then closes the menu. The constructor inflates the layout, sizes the window
 * to its content, and makes it focusable and closable by an outside touch before initUI wires the
 * entries. showPopupWindow opens the menu if it is closed and closes it if it is open.
 */
package com.hyphenate.homeland_education.popupwindow.lv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.ui.lv3.AddTeacherActivity;
import com.hyphenate.homeland_education.ui.lv3.SchoolTongZhiActivity;

/**
 * Top-right menu of the teacher list: add a teacher by phone number (AddTeacherActivity, type 0)
 * or by scanning the teacher's code. A teacher added either way posts ScanAddTeacherEvent, which
 * makes the list reload.
 */
public class MyTeacherListTopMenuPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;

    LinearLayout ll_add_teacher;
    LinearLayout ll_scan;

    public MyTeacherListTopMenuPop(Context context) {
        super();
        this.context = context;
        // The context must be an Activity, otherwise this cast throws ClassCastException and the
        // menu cannot be built.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root size parameters are dropped. The window size
        // comes from the WRAP_CONTENT calls below.
        conentView = inflater.inflate(R.layout.my_teacher_list_top_menu_pop_layout, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable is set, even a transparent one, so that on older platform versions
        // a touch outside the window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initUI();
    }

    private void initUI() {
        ll_add_teacher = ButterKnife.findById(conentView, R.id.ll_add_teacher);
        ll_scan = ButterKnife.findById(conentView, R.id.ll_scan);
        ll_add_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddTeacherActivity.class);
                // Passing 0 as "type" selects the add-by-phone mode of AddTeacherActivity.
                intent.putExtra("type", 0);
                context.startActivity(intent);
                dismiss();
            }
        });
        // 给我的老师发的通知
        ButterKnife.findById(conentView, R.id.ll_tongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SchoolTongZhiActivity.class));
                dismiss();
            }
        });
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZXingScanActivity.class);
                // The extra tells the scanner that a scanned code is for adding a teacher.
                intent.putExtra("isFromAddTeacher", true);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    public void showPopupWindow(View view) {
        if (!isShowing()) {
            // Offsets of 0,0 place the menu's top-left corner right under the anchor's bottom-left
            // corner.
            showAsDropDown(view, 0, 0);
        } else {
            dismiss();
        }
    }
}
