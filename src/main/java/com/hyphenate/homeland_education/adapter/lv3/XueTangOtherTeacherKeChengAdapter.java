/*
 * Shows a list of ResourceBean course items, each with title, date, a corner badge, an optional
 * price and a cover image, and opens CourseTitleJoinLv3Activity when a row is tapped. Callers fill
 * it through setData, which replaces the list, and through addData, which appends to it; both
 * redraw the whole list. onBindViewHolder reads all row state from the bean at that position and
 * resets the price colour on every bind, because rows are recycled.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.lv3.CourseTitleJoinLv3Activity;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class XueTangOtherTeacherKeChengAdapter extends RecyclerView.Adapter<XueTangOtherTeacherKeChengAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    /**
     * Starts null, so getItemCount reports zero until setData is called, and addData must come
     * after setData because it appends to this list in place.
     */
    List<ResourceBean> resourceBeanList;

    public void addData(List<ResourceBean> list) {
        resourceBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later addData calls append into that same list.
     */
    public void setData(List<ResourceBean> list) {
        resourceBeanList = list;
        notifyDataSetChanged();
    }

    public XueTangOtherTeacherKeChengAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.xuetang_other_course_adaptter_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);
        holder.tv_title.setText(resourceBean.getResourceName());
        // Shows only the first ten characters of the creation time, so the string must be non-null
        // and at least ten characters long or this throws.
        holder.tv_create_time.setText(resourceBean.getCreateTime().substring(0, 10));
        // Restores the colour captured when the holder was built; without this, a recycled row
        // that was grayed for state 1 would keep the gray for its next item.
        holder.tv_amount.setTextColor(holder.amountColors);
        // With t7 equal to 0 the badge appears only for state 1; with any other t7 the badge is
        // always shown, as the jiaobiao_xiezuoke drawable for state 0, or as the
        // lv1_yijieke_jiaobiao drawable with a gray price for state 1.
        if (resourceBean.getT7() == 0) {
            if (resourceBean.getState() == 0) {
                holder.iv_jiaobiao.setVisibility(View.GONE);
            } else if (resourceBean.getState() == 1) {
                holder.iv_jiaobiao.setVisibility(View.VISIBLE);
                holder.iv_jiaobiao.setImageResource(R.drawable.lv1_yijieke_jiaobiao);
                int color_gray = ContextCompat.getColor(context, R.color.app_main_gray_text);
                holder.tv_amount.setTextColor(color_gray);
            }
        } else {
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
            if (resourceBean.getState() == 0) {
                holder.iv_jiaobiao.setImageResource(R.drawable.jiaobiao_xiezuoke);
            } else if (resourceBean.getState() == 1) {
                holder.iv_jiaobiao.setImageResource(R.drawable.lv1_yijieke_jiaobiao);
                int color_gray = ContextCompat.getColor(context, R.color.app_main_gray_text);
                holder.tv_amount.setTextColor(color_gray);
            }
        }

        // The price is shown only when isShelf is 0, prefixed with a yen sign, so an amount of 30
        // gives "￥30"; otherwise the view is removed from the layout.
        if (resourceBean.getIsShelf() == 0) {
            holder.tv_amount.setVisibility(View.VISIBLE);
            holder.tv_amount.setText("￥" + resourceBean.getAmount());
        } else {
            holder.tv_amount.setVisibility(View.GONE);
        }

        // A null or empty cover URL falls back to the bundled kecheng_default image instead of
        // calling ImageLoader.
        if (TextUtils.isEmpty(resourceBean.getPcImg())) {
            holder.iv_image.setImageResource(R.drawable.kecheng_default);
        } else {
            ImageLoader.loadImage(context, holder.iv_image, resourceBean.getPcImg());
        }

        // The listener captures this binding's bean and is set again on every bind, so a recycled
        // row opens the item it now shows.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseTitleJoinLv3Activity.class);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                intent.putExtra("createUser", resourceBean.getCreateUser());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_container;
        ImageView iv_image;
        ImageView iv_jiaobiao;
        TextView tv_title;
        TextView tv_create_time;
        TextView tv_amount;
        ColorStateList amountColors;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_container = (RelativeLayout) ButterKnife.findById(itemView, R.id.rl_container);
            iv_image = (ImageView) ButterKnife.findById(itemView, R.id.iv_image);
            iv_jiaobiao = (ImageView) ButterKnife.findById(itemView, R.id.iv_jiaobiao);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            tv_create_time = (TextView) ButterKnife.findById(itemView, R.id.tv_create_time);
            tv_amount = (TextView) ButterKnife.findById(itemView, R.id.tv_amount);
            // Stores the layout's own text colours before any binding changes them, as the
            // reference that onBindViewHolder resets to.
            amountColors = tv_amount.getTextColors();
        }
    }
}
