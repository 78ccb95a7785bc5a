/*
 * Offers a single-choice list of complaint reasons built from DicBean entries, with a radio button
 * and colored text on each row. The selected row is tracked by checkedPosition. Tapping a row or
 * its radio button moves the choice and redraws every row, so only the chosen row is checked and
 * blue. getCheckedPosition lets the caller read the choice.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DicBean;

import java.util.List;

public class ComplaintAdapter extends BaseAdapter{

	List<DicBean> dicBeanList;
	LayoutInflater inflater;
	/**
	 * Starts at 0, so the first reason is chosen before any tap.
	 */
	int checkedPosition = 0;
	Context context;
	public ComplaintAdapter(Context context){
	  this.context = context;
	  inflater = LayoutInflater.from(context);
	}
	
	public void setData(List<DicBean> dicBeanList){
		this.dicBeanList = dicBeanList;
		notifyDataSetChanged();
	}
	
	public int getCheckedPosition(){
		return checkedPosition;
	}
	/**
	 * Does not redraw, so the new choice shows on the next getView pass.
	 */
	public void setCheckedPosition(int checkedPosition){
		this.checkedPosition = checkedPosition;
	}
	@Override
	public int getCount() {
		return dicBeanList == null ? 0 : dicBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final DicBean dicBean = dicBeanList.get(position);
		if(convertView == null){
		  convertView = inflater.inflate(R.layout.complain_adapter_item, null);
		  holder = new ViewHolder(convertView);
		  convertView.setTag(holder);
		}else{
		  holder = (ViewHolder) convertView.getTag();
		}
		
		// Listeners are set again on each bind because a recycled row may now stand for another
		// position. Tapping row 2 while row 0 is chosen sets checkedPosition to 2 and redraws,
		// which unchecks row 0.
		holder.ll_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(checkedPosition != position){
					checkedPosition = position;
					notifyDataSetChanged();
				}
			}
		});
		
		holder.rb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After its own click the button reads as checked, so this moves the choice the
				// same way a row tap does.
				if(((RadioButton)v).isChecked()){
					 checkedPosition = position;
					 notifyDataSetChanged();
				}
			}
		});
		
		holder.tv_reason.setText(dicBean.getDicName());
		if(checkedPosition == position){
		  holder.rb.setChecked(true);
		  holder.tv_reason.setTextColor(ContextCompat.getColor(context, R.color.blue_main_text));
		}else{
		  holder.rb.setChecked(false);
		  holder.tv_reason.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
		}
		return convertView;
	}

	class ViewHolder{
		@Bind(R.id.rb) RadioButton rb;
		@Bind(R.id.tv_reason) TextView tv_reason;
		@Bind(R.id.ll_container) LinearLayout ll_container;
		public ViewHolder(View root){
			ButterKnife.bind(this, root);
		}
	}
}
