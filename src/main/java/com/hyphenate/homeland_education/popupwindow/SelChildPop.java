/*
 * Shows a drop-down list of the user's children, decoded from the JSON list stored under
 * KEY_USER_CHILD_INFO and rendered by SelChildAdapter. Picking a row saves its index as the
 * current selection and posts a SwitchChildEvent. It also tells an optional OnChooseListener and
 * then closes. With no stored list the menu is empty.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SelChildAdapter;
import com.hyphenate.homeland_education.bean.MyChildInfo;
import com.hyphenate.homeland_education.eventbusbean.SwitchChildEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelChildPop extends PopupWindow {
	SelChildAdapter adapter;
	Context context;
	List<MyChildInfo> myChildInfoList;
	ListView title_list;

	/**
	 * 屏幕宽度
	 */
	private int mScreenWidth;

	/**
	 * 屏幕高度
	 */
	private int mScreenHeight;
	OnChooseListener listener;
	public SelChildPop(Context context){
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.title_popup1, null);
		this.setAnimationStyle(R.style.AnimHead);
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

	private void initUI(){
		myChildInfoList = new ArrayList<>();
		title_list = ButterKnife.findById(conentView, R.id.title_list);
		// An empty or missing stored value keeps the empty ArrayList, so the adapter and the size
		// log never see a null list.
		if (!TextUtils.isEmpty(ShapUser.getString(ShapUser.KEY_USER_CHILD_INFO))){
			myChildInfoList = J.getListEntity(ShapUser.getString(ShapUser.KEY_USER_CHILD_INFO), MyChildInfo.class);
		}
		adapter = new SelChildAdapter(context , myChildInfoList);
		T.log("myChildInfoList size:"+myChildInfoList.size());
		title_list.setAdapter(adapter);

		title_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				T.show("已切换到"+myChildInfoList.get(position).getStuName());
				// The index is stored as a string, e.g. the third row saves "2", and it only stays
				// meaningful while the stored child list keeps the same order.
				ShapUser.putString(ShapUser.KEY_USER_CHILD_CURRENT_SELECT, position+"");
				EventBus.getDefault().post(new SwitchChildEvent("success"));
				// Unlike the other menus, the listener is optional here; the preference write and
				// the event happen even when none is set.
				if (listener != null) {
					listener.onChoose(position+"");
				}
				dismiss();
			}
		});
	}
	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// Same toggle as the other menus: the x offset is half the anchor's layout-params
			// width, so MATCH_PARENT (-1) gives 0.
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
		} else {
			this.dismiss();
		}
	}
	public void setOnChooseListener(OnChooseListener listener){
		this.listener = listener;
	}

	/**
	 * 接口回调
	 */
	public interface OnChooseListener{
		void onChoose(String choice);
	}
	/**
	 * Assigned in the constructor before initUI runs, which looks up the list inside it.
	 */
	private View conentView;
}
