/*
 * Shows a small drop-down menu for course management whose items are passed to the
 * OnItemClickListener, after which the menu closes. The stored org type decides the layout: "3"
 * relabels the publish item and keeps the timetable item, any other value hides the timetable
 * item.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.T;

public class SchoolManageKeChengMenuPop extends PopupWindow {
	Context context;
	View conentView;
	OnItemClickListener listener;
	LinearLayout ll_fabukecheng,ll_kebiao_time;
	TextView tv_fabu_kecheng;
	String orgType;

	public SchoolManageKeChengMenuPop(Context context){
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.school_manage_kecheng_menu_pop_layout, null);
		this.setContentView(conentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black));
		this.setBackgroundDrawable(dw);

		initUI();
	}

	private void initUI() {
		// Read here, not in the constructor, but before any check that uses it.
		orgType = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_TYPE);
		ll_kebiao_time = ButterKnife.findById(conentView, R.id.ll_kebiao_time);
		ll_fabukecheng = ButterKnife.findById(conentView, R.id.ll_fabukecheng);
		tv_fabu_kecheng = ButterKnife.findById(conentView, R.id.tv_fabu_kecheng);

		T.log("orgType:"+orgType);

		if (orgType.equals("3")){
			tv_fabu_kecheng.setText("创建班级");
		}else {
			ll_kebiao_time.setVisibility(View.GONE);
		}

		ll_kebiao_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called without a null check, so the listener must be set before the menu is
				// shown.
				listener.kebiaoTime();
				dismiss();
			}
		});
		ll_fabukecheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.fabuKecheng();
				dismiss();
			}
		});
	}

	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// Uses the anchor's measured width, e.g. a 300 px anchor shifts the menu 150 px right;
			// tapping again closes it.
			this.showAsDropDown(parent, parent.getWidth() / 2, 0);
		} else {
			this.dismiss();
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}

	public interface OnItemClickListener{
		void fabuKecheng();
		void kebiaoTime();
	}
}
