/*
 * Lists Ask entries with the asker's avatar, name, problem text and creation time, and opens
 * HaveAskDetailActivity for the tapped entry. setData replaces the list and redraws all rows; a
 * null list shows none. Binding only copies fields into views. The one interaction is a tap on the
 * row layout, which passes the entry's problemId to the detail screen as the "problemId" extra.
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

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.ui.HaveAskDetailActivity;

import java.util.List;

public class XueTang7_0_1TiWenAdapter extends RecyclerView.Adapter<XueTang7_0_1TiWenAdapter.ViewHolder> {

    LayoutInflater inflater;
    List<Ask> askList;
    Context context;

    public XueTang7_0_1TiWenAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Ask> askList) {
        this.askList = askList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xuetang_7_0_1_tiwen_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Ask ask = askList.get(position);
        // Loaded with Glide's default options, unlike the course list, which applies a
        // center-crop.
        Glide.with(context).load(ask.getHeadImg()).into(holder.iv_img);
        // Shows the creator's display text, not an id.
        holder.tv_studentname.setText(ask.getCreateUserText());
        holder.tv_title.setText(ask.getProblemContent());
        holder.tv_content.setText(ask.getProblemContent());
        // The creation time is shown exactly as received, without the 16-character cut the course
        // and homework lists apply.
        holder.tv_time.setText(ask.getCreateTime());

        // The listener is attached to ll_container, so taps outside that layout but inside the
        // item view do nothing.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HaveAskDetailActivity.class);
                // problemId is the only value the detail screen receives from this list.
                intent.putExtra("problemId", ask.getProblemId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData is called with a non-null list.
        return askList == null ? 0 : askList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_studentname;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        LinearLayout ll_container;


        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once when the holder is created, so onBindViewHolder only
            // sets content.
            iv_img = (ImageView) ButterKnife.findById(itemView, R.id.iv_img);
            tv_studentname = (TextView) ButterKnife.findById(itemView, R.id.tv_studentname);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            tv_content = (TextView) ButterKnife.findById(itemView, R.id.tv_content);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
        }
    }

}
