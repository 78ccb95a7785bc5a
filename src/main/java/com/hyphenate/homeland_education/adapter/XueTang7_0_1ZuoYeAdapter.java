/*
 * Lists HomeWork entries with the assignment name, creation time, done-over-total count and unread
 * count, and opens HomeWorkDetailActivity for the tapped entry. setData replaces the list and
 * redraws every row. Binding copies the entry's fields into the holder's text views. A tap on the
 * row layout sends the entry's homeworkId to the detail screen as the "homeworkId" extra.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.ui.HomeWorkDetailActivity;

import java.util.List;

public class XueTang7_0_1ZuoYeAdapter extends RecyclerView.Adapter<XueTang7_0_1ZuoYeAdapter.ViewHolder> {

    LayoutInflater inflater;
    List<HomeWork> homeWorkList;
    Context context;

    public XueTang7_0_1ZuoYeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list shows no rows, because getItemCount reports 0 for it.
     */
    public void setData(List<HomeWork> homeWorkList) {
        this.homeWorkList = homeWorkList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xuetang_7_0_1_zuoye_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeWork homeWork = homeWorkList.get(position);


        // The listener is set before the texts are filled; the order does not matter, since the
        // click only reads the captured homeWork.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeWorkDetailActivity.class);
                // homeworkId is the only value the detail screen receives from this list.
                intent.putExtra("homeworkId", homeWork.getHomeworkId());
                context.startActivity(intent);
            }
        });
        holder.tv_title.setText(homeWork.getResourceName());
        // Shows only the first 16 characters of the creation time; a 19-character value loses its
        // last 3.
        holder.tv_time.setText(homeWork.getCTime().substring(0, 16));
        // The done and total counts are joined with a slash, so 3 done out of 10 shows as "3/10".
        holder.tv_wancheng.setText(homeWork.getDoneCount() + "/" + homeWork.getTotalCount());
        // Concatenation turns the count into text, so setText shows it as characters instead of
        // treating a number as a resource id.
        holder.tv_daipiyue.setText(homeWork.getNoReadCount() + "");

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null list.
        return homeWorkList == null ? 0 : homeWorkList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_title;
        TextView tv_wancheng;
        TextView tv_daipiyue;
        TextView tv_time;
        LinearLayout ll_container;


        /**
         * Each view is looked up once per holder, so rebinding a recycled holder only replaces its
         * contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) ButterKnife.findById(itemView, R.id.iv_img);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            tv_wancheng = (TextView) ButterKnife.findById(itemView, R.id.tv_wancheng);
            tv_daipiyue = (TextView) ButterKnife.findById(itemView, R.id.tv_daipiyue);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
        }
    }

}
