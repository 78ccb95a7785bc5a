/*
 * Lists HomeWork entries in a RecyclerView and reports taps back with the entry of the tapped row.
 * Each bind writes the teacher text, content, create time and a labeled finish time into the row.
 * It also picks a subject icon from the item text and stores the HomeWork as the row view's tag.
 * onCreateViewHolder makes the adapter the click listener of every row, and onClick passes the
 * tagged HomeWork to the listener set through setOnItemClickListener.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HomeWork;

import java.util.List;

public class MyCourseHomeWorkAdapter extends RecyclerView.Adapter<MyCourseHomeWorkAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Stays null until setData is called, and getItemCount reports zero while it is null.
     */
    List<HomeWork> homeWorkList;
    Activity activity;
    public void setData(List<HomeWork> homeWorkList){
        this.homeWorkList=homeWorkList;
    }

    /**
     * Calls addAll on the list from setData, so setData with a non-null list must come first. It
     * does not notify the RecyclerView.
     */
    public void addData(List<HomeWork> list){
        homeWorkList.addAll(list);
    }

    //条目点击事件
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is registered.
        if(mOnItemClickListener!=null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(HomeWork)v.getTag());
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , HomeWork homeWork);
    }

    public MyCourseHomeWorkAdapter(Context context){
        this.activity=(Activity)context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .mycourse_homework_recyclerview_item,parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        HomeWork homeWork=homeWorkList.get(position);
        holder.tv_grade_teacher.setText(homeWork.getCUserText());
        holder.tv_title.setText(homeWork.getHomeworkContet());
        holder.tv_create_time.setText(homeWork.getCreateTime());
        // The finish line shows the update time after a fixed label, not the create time.
        holder.tv_finish_time.setText("完成时间:"+homeWork.getUpdateTime());
        // Must not be null, because equals is called on it. It is matched against exact Chinese
        // subject names, and each match sets that subject's icon. Any other text leaves iv_subject
        // empty.
        String subject=homeWork.getItemText();
        // Cleared first because holders are reused: a row whose subject matches none of the checks
        // would otherwise keep the icon of the row bound before it.
        holder.iv_subject.setImageDrawable(null);
        // The checks are separate ifs, but a string can equal at most one of these names, so at
        // most one icon is set.
        if(subject.equals("语文")){
            holder.iv_subject.setImageResource(R.drawable.subject_yuwen);
        }

        if(subject.equals("数学")){
            holder.iv_subject.setImageResource(R.drawable.subject_shuxue);
        }

        if(subject.equals("英语")){
            holder.iv_subject.setImageResource(R.drawable.subject_yingyu);
        }
        if(subject.equals("物理")){
            holder.iv_subject.setImageResource(R.drawable.subject_wuli);
        }
        if(subject.equals("化学")){
            holder.iv_subject.setImageResource(R.drawable.subject_huaxue);
        }
        if(subject.equals("生物")){
            holder.iv_subject.setImageResource(R.drawable.subject_shengwu);
        }

        if(subject.equals("历史")){
            holder.iv_subject.setImageResource(R.drawable.subject_lishi);
        }
        if(subject.equals("地理")){
            holder.iv_subject.setImageResource(R.drawable.subject_dili);
        }
        if(subject.equals("政治")){
            holder.iv_subject.setImageResource(R.drawable.subject_zhengzhi);
        }

        SpannableStringBuilder builder=new SpannableStringBuilder();

        // Set again on each bind so a reused row reports the HomeWork it currently shows.
        holder.itemView.setTag(homeWork);

    }

    @Override
    public int getItemCount() {
        return homeWorkList==null?0:homeWorkList.size();
    }

    /**
     * Views are found once per inflated row. tv_create_time is the view with id tv_finish_person
     * in the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_grade_teacher;
        TextView tv_create_time;
        ImageView iv_subject;
        TextView tv_finish_time;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_title= ButterKnife.findById(itemView,R.id.tv_title);
            tv_grade_teacher= ButterKnife.findById(itemView,R.id.tv_grade_teacher);
            tv_create_time= ButterKnife.findById(itemView,R.id.tv_finish_person);
            iv_subject=ButterKnife.findById(itemView,R.id.iv_subject);
            tv_finish_time=ButterKnife.findById(itemView,R.id.tv_finish_time);


        }
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener m){
        this.mOnItemClickListener = m;
    }

}
