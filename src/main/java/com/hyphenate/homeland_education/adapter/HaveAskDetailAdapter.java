/*
 * Shows the questions in a thread as rows with the asker's avatar, name, text and time, and
 * reports taps to one outside listener. Every item view shares this adapter as its click handler.
 * Each bind stores the bound ProblemLv1 in the view's tag, and onClick reads it back from there,
 * so a tap always reports the record the row currently shows. setData and addData only change the
 * list; refreshing the view is left to the caller.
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
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HaveAskDetailAdapter extends RecyclerView.Adapter<HaveAskDetailAdapter.ViewHolder> implements View.OnClickListener {
    List<ProblemLv1> problemList;
    Activity activity;

    public HaveAskDetailAdapter(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // later passed to ImageLoader for the avatars.
        this.activity = (Activity) context;
    }

    public void setData(List<ProblemLv1> problemList) {
        // No notifyDataSetChanged here, so the RecyclerView only shows the new list once the
        // caller refreshes it.
        this.problemList = problemList;
    }

    public void addData(List<ProblemLv1> problemList) {
        // Needs a list from an earlier setData that supports addAll; the new rows appear only
        // after the caller refreshes.
        this.problemList.addAll(problemList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.have_ask_detail_listview_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProblemLv1 problem = problemList.get(position);
        holder.tv_name.setText(problem.getCreateUserText());
        holder.tv_des.setText(problem.getProblemContent());
        holder.tv_time.setText(problem.getCreateTime());

        ImageLoader.loadImage(activity, holder.iv_img, problem.getHeadImg());

        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(problem);
    }

    @Override
    public int getItemCount() {
        return problemList == null ? 0 : problemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        TextView tv_name;
        TextView tv_time;
        CircleImageView iv_img;

        public ViewHolder(View view) {
            super(view);
            this.tv_des = (TextView) ButterKnife.findById(view, R.id.tv_des);
            this.tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            this.tv_time = (TextView) ButterKnife.findById(view, R.id.tv_time);
            this.iv_img = (CircleImageView) ButterKnife.findById(view, R.id.iv_img);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps made before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ProblemLv1 data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (ProblemLv1) view.getTag());
        }
    }
}
