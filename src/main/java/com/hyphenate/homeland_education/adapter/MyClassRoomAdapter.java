/*
 * Shows the user's classrooms in a RecyclerView, one row per ClassRoom given to setData. Each bind
 * fills the title, a head count, the creation-to-expiry time range and an HTML-formatted status,
 * then picks an icon from the numeric state. getItemCount returns 0 until setData has been given a
 * list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ClassRoom;

import java.util.List;

/**
 * 我的教室列表
 */

public class MyClassRoomAdapter extends RecyclerView.Adapter<MyClassRoomAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    public MyClassRoomAdapter(Context context) {
        // The inflater is made once from the constructor's context and reused for every row.
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    List<ClassRoom> classRoomList;

    public void setData(List<ClassRoom> classRoomList) {
        this.classRoomList = classRoomList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_classroom_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassRoom room = classRoomList.get(position);
        holder.tv_title.setText(room.getClassRoomName());
        // The count is followed by the unit character, so 30 becomes "30人".
        holder.tv_person_count.setText(room.getConcrrent() + "人");
        // Joins the creation and expiry strings with 至, giving "start至end".
        holder.tv_time.setText(room.getCreateTime() + "至" + room.getInvalidTime());
        // Html.fromHtml turns markup in the state text into styled text for the status view.
        holder.tv_status.setText((Html.fromHtml(room.getStateText())));
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        int state = room.getState();
        // States 0, 1 and 2 each map to their own icon; any other state sets no image on this
        // bind.
        if (state == 0) {
            holder.iv_img.setImageResource(R.drawable.classroom_my);
        }
        if (state == 1) {
            holder.iv_img.setImageResource(R.drawable.classroom_state1);
        }
        if (state == 2) {
            holder.iv_img.setImageResource(R.drawable.classroom_status2);
        }
    }

    @Override
    public int getItemCount() {
        return classRoomList == null ? 0 : classRoomList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_container;
        TextView tv_title;
        TextView tv_status;
        TextView tv_person_count;
        ImageView iv_img;
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            rl_container = (RelativeLayout) ButterKnife.findById(view, R.id.rl_container);
            tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            tv_status = (TextView) ButterKnife.findById(view, R.id.tv_status);
            tv_person_count = (TextView) ButterKnife.findById(view, R.id.tv_person_count);
            iv_img = (ImageView) ButterKnife.findById(view, R.id.iv_img);
            tv_time = (TextView) ButterKnife.findById(view, R.id.tv_time);
        }
    }


}
