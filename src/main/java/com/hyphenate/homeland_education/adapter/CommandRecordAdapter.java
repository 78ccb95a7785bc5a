/*
 * Shows a RecyclerView of FreeCommand codes, choosing each row's layout from the code's use state
 * and filling in the key, creation time, user and use time. The adapter-wide type decides whether
 * the use section is visible. amount and pcImg are passed unchanged to CourseZhiFuQrcodeActivity
 * when a row's share button is tapped. A row tap goes to the OnItemClickListener set through
 * setOnItemClickListener, if any. The list starts null and must be supplied with setData before
 * addData is called.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FreeCommand;
import com.hyphenate.homeland_education.ui.lv2.CourseZhiFuQrcodeActivity;

import java.util.List;

public class CommandRecordAdapter extends RecyclerView.Adapter<CommandRecordAdapter.ViewHolder>{
  
	Context context;
	LayoutInflater layoutInflater;
	List<FreeCommand> freeCommandList;
	/**
	 * Fixed for the adapter's life: 0 hides each row's use section and 1 shows it.
	 */
	int type;
	double amount;
	String pcImg;
	public CommandRecordAdapter(Context context, int type, double amount, String pcImg){
	  this.context = context;
	  layoutInflater = LayoutInflater.from(context);
	  this.type = type;
	  this.amount = amount;
	  this.pcImg = pcImg;
	}
	
	public void setData(List<FreeCommand> freeCommandList){
		this.freeCommandList = freeCommandList;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the list already held, so setData must have supplied a modifiable list first.
	 */
	public void addData(List<FreeCommand> freeCommandList){
		this.freeCommandList.addAll(freeCommandList);
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The use state doubles as the view type, so onCreateViewHolder receives it as viewType.
		return freeCommandList.get(position).getUseState();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only use states 0 and 1 get a layout, and both are read through the same ViewHolder
		// fields.
		if(viewType == 0){
			View v = layoutInflater.inflate(R.layout.command_record_adapter_item, parent, false);
			return new ViewHolder(v);
		}else if(viewType == 1){
			View v = layoutInflater.inflate(R.layout.command_record_adapter_item_state1, parent, false);
			return new ViewHolder(v);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final FreeCommand freeCommand = freeCommandList.get(position);
		holder.tv_number.setText("口令码:" + freeCommand.getFreeKey());
		holder.tv_create_time.setText("生成时间:" + freeCommand.getCreateDate());
		holder.tv_name.setText("使用者：" + freeCommand.getUseUserFullName());
		holder.tv_pay_time.setText("使用时间:" + freeCommand.getUseDate());
		
		
		// Any other type leaves the section as the layout or the recycled row had it.
		if(type == 0){
			holder.ll_use_container.setVisibility(View.GONE);
		}else if(type == 1){
			holder.ll_use_container.setVisibility(View.VISIBLE);
		}
		
		holder.ll_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener field is read at click time, so a listener set after binding still
				// gets the event.
				if(listener != null) listener.onClick(freeCommand);
			}
		});
		
		//点击分享
		holder.bt_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the code's resource, key and id, plus the adapter's amount and pcImg, to
				// the QR code screen.
				Intent intent = new Intent(context, CourseZhiFuQrcodeActivity.class);
				intent.putExtra("resourceId", freeCommand.getResourceId());
				intent.putExtra("freeKey", freeCommand.getFreeKey());
				intent.putExtra("freeId", freeCommand.getFreeId());
				intent.putExtra("amount", amount);
				intent.putExtra("pcImg", pcImg);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return freeCommandList == null ? 0 : freeCommandList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder{
		TextView tv_number,tv_create_time,tv_name;
		LinearLayout ll_container;
		LinearLayout ll_use_container;
		TextView tv_pay_time;
		Button bt_share;
		
	  public ViewHolder(View itemView) {
		super(itemView);
		tv_number = (TextView) ButterKnife.findById(itemView, R.id.tv_number);
		tv_create_time = (TextView) ButterKnife.findById(itemView, R.id.tv_create_time);
        tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
        ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
        ll_use_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_use_container);
        tv_pay_time = (TextView) ButterKnife.findById(itemView, R.id.tv_pay_time);
        bt_share = (Button) ButterKnife.findById(itemView, R.id.bt_share);
	  }
	}
	
	//点击监听
	public interface OnItemClickListener{
	  public void onClick(FreeCommand freeCommand);
	}
	
	/**
	 * Null until setOnItemClickListener is called, and row taps are ignored until then.
	 */
	OnItemClickListener listener;
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
}
