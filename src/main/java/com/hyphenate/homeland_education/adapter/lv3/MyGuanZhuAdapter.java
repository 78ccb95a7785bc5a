/*
 * Lists the accounts the user follows, with avatar, name and a type label taken from the bean.
 * Both tap targets treat getResId as the followed account's id: the button opens that account's
 * teacher page, and the avatar opens its profile. setData replaces the list and addData appends to
 * it, and both redraw the whole list.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GuanZhu;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyGuanZhuAdapter extends RecyclerView.Adapter<MyGuanZhuAdapter.ViewHolder>{

    Context context;

    List<GuanZhu> guanZhuList;

    public void setData(List<GuanZhu> guanZhuList) {
        this.guanZhuList = guanZhuList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so that call must come first with a list that supports
     * addAll.
     */
    public void addData(List<GuanZhu> guanZhuList) {
        this.guanZhuList.addAll(guanZhuList);
        notifyDataSetChanged();
    }

    LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_address;
        Button bt_add_friend;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_type = ButterKnife.findById(view, R.id.tv_type);
            tv_address = ButterKnife.findById(view, R.id.tv_address);
            bt_add_friend = ButterKnife.findById(view, R.id.bt_add_friend);
        }
    }

    public MyGuanZhuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_guanzhu_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GuanZhu guanZhu = guanZhuList.get(position);
        // Both branches set an image, so a recycled row never keeps an earlier avatar. A null or
        // empty URL loads the placeholder.
        if (TextUtils.isEmpty(guanZhu.getHeadImg())) {
            Glide.with(context).load(R.drawable.placeholder_150)
                    .into(holder.iv_user_head);
        } else {
            Glide.with(context).load(guanZhu.getHeadImg())
                    .into(holder.iv_user_head);
        }

        // A null or empty name shows "未知", so the row never keeps the previous name.
        if (TextUtils.isEmpty(guanZhu.getFullName())) {
            holder.tv_name.setText("未知");
        } else {
            holder.tv_name.setText(guanZhu.getFullName());
        }

        // The label text comes straight from the bean; this adapter does no mapping of its own.
        holder.tv_type.setText(guanZhu.getUserTypeText());

        // The button ignores the type: every row opens the teacher page, passing resId as an int
        // "userId" extra.
        holder.bt_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XueTangOtherTeacherActivity.class);
                intent.putExtra("userId", guanZhu.getResId());
                context.startActivity(intent);
            }
        });

        holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same resId, but as a string under "friendId", as the profile screen
                // is given in the followers adapter.
                Intent intent = new Intent(context, DetailProfileActivity.class);
                intent.putExtra("friendId", "" + guanZhu.getResId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guanZhuList == null ? 0 : guanZhuList.size();
    }
}
