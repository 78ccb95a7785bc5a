/*
 * Shows a bottom-anchored action menu for one course resource, using values copied out of a
 * ResourceBean when the dialog is built. initViewAndEvents chooses which rows appear from the
 * copied isShelf and state, then wires each row. The edit row calls back through the listener,
 * while the share, command-record and add-student rows open other screens with the resourceId and
 * related extras. Each row that completes its action closes the menu; the share row stays open
 * when it refuses.
 */
package com.hyphenate.homeland_education.dialog.lv3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.BaseDialog;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CommandRecordListActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;
import com.hyphenate.homeland_education.ui.lv2.AddStudent2CourseActivityLv2;
import com.hyphenate.homeland_education.ui.lv3.AddTeacherActivity;
import com.hyphenate.homeland_education.util.T;

public class XueTangListMenuDialog extends BaseDialog {

    @Bind(R.id.ll_editor)
    LinearLayout ll_editor;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.ll_kouling)
    LinearLayout ll_kouling;
    @Bind(R.id.ll_add_student)
    LinearLayout ll_add_student;
    @Bind(R.id.ll_add_teacher)
    LinearLayout ll_add_teacher;
    @Bind(R.id.ll_add_school)
    LinearLayout ll_add_school;

    OnItemClickListener listener;
    Context context;
    int state;
    int resourceId;
    String resourceName;
    double amount;
    int isShelf;
    String phoneImg;
    String pcImg;

    /**
     * The bean must be non-null. Its values are read once here, so later changes to the bean do
     * not reach the menu.
     */
    public XueTangListMenuDialog(Context context, ResourceBean bean) {
        super(context);
        this.context = context;

        this.state = bean.getState();
        this.resourceId = bean.getResourceId();
        this.resourceName = bean.getResourceName();
        this.amount = bean.getAmount();
        this.isShelf = bean.getIsShelf();
        this.phoneImg = bean.getPhoneImg();
        this.pcImg = bean.getPcImg();
    }

    @Override
    public void initViewAndEvents() {

        // An isShelf of 1 hides the command-record row and any other value shows it; the share row
        // also passes the same isShelf on.
        if (isShelf == 1) {
            ll_kouling.setVisibility(View.GONE);
        } else {
            ll_kouling.setVisibility(View.VISIBLE);
        }

        // Editing is offered only while state is 0; the share handler below treats state 1
        // separately.
        if (state == 0) {
            ll_editor.setVisibility(View.VISIBLE);
        } else {
            ll_editor.setVisibility(View.GONE);
        }

        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edit is the only listener callback, so setOnItemClickListener has to be called
                // before this row is tapped.
                listener.edit();
                dismiss();
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For state 1 the handler only passes a fixed text to T.show; the course screen is
                // not opened and the menu stays open.
                if (state == 1) {
                    T.show("已结课的直播课不能分享");
                } else {
                    Intent intent = new Intent(context, CourseQrcodeActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("resourceName", resourceName);
                    intent.putExtra("amount", amount);
                    intent.putExtra("isShelf", isShelf);
                    // The image extra is always sent under the key pcImg. For example, with pcImg
                    // empty or null and phoneImg set, phoneImg's value is sent under that key.
                    if (TextUtils.isEmpty(pcImg)) {
                        intent.putExtra("pcImg", phoneImg);
                    } else {
                        intent.putExtra("pcImg", pcImg);
                    }
                    context.startActivity(intent);
                    dismiss();
                }

            }
        });

        ll_kouling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommandRecordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("resourceId", resourceId);
                // The createUser extra is read through ShapUser under key_user_hx_id rather than
                // from the bean, and pcImg is passed as it is, with no fallback to phoneImg.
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


        // This row and the school row below are hidden whatever the resource is. Both handlers
        // open AddTeacherActivity and differ only in the type extra: 0 here and 1 for the school
        // row.
        ll_add_teacher.setVisibility(View.GONE);
        ll_add_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddTeacherActivity.class);
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("type", 0);
                context.startActivity(intent);
                dismiss();
            }
        });

        ll_add_school.setVisibility(View.GONE);
        ll_add_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddTeacherActivity.class);
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        return new double[]{1.0, -1.0};
    }

    @Override
    public int getContentViewId() {
        return R.layout.xuetang_list_menu_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        return true;
    }

    public interface OnItemClickListener {
        void edit();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
