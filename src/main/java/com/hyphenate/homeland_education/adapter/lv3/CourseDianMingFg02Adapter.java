/*
 * Shows a fixed run of 20 identical rows, and tapping any of them opens
 * ZuoYeDianMingRecordActivity. The adapter holds no data list, so nothing is bound into the row
 * views; each bind only sets the click listener.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.lv3.ZuoYeDianMingRecordActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseDianMingFg02Adapter extends RecyclerView.Adapter<CourseDianMingFg02Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    public CourseDianMingFg02Adapter(Context context) {
        this.context = context;
        // The inflater is built once from the context and reused for every row in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_dianming_fg02_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The Intent carries no extras, so every row opens the record screen the same way
        // regardless of position.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZuoYeDianMingRecordActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the constant 20 rather than derived from data, so notifyDataSetChanged
        // never changes the number of rows.
        return 20;
    }

    /**
     * Looks up the same kinds of views as the other roll-call adapters, but onBindViewHolder uses
     * only rl_container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_catalog_name;
        TextView tv_zhibo_person_count;
        RelativeLayout rl_container;
        public ViewHolder(View view) {
            super(view);
            iv_user_head = (CircleImageView) ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            tv_type = (TextView) ButterKnife.findById(view, R.id.tv_type);
            tv_catalog_name = (TextView) ButterKnife.findById(view, R.id.tv_catalog_name);
            tv_zhibo_person_count = (TextView) ButterKnife.findById(view, R.id.tv_zhibo_person_count);
            rl_container = (RelativeLayout) ButterKnife.findById(view, R.id.rl_container);
        }
    }
}
