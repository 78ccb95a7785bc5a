/*
 * A RecyclerView list of teachers. Each row shows an avatar, the full name, three counts, a
 * signature text, and one-character grade and subject badges. Tapping a row opens
 * TeacherZiYuan5_0_5Activity with the teacher's user id under the extra "teacherId". The
 * constructor starts with an empty ArrayList, so addData works before setData; setData then swaps
 * in the caller's own list, and later addData calls extend that list. addXueDuan builds grade and
 * subject badges into a given container from a teacher's first TeacherList entry.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.ViewHolder> {

	LayoutInflater inflater;
	Context        context;

	List<TeacherIdentify> teacherIdentifyList;

	public TeacherListAdapter(Context context) {
		this.context = context;
		inflater=LayoutInflater.from(context);
		// An empty list lets getItemCount return 0 and addData append before any setData call.
		teacherIdentifyList=new ArrayList<>();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so a later addData also changes that
	 * list.
	 */
	public void setData(List<TeacherIdentify> teacherIdentifyList) {
		this.teacherIdentifyList = teacherIdentifyList;
		notifyDataSetChanged();
	}
	/**
	 * Appends to whatever list is held; after setData this is the caller's list, which must allow
	 * adding.
	 */
	public void addData(List<TeacherIdentify> teacherIdentifyList) {
		this.teacherIdentifyList.addAll(teacherIdentifyList);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.teacher_list_layout_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final TeacherIdentify teacherIdentify = teacherIdentifyList.get(position);
		ImageLoader.loadImage(context,holder.iv_headimg,teacherIdentify.getHeadImg());
		holder.tv_username.setText(teacherIdentify.getFullName());
		// The +"" turns each count into text; setText(int) would read the int as a resource id
		// instead.
		holder.tv_01.setText(teacherIdentify.getCatalogueNum()+"");
		holder.tv_02.setText(teacherIdentify.getVideoNum()+"");
		holder.tv_03.setText(teacherIdentify.getFileNum()+"");
		holder.tv_description.setText(teacherIdentify.getZoneSign());

		//点击整个item进入下一个界面
		holder.rl_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TeacherZiYuan5_0_5Activity.class);
				intent.putExtra("teacherId",teacherIdentify.getUserId());
				context.startActivity(intent);
			}
		});

		// Only the first character of grade and subject is shown. Null or empty text clears the
		// view.
		if(!TextUtils.isEmpty(teacherIdentify.getT1Text())){
			holder.tv_grade.setText(teacherIdentify.getT1Text().substring(0,1));
		}else{
			holder.tv_grade.setText("");
		}
		if(!TextUtils.isEmpty(teacherIdentify.getT2Text())){
			holder.tv_subject.setText(teacherIdentify.getT2Text().substring(0,1));
		}else{
			holder.tv_subject.setText("");
		}
	}


	@Override
	public int getItemCount() {
		return teacherIdentifyList==null?0:teacherIdentifyList.size();
	}

	private void addXueDuan(LinearLayout containerLinearLayout, List<TeacherIdentify.TeacherList> teacherList) {
		// The container is cleared first, so repeated calls on it never stack badges, and a null
		// or empty list leaves it empty.
		containerLinearLayout.removeAllViews();
		if(teacherList==null||teacherList.size()==0){
			return;
		}
		if(teacherList.size()>0){
			// Only the first entry is shown, even when the teacher has several.
			TeacherIdentify.TeacherList teacher = teacherList.get(0);
			String grade = teacher.getT1Text();//描述--学段
			String subject = teacher.getT2Text();//描述--科目
			View grade_subject = inflater.inflate(R.layout.xueduan_kemu_layout, null);
			TextView tv_grade = ButterKnife.findById(grade_subject, R.id.tv_grade);
			TextView tv_subject = ButterKnife.findById(grade_subject, R.id.tv_subject);
			// Keeps only the first character, matching the row badges in onBindViewHolder.
			tv_grade.setText(grade.substring(0, 1));
			tv_subject.setText(subject.substring(0, 1));
			containerLinearLayout.addView(grade_subject);
		}
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout       rl_container;
		CircleImageView      iv_headimg;
		TextView             tv_username;
		LinearLayout         ll_xueduan_container;
		TextView             tv_01;
		TextView             tv_02;
		TextView             tv_03;
		TextView             tv_description;
		TextView tv_grade;
		TextView tv_subject;
		/**
		 * Each view is found once per holder, and onBindViewHolder reuses the references for every
		 * row the holder shows.
		 */
		public ViewHolder(View view) {
			super(view);
			rl_container = ButterKnife.findById(view, R.id.rl_container);
			iv_headimg = ButterKnife.findById(view, R.id.iv_headimg);
			tv_username = ButterKnife.findById(view, R.id.tv_username);
			ll_xueduan_container = ButterKnife.findById(view, R.id.ll_xueduan_container);
			tv_01 = ButterKnife.findById(view, R.id.tv_01);
			tv_02 = ButterKnife.findById(view, R.id.tv_02);
			tv_03 = ButterKnife.findById(view, R.id.tv_03);
			tv_description = ButterKnife.findById(view, R.id.tv_description);
			tv_grade = ButterKnife.findById(view, R.id.tv_grade);
			tv_subject = ButterKnife.findById(view, R.id.tv_subject);
		}
	}
}
