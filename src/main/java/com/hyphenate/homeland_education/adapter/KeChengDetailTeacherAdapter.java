/*
 * Shows a list of teachers, each as a round avatar and a full name, and on tap opens that
 * teacher's resource screen. setData replaces the whole list and redraws every row. Clicks carry
 * the teacher's userId, full name and avatar URL as the extras teacherId, teacherName and
 * headImage.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KeChengDetailTeacherAdapter extends RecyclerView.Adapter<KeChengDetailTeacherAdapter.ViewHolder> {
	List<ResourceBean.TeacherList> teacherLists;
	Context context;
	LayoutInflater inflater;

	public KeChengDetailTeacherAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference and redraws every row; passing null empties the list because
	 * getItemCount then returns 0.
	 */
	public void setData(List<ResourceBean.TeacherList> teacherLists) {
		this.teacherLists = teacherLists;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.kecheng_detail_teacher_adapter_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final ResourceBean.TeacherList teacherList = teacherLists.get(position);
		// The avatar URL is handed to ImageLoader and is also passed on when the row is tapped.
		ImageLoader.loadImage(context, holder.imageView, teacherList.getHeadImg());
		holder.nameTextView.setText(teacherList.getFullName());

		holder.ll_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures this row's teacher, so a recycled holder gets a new
				// listener on every bind and always opens the teacher it currently shows.
				Intent intent = new Intent(context, TeacherZiYuan5_0_5Activity.class);
				intent.putExtra("teacherId", teacherList.getUserId());  //老师id
				intent.putExtra("teacherName", teacherList.getFullName());  //老师昵称
                intent.putExtra("headImage",teacherList.getHeadImg());  //老师头像
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return teacherLists == null ? 0 : teacherLists.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView nameTextView;
		CircleImageView imageView;
		LinearLayout ll_container;

		public ViewHolder(View itemView) {
			super(itemView);
			imageView = ButterKnife.findById(itemView, R.id.imageView);
			nameTextView = ButterKnife.findById(itemView, R.id.nameTextView);
			ll_container = ButterKnife.findById(itemView, R.id.ll_container);
		}
	}
}
