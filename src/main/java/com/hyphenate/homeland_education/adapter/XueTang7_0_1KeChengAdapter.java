/*
 * Lists ResourceBean items as cards showing a center-cropped image, the resource name and a
 * start-time line, and opens CourseDetailActivity for the tapped card. setData replaces the list
 * and redraws all rows. Each bind loads the image through Glide using one RequestOptions object
 * shared by the whole adapter, and formats the time text. A tap sends the card's resourceId to the
 * detail screen as the "resourceId" extra.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;

import java.util.List;

public class XueTang7_0_1KeChengAdapter extends RecyclerView.Adapter<XueTang7_0_1KeChengAdapter.ViewHolder> {

    LayoutInflater inflater;
    List<ResourceBean> resourceBeanList;
    Context context;
    /**
     * Shared by every image load in this adapter; the constructor sets it up once, so binding does
     * not build new options per row.
     */
    RequestOptions requestOptions = new RequestOptions();

    public XueTang7_0_1KeChengAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Applied to the shared instance, so every later load that uses requestOptions is
        // center-cropped.
        requestOptions.centerCrop();
    }

    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xuetang_7_0_1_kecheng_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);
        // Glide is tied to the adapter's context, and loading into holder.iv_img replaces whatever
        // request a recycled holder was running.
        Glide.with(context).load(resourceBean.getPcImg()).apply(requestOptions).into(holder.iv_img);
        holder.tv_title.setText(resourceBean.getResourceName());
        // A null or empty start time shows a fixed placeholder text instead of a time.
        if (TextUtils.isEmpty(resourceBean.getPcTem())) {
            holder.tv_time.setText("暂无开课时间");
        } else {
            // Values longer than 16 characters are cut before the suffix is added: a 19-character
            // value keeps characters 0 to 15 and drops the last 3. A value of 16 characters or
            // fewer is kept whole.
            if (resourceBean.getPcTem().length() > 16) {
                holder.tv_time.setText(resourceBean.getPcTem().substring(0, 16) + " 开课");
            } else {
                holder.tv_time.setText(resourceBean.getPcTem() + " 开课");
            }
        }

        // Only taps on ll_container open the course; the listener is set on that layout, not on
        // the whole item view.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // resourceId is the only data this list passes to the detail screen.
                intent.putExtra("resourceId", resourceBean.getResourceId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData supplies a non-null list, so binding never reads an unset list.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_title;
        TextView tv_time;
        LinearLayout ll_container;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) ButterKnife.findById(itemView, R.id.iv_img);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
        }
    }

}
