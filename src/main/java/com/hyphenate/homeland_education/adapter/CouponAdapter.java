/*
 * Shows a RecyclerView of Coupon rows, each with a label for how the coupon was obtained, its
 * price and a date. The adapter-wide type picks one look for all rows. Type 0 uses a pink
 * background, a yellow right panel and a visible status tip. Types 1 and 2 use grey, hide the tip
 * and show a stamp image that differs between them. A row tap goes to the OnItemClickListener, if
 * one is set. The list starts null until setData is called.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Coupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder>{
  
	Context context;
	LayoutInflater layoutInflater;
	List<Coupon> couponList;
	/**
	 * Fixed when the adapter is built; values other than 0, 1 and 2 leave rows styled as the
	 * layout inflates them.
	 */
	int type;
	public CouponAdapter(Context context, int type){
	  this.context = context;
	  layoutInflater = LayoutInflater.from(context);
	  this.type = type;
	}
	
	public void setData(List<Coupon> couponList){
		this.couponList = couponList;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the list held now, so setData must have supplied a modifiable list first.
	 */
	public void addData(List<Coupon> couponList){
		this.couponList.addAll(couponList);
		notifyDataSetChanged();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Uses a single layout for every row, as no view types are declared.
		View v = layoutInflater.inflate(R.layout.coupon_list_adapter_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Coupon coupon = couponList.get(position);
		// Only get types 0 and 1 have a label. Any other value clears tv_type.
		if(coupon.getGetType() == 0) holder.tv_type.setText("注册成功奖励");
		else if(coupon.getGetType() == 1) holder.tv_type.setText("认证成功奖励");
		else holder.tv_type.setText("");
		// tv_deadline always gets the invalid time; only the label before it, set below, varies
		// with type.
		holder.tv_price.setText(coupon.getT2());
		holder.tv_deadline.setText(coupon.getInvalidTime());
		
		if(type == 0){
			holder.ll_container.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
			holder.ll_right_container.setBackgroundResource(R.drawable.coupon_bg_yellow);
			holder.tv_status_tips.setVisibility(View.VISIBLE);
			holder.iv_session_out.setVisibility(View.GONE);
			// Types 0 and 2 label the date 过期时间 (expiry time), and type 1 labels it 使用时间 (time
			// used).
			holder.tv_time_tips.setText("过期时间:");
		}else if(type == 1){
			holder.ll_container.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_press));
			holder.ll_right_container.setBackgroundResource(R.drawable.coupon_bg_grey);
			holder.tv_status_tips.setVisibility(View.GONE);
			holder.iv_session_out.setVisibility(View.VISIBLE);
			// Apart from the date label, the stamp image is the only visible difference between
			// types 1 and 2.
			holder.iv_session_out.setImageResource(R.drawable.coupon_already_use);
			holder.tv_time_tips.setText("使用时间:");
		}else if(type == 2){
			holder.ll_container.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_press));
			holder.ll_right_container.setBackgroundResource(R.drawable.coupon_bg_grey);
			holder.tv_status_tips.setVisibility(View.GONE);
			holder.iv_session_out.setVisibility(View.VISIBLE);
			holder.iv_session_out.setImageResource(R.drawable.coupon_session_out);
			holder.tv_time_tips.setText("过期时间:");
		}
		
		holder.ll_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener field is read at click time; with none set, taps do nothing.
				if(listener != null) listener.onClick(coupon);
			}
		});
		
	}

	@Override
	public int getItemCount() {
		return couponList == null ? 0 : couponList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder{
		TextView tv_price,tv_type,tv_deadline;
		LinearLayout ll_container,ll_right_container;
		TextView tv_status_tips;
		ImageView iv_session_out;
		TextView tv_time_tips;
	  /**
	   * Views are looked up once per holder, so binding only has to set their contents.
	   */
	  public ViewHolder(View itemView) {
		super(itemView);
		tv_price = (TextView) ButterKnife.findById(itemView, R.id.tv_price);
		tv_type = (TextView) ButterKnife.findById(itemView, R.id.tv_type);
        tv_deadline = (TextView) ButterKnife.findById(itemView, R.id.tv_deadline);
        ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
        ll_right_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_right_container);
        tv_status_tips = (TextView) ButterKnife.findById(itemView, R.id.tv_status_tips);
        iv_session_out = (ImageView) ButterKnife.findById(itemView, R.id.iv_session_out);
        tv_time_tips = (TextView) ButterKnife.findById(itemView, R.id.tv_time_tips);
	  }
	}
	
	//点击监听
	public interface OnItemClickListener{
	  public void onClick(Coupon coupon);
	}
	
	OnItemClickListener listener;
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
}
