/*
 * Renders a child's homework entries, drawing each row in one of three states taken from the
 * item's fields: not done when getDoneId is 0, awaiting review when getApproveState is 0, and
 * reviewed otherwise. Each state shows only its own container among ll_weiwancheng, ll_weipiyue
 * and ll_yipiyue, and fills the shared time label, text and three indicator icons from different
 * fields. setData replaces the list and addData appends to it; both refresh the whole list.
 * Tapping any row opens HomeWorkDetailActivity_S with the homework id and student id as extras.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ChildHw;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ParentXueTangChildHwAdapter extends RecyclerView.Adapter<ParentXueTangChildHwAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ChildHw> childHwList;

    public ParentXueTangChildHwAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ChildHw> homeWorkInfos) {
        childHwList = homeWorkInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list held from setData, so setData must first have supplied a non-null list
     * that supports addAll. The caller's list object itself is modified.
     */
    public void addData(List<ChildHw> homeWorkInfos) {
        childHwList.addAll(homeWorkInfos);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.parent_xuetang_child_hw_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChildHw childHw = childHwList.get(position);
        // A new listener is set on every bind, so a recycled holder opens the item it currently
        // shows rather than the one it first displayed.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
                intent.putExtra("homeworkId", childHw.getHomeworkId());
                intent.putExtra("stuId",childHw.getStuId());
                context.startActivity(intent);
            }
        });
        // The checks run in order: a zero done id wins regardless of approval state, and only
        // entries with a nonzero done id reach the approval check.
        if(childHw.getDoneId()==0){//未完成
            // Every branch sets all three containers, because a recycled holder may still carry
            // visibility from a different state.
            holder.ll_weiwancheng.setVisibility(View.VISIBLE);
            holder.ll_weipiyue.setVisibility(View.GONE);
            holder.ll_yipiyue.setVisibility(View.GONE);
            // Keeps the first 16 characters of the time string, so a string shorter than 16
            // characters makes substring throw.
            holder.tv_time.setText("截止时间:"+childHw.getUTime().substring(0,16));
            if(TextUtils.isEmpty(childHw.getHomeworkContet())){
                holder.tv_content.setText("");
            }else{
                holder.tv_content.setText(childHw.getHomeworkContet());
            }
            // In this state the three icons follow getT3, getT4 and getT5. Each icon shows only
            // when its value is non-empty, and TextUtils.isEmpty counts null as empty.
            if(TextUtils.isEmpty(childHw.getT3())){
                holder.iv_01.setVisibility(View.GONE);
            }else{
                holder.iv_01.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(childHw.getT4())){
                holder.iv_02.setVisibility(View.GONE);
            }else{
                holder.iv_02.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(childHw.getT5())){
                holder.iv_03.setVisibility(View.GONE);
            }else{
                holder.iv_03.setVisibility(View.VISIBLE);
            }
        }else if(childHw.getApproveState()==0){//未批阅
            holder.ll_weipiyue.setVisibility(View.VISIBLE);
            holder.ll_weiwancheng.setVisibility(View.GONE);
            holder.ll_yipiyue.setVisibility(View.GONE);
            holder.tv_time.setText("完成时间:"+childHw.getDTime().substring(0,16));
            if(TextUtils.isEmpty(childHw.getDoneText())){
                holder.tv_content.setText("");
            }else{
                holder.tv_content.setText(childHw.getDoneText());
            }
            // The icons now follow the submitted image, audio and video fields instead of the T3
            // to T5 fields used for unfinished work.
            if(TextUtils.isEmpty(childHw.getDoneImg())){
                holder.iv_01.setVisibility(View.GONE);
            }else{
                holder.iv_01.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(childHw.getDoneAudio())){
                holder.iv_02.setVisibility(View.GONE);
            }else{
                holder.iv_02.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(childHw.getDoneVideo())){
                holder.iv_03.setVisibility(View.GONE);
            }else{
                holder.iv_03.setVisibility(View.VISIBLE);
            }
        }else{//已批阅
            // Fills the same content fields as the awaiting-review state, plus the teacher's
            // avatar, name, comment and grade inside the reviewed container.
            holder.ll_yipiyue.setVisibility(View.VISIBLE);
            holder.ll_weipiyue.setVisibility(View.GONE);
            holder.ll_weiwancheng.setVisibility(View.GONE);
            holder.tv_time.setText("完成时间:"+childHw.getDTime().substring(0,16));
            if(TextUtils.isEmpty(childHw.getDoneText())){
                holder.tv_content.setText("");
            }else{
                holder.tv_content.setText(childHw.getDoneText());
            }
            if(TextUtils.isEmpty(childHw.getDoneImg())){
                holder.iv_01.setVisibility(View.GONE);
            }else{
                holder.iv_01.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(childHw.getDoneAudio())){
                holder.iv_02.setVisibility(View.GONE);
            }else{
                holder.iv_02.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(childHw.getDoneVideo())){
                holder.iv_03.setVisibility(View.GONE);
            }else{
                holder.iv_03.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadImage(context, holder.iv_teacher_img, childHw.getTHeadImg());
            holder.tv_teacher_name.setText(childHw.getTFullName());
            holder.tv_teacher_replay.setText(childHw.getApproveText());
            // Levels 1 to 4 map to the letters A to D, and 10 maps to the redo label. Any other
            // value leaves tv_pigai_result unchanged from its previous bind.
            switch (childHw.getApproveLevel()) {
                case 1:
                    holder.tv_pigai_result.setText("A");
                    break;
                case 2:
                    holder.tv_pigai_result.setText("B");
                    break;
                case 3:
                    holder.tv_pigai_result.setText("C");
                    break;
                case 4:
                    holder.tv_pigai_result.setText("D");
                    break;
                case 10:
                    holder.tv_pigai_result.setText("重做");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Before setData, a null list gives zero rows rather than a failure.
        return childHwList==null?0:childHwList.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_time;
        TextView tv_content;
        TextView tv_pigai_result;
        LinearLayout ll_container;
        LinearLayout ll_teacher_container;
        CircleImageView iv_teacher_img;
        TextView tv_teacher_name;
        ImageView iv_01;
        ImageView iv_02;
        ImageView iv_03;
        TextView tv_teacher_replay;
        LinearLayout ll_weiwancheng;
        LinearLayout ll_weipiyue;
        LinearLayout ll_yipiyue;
        public ViewHolder(View view){
            super(view);
            tv_time = (TextView)ButterKnife.findById(view, R.id.tv_time);
            tv_content = (TextView)ButterKnife.findById(view, R.id.tv_content);
            tv_pigai_result = (TextView)ButterKnife.findById(view, R.id.tv_pigai_result);
            ll_container = (LinearLayout)ButterKnife.findById(view, R.id.ll_container);
            ll_teacher_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_teacher_container);
            iv_teacher_img = (CircleImageView) ButterKnife.findById(view, R.id.iv_teacher_img);
            tv_teacher_name = (TextView) ButterKnife.findById(view, R.id.tv_teacher_name);
            iv_01 = (ImageView) ButterKnife.findById(view, R.id.iv_01);
            iv_02 = (ImageView) ButterKnife.findById(view, R.id.iv_02);
            iv_03 = (ImageView) ButterKnife.findById(view, R.id.iv_03);
            tv_teacher_replay = (TextView) ButterKnife.findById(view, R.id.tv_teacher_replay);
            ll_weiwancheng = (LinearLayout) ButterKnife.findById(view, R.id.ll_weiwancheng);
            ll_weipiyue = (LinearLayout) ButterKnife.findById(view, R.id.ll_weipiyue);
            ll_yipiyue = (LinearLayout) ButterKnife.findById(view, R.id.ll_yipiyue);
        }
    }
}
