/*
 * Feeds a RecyclerView with question rows held in a ProblemLv1 list, one inflated item per entry.
 * onBindViewHolder copies the title, asker, time and state into the row and stores the ProblemLv1
 * as the row view's tag. onCreateViewHolder makes the adapter itself the click listener of each
 * row. onClick then reads that tag back and hands it to the listener set through
 * setOnItemClickListener.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ProblemLv1;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class MyCourseAskAdapter extends RecyclerView.Adapter<MyCourseAskAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Stays null until setData is called, and getItemCount reports zero rows while it is null.
     */
    List<ProblemLv1> problemList;
    Activity activity;
    public void setData(List<ProblemLv1> problemList){
        this.problemList=problemList;
    }

    /**
     * Calls addAll on the list passed to setData, so setData with a non-null list must run first.
     * Neither method notifies the RecyclerView itself.
     */
    public void addData(List<ProblemLv1> list){
        problemList.addAll(list);
    }

    //条目点击事件
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is registered.
        if(mOnItemClickListener!=null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(ProblemLv1)v.getTag());
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , ProblemLv1 problem);
    }

    public MyCourseAskAdapter(Context context){
        this.activity=(Activity)context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycourse_ask_recyclerview_item,parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        ProblemLv1 problem=problemList.get(position);
        holder.tv_title.setText(problem.getProblemTitle());
        holder.tv_ask_person.setText(problem.getCreateUserText());
        // Times longer than 10 characters go through D.dealDateNoTime. A 10-character value such
        // as "2017-05-01" is shown unchanged.
        if(problem.getCreateTime().length()>10){
            holder.tv_time.setText(D.dealDateNoTime(problem.getCreateTime()));
        } else {
            holder.tv_time.setText(problem.getCreateTime());
        }

        // Both branches show the state number as text: state 0 gives "0" and state 3 gives "3".
        if (problem.getState() == 0) {
            holder.tv_answer_counts.setText("0");
        } else {
            holder.tv_answer_counts.setText(String.valueOf(problem.getState()));
        }

        // Set on every bind so that a reused row reports the ProblemLv1 it now shows, not the one
        // bound to it before.
        holder.itemView.setTag(problem);

    }

    @Override
    public int getItemCount() {
        return problemList==null?0:problemList.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_ask_person;
        TextView tv_answer_counts;
        TextView tv_time;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_title= ButterKnife.findById(itemView,R.id.tv_title);
            tv_ask_person= ButterKnife.findById(itemView,R.id.tv_ask_person);
            tv_answer_counts= ButterKnife.findById(itemView,R.id.tv_answer_counts);
            tv_time= ButterKnife.findById(itemView,R.id.tv_time);

        }
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener m){
        this.mOnItemClickListener = m;
    }

}
