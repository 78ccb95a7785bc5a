/*
 * Builds a wrap-content action menu for one course in a list from a ResourceBean. The bean's id,
 * name, amount, shelf flag and image are copied before initUI runs, because initUI reads the shelf
 * flag. Edit goes to the listener, while share, the ll_kouling row and add-student each start an
 * activity using the copied fields. setState can later hide edit and block sharing. The popup
 * opens below an anchor through showPopupWindow or above it through showPopupWindowAbove.
 */
package com.hyphenate.homeland_education.popupwindow.lv1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CommandRecordListActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;
import com.hyphenate.homeland_education.ui.lv2.AddStudent2CourseActivityLv2;
import com.hyphenate.homeland_education.util.T;

public class XueTangCourseListPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    OnItemClickListener listener;
    int resourceId;
    String resourceName;
    double amount;
    int isShelf;
    String pcImg;
    /**
     * Stays 0 until setState is called, so by default edit is visible and sharing is allowed.
     */
    int state;//状态：0表示该课程没有结课，1表示结课了

    public XueTangCourseListPop(Context context, ResourceBean resourceBean) {
        super();
        this.context = context;
        // The context must be an Activity instance, otherwise this cast throws.
        activity = (Activity) context;
        // Copied here, before initUI, because initUI uses isShelf to set up ll_kouling.
        this.resourceId = resourceBean.getResourceId();
        this.resourceName = resourceBean.getResourceName();
        this.amount = resourceBean.getAmount();
        this.isShelf = resourceBean.getIsShelf();
        this.pcImg = resourceBean.getPcImg();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.xuetang_course_pop_lv2_layout, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initUI();
    }

    public void setState(int state) {
        this.state = state;
        // Only 0 keeps edit visible; 1 or any other value hides it.
        if (state == 0) {//0表示该课程没有结课，1表示结课了
            ll_editor.setVisibility(View.VISIBLE);
        } else {
            ll_editor.setVisibility(View.GONE);
        }
    }

    LinearLayout ll_editor;
    LinearLayout ll_share;
    LinearLayout ll_kouling;
    LinearLayout ll_add_student;
    LinearLayout ll_container;


    private void initUI() {
        ll_editor = ButterKnife.findById(conentView, R.id.ll_editor);
        ll_share = ButterKnife.findById(conentView, R.id.ll_share);
        ll_kouling = ButterKnife.findById(conentView, R.id.ll_kouling);
        ll_add_student = ButterKnife.findById(conentView, R.id.ll_add_student);
        ll_container = ButterKnife.findById(conentView, R.id.ll_container);
        // Level "1" hides ll_kouling and add-student, and level "2" shows them; any other level
        // keeps the layout's default visibility.
        if (UserManager.USER_LEVER.equals("1")) {
            ll_kouling.setVisibility(View.GONE);
            ll_add_student.setVisibility(View.GONE);
        } else if (UserManager.USER_LEVER.equals("2")) {
            ll_kouling.setVisibility(View.VISIBLE);
            ll_add_student.setVisibility(View.VISIBLE);
        }
        // This runs after the level check, so the shelf flag decides ll_kouling for every level.
        // For example, level "1" with isShelf 0 ends with ll_kouling visible.
        if (isShelf == 1) {
            ll_kouling.setVisibility(View.GONE);//上架状态是不提供口令的
        } else {
            ll_kouling.setVisibility(View.VISIBLE);//下架是提供口令的
        }
        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so setOnItemClickListener must run
                // before edit is tapped.
                listener.edit();
                dismiss();
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time against the latest setState value. The early return
                // skips dismiss, so the popup stays open after the toast.
                if (state == 1) {
                    T.show("已结课的直播课不能分享");
                    return;
                }
                Intent intent = new Intent(context, CourseQrcodeActivity.class);
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("resourceName", resourceName);
                intent.putExtra("amount", amount);
                intent.putExtra("isShelf", isShelf);
                intent.putExtra("pcImg", pcImg);
                context.startActivity(intent);
                dismiss();
            }
        });
        ll_kouling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommandRecordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("resourceId", resourceId);
                // createUser comes from the stored user preference, not from the bean.
                bundle.putString("createUser", ShapUser.getString("key_user_hx_id"));
                bundle.putDouble("amount", amount);
                bundle.putString("pcImg", pcImg);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
            }
        });
        ll_add_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddStudent2CourseActivityLv2.class);
                intent.putExtra("resourceId", resourceId);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    public void showPopupWindow(View view) {
        //这里就需要先判断当前点击的状态
        if (!isShowing()) {
            // Toggle: shows below the anchor, shifted right by half its layout width, or hides the
            // popup if it is already showing.
            showAsDropDown(view, view.getLayoutParams().width / 2, 0);//默认在父控件的下方显示
        } else {
            dismiss();
        }
    }

    public void setBgArrowDown() {
        // Changes only the background; the position still depends on which show method is called.
        ll_container.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_bg_arrow_down));
    }

    public void showPopupWindowAbove(View view) {
        //这里就需要先判断当前点击的状态
        if (!isShowing()) {
            // Each show uses the arrow-down background and places the popup above the anchor.
            ll_container.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_bg_arrow_down));
            // The content has not been laid out before the first show, so it is measured with no
            // limits to get a real height for the offset.
            conentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // showAsDropDown measures from the anchor's bottom edge, so the offset lifts the popup
            // by the anchor's height plus its own height. For example, a 40px anchor and 120px
            // content give a y offset of -160, which puts the popup's bottom on the anchor's top.
            showAsDropDown(view, view.getLayoutParams().width / 2, -(view.getHeight() + conentView.getMeasuredHeight()));
        } else {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only edit is forwarded; every other row acts on its own.
     */
    public interface OnItemClickListener {
        void edit();
    }
}
