/*
 * Shows a RecyclerView list of link requests between a student and a parent, with one row per
 * StudentApply, and passes the user's button taps back through OnSelectListener. setData replaces
 * the list and addData appends to it, and each then redraws every row. onBindViewHolder reads the
 * item's dataState to choose the tip text and which of the two buttons show. Its click handlers
 * call the listener only in the states where a button acts. The handlers call the listener with no
 * null check, so setOnSelectListener is expected to have been called before any row can be tapped.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.StudentApply;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentApplyAdapter extends RecyclerView.Adapter<StudentApplyAdapter.ViewHolder> {
	LayoutInflater inflater;
	Context        context;
	List<StudentApply> studentApplies;
	/**
	 * The caller's list is kept as is, not copied, so a later addData also grows the list the
	 * caller passed in.
	 */
	public void setData(List<StudentApply> studentApplies) {
		this.studentApplies = studentApplies;
		notifyDataSetChanged();
	}
	/**
	 * Appends into the list held from setData, so setData must have been called first with a list
	 * that can grow; addAll on a null field or a fixed-size list throws.
	 */
	public void addData(List<StudentApply> studentApplies) {
		this.studentApplies.addAll(studentApplies);
		notifyDataSetChanged();
	}
	public StudentApplyAdapter(Context context) {
		this.context = context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.student_apply_rv_adapter_item, parent, false);
		return new ViewHolder(view);
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// position is final so the click handlers below report the index the row had when it was
		// bound.
		final StudentApply studentApply = studentApplies.get(position);
		holder.tv_name.setText(studentApply.getParName());
		// A null sex falls back to the same icon as value 1, and value 2 selects the other icon.
		if(studentApply.getParSex()==null){
			holder.iv_sex.setImageResource(R.drawable.sex_nan);
		}else{
			if(studentApply.getParSex()==1){
				holder.iv_sex.setImageResource(R.drawable.sex_nan);
			}
			if(studentApply.getParSex()==2){
				holder.iv_sex.setImageResource(R.drawable.sex_nv);
			}
		}
		// TextUtils.isEmpty treats null and "" alike, so both show the placeholder nickname after
		// the label.
		if(TextUtils.isEmpty(studentApply.getNickName())){
			holder.tv_nickname.setText("昵称:"+"暂无昵称");
		}else{
			holder.tv_nickname.setText("昵称:"+studentApply.getNickName());
		}
		ImageLoader.loadImage(context, holder.iv_img, studentApply.getHeadImg());
		// The state is read once and captured by the handlers. In state 0 (the user's own pending
		// request) only the second button shows, labelled as cancel. In state 1 (another user's
		// request to this user) both agree and reject show. States 2, 3 and 4 are final: both
		// buttons are hidden and only the tip changes.
		final int dataState = studentApply.getDataState();
		//0 验证中 1  同意或者拒绝
		if(dataState==0){
			holder.bt_agree.setVisibility(View.GONE);
			holder.bt_disagree.setVisibility(View.VISIBLE);
			holder.bt_disagree.setText("取消申请");
			holder.tv_tips.setText("您申请成为"+studentApply.getParName()+"的孩子");
		}
		if(dataState==1){
			holder.bt_agree.setVisibility(View.VISIBLE);
			holder.bt_disagree.setVisibility(View.VISIBLE);
			holder.bt_agree.setText("同意");
			holder.bt_disagree.setText("拒绝");
			holder.tv_tips.setText(studentApply.getParName()+"申请成为您的家长");
		}
		//申请通过
		if(dataState==2){
			holder.bt_agree.setVisibility(View.GONE);
			holder.bt_disagree.setVisibility(View.GONE);
			holder.tv_tips.setText("审核通过");
		}
		//申请失败
		if(dataState==3){
			holder.bt_agree.setVisibility(View.GONE);
			holder.bt_disagree.setVisibility(View.GONE);
			holder.tv_tips.setText(studentApply.getParName()+"拒绝了你的申请");
		}
		//展示拒绝后的状态
		if(dataState==4){
			holder.bt_agree.setVisibility(View.GONE);
			holder.bt_disagree.setVisibility(View.GONE);
			holder.tv_tips.setText("您拒绝了来自"+studentApply.getParName()+"的申请");
		}

		// The state check repeats the visibility rule, so a tap does nothing unless the row was
		// bound in state 1.
		holder.bt_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dataState==1){
					listener.onAgree(studentApply,position);
				}
			}
		});
		// The second button has two roles: in state 1 it reports a refusal, and in state 0 it
		// reports that the user cancelled their own request.
		holder.bt_disagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dataState==1){
					listener.onDisAgree(studentApply,position);
				}
				if(dataState==0){
					listener.onCancel(studentApply,position);

				}
			}
		});
	}
	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be attached before setData.
		return studentApplies == null ? 0 : studentApplies.size();
	}

	/**
	 * Each row view is found once, when the holder is created, and later binds reuse these
	 * references.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView iv_img;
		TextView tv_name;
		Button bt_agree;
		ImageView iv_sex;
		TextView tv_nickname;
		Button bt_disagree;
		TextView tv_tips ;
		public ViewHolder(View view) {
			super(view);
			iv_img = ButterKnife.findById(view, R.id.iv_img);
			tv_name = ButterKnife.findById(view, R.id.tv_name);
			bt_agree = ButterKnife.findById(view, R.id.bt_agree);
			iv_sex = ButterKnife.findById(view, R.id.iv_sex);
			tv_nickname = ButterKnife.findById(view, R.id.tv_nickname);
			bt_disagree = ButterKnife.findById(view, R.id.bt_disagree);
			tv_tips = ButterKnife.findById(view, R.id.tv_tips);
		}
	}
	OnSelectListener listener;
	public void setOnSelectListener(OnSelectListener listener){
		this.listener=listener;
	}
    /**
     * Each callback receives the tapped item and the position it was bound at; the adapter neither
     * changes the item nor redraws after a callback.
     */
    public interface OnSelectListener{
		void onAgree(StudentApply apply, int position);
		void onDisAgree(StudentApply apply, int position);
		void onCancel(StudentApply apply, int position);
	}
}
