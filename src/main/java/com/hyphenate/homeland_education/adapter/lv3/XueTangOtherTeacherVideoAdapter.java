/*
 * Shows a list of ResourceBean video items with title, teacher avatar, teacher name and date, and
 * opens PlayWeiKeActivity for the tapped item. The list is given by setData, which replaces it,
 * and extended by addData, which appends to it; each triggers a full redraw. One RequestOptions
 * object, built in the constructor, is reused for every avatar load.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class XueTangOtherTeacherVideoAdapter extends RecyclerView.Adapter<XueTangOtherTeacherVideoAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;

    /**
     * Null until setData runs; getItemCount treats that as empty, while addData needs a list that
     * has already been set.
     */
    List<ResourceBean> resourceBeanList;

    RequestOptions requestOptions;

    public void addData(List<ResourceBean> list) {
        resourceBeanList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<ResourceBean> list) {
        resourceBeanList = list;
        notifyDataSetChanged();
    }

    public XueTangOtherTeacherVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // centerCrop makes Glide scale the avatar to fill the view and trim the overflow; the
        // options are built once here rather than on every bind.
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.xuetang_other_video_adaptter_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);
        holder.tv_title.setText(resourceBean.getResourceName());
        // Glide is bound to this adapter's context, so the load follows that context's lifecycle.
        Glide.with(context)
                .load(resourceBean.getHeadImg())
                .apply(requestOptions)
                .into(holder.iv_teacher_head);
        holder.tv_teacher_name.setText(resourceBean.getFullName());
        // Takes the first ten characters of the creation time; a null or shorter string throws
        // here.
        holder.tv_time.setText(resourceBean.getCreateTime().substring(0, 10));


        // Only the resourceId extra is passed, so the player screen gets nothing else from this
        // row.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayWeiKeActivity.class);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_container;
        CircleImageView iv_teacher_head;
        TextView tv_teacher_name;
        TextView tv_title;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
            iv_teacher_head = (CircleImageView) ButterKnife.findById(itemView, R.id.iv_teacher_head);
            tv_teacher_name = (TextView) ButterKnife.findById(itemView, R.id.tv_teacher_name);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
        }
    }
}
