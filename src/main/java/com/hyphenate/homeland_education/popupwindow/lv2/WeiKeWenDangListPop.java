package com.hyphenate.homeland_education.popupwindow.lv2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

/**
 * Action menu for one micro-lesson or document: edit, share, make public / private, delete.
 * The edit entry is left out when the menu is opened from the edit screen itself. Each entry calls
 * the listener and closes the menu, so setOnItemClickListener must be called before it is shown.
 */
public class WeiKeWenDangListPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    OnItemClickListener listener;

    LinearLayout ll_edit;
    LinearLayout ll_share;
    LinearLayout ll_gongkai;
    LinearLayout ll_delete;
    TextView tv_gongkai;

    /**
     * @param isShowEdit whether the edit entry is offered
     */
    public WeiKeWenDangListPop(Context context, boolean isShowEdit) {
        super();
        this.context = context;
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.weike_wendang_list_pop_layout, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initUI(isShowEdit);
    }

    private void initUI(boolean isShowEdit) {
        ll_edit = ButterKnife.findById(conentView, R.id.ll_edit);
        ll_share = ButterKnife.findById(conentView, R.id.ll_share);
        ll_gongkai = ButterKnife.findById(conentView, R.id.ll_gongkai);
        ll_delete = ButterKnife.findById(conentView, R.id.ll_delete);
        tv_gongkai = ButterKnife.findById(conentView, R.id.tv_gongkai);
        ll_edit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.edit();
                dismiss();
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share();
                dismiss();
            }
        });
        ll_gongkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.gongkai();
                dismiss();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete();
                dismiss();
            }
        });
    }

    /**
     * Labels the public/private entry with the action it will take: isShow 1 (public) offers
     * "设为私密", any other value offers "设为公开".
     */
    public void setIsShow(int isShow) {
        tv_gongkai.setText(isShow == 1 ? "设为私密" : "设为公开");
    }

    public void showPopupWindow(View view) {
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
        } else {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void delete();

        void edit();

        void share();

        void gongkai();
    }
}
