/*
 * Feeds a RecyclerView of course resources, one row per ResourceBean, with a rounded thumbnail,
 * name, and comment, like and view counts. The adapter is its own click listener.
 * onCreateViewHolder registers it on every row, onBindViewHolder stores the row's ResourceBean as
 * the view tag, and onClick reads that tag back and passes it to the item listener. setData and
 * addData change the list without refreshing, so the caller must notify the adapter afterwards.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class TinyCourseAdapter extends RecyclerView.Adapter<TinyCourseAdapter.ViewHolder> implements View.OnClickListener {

    Activity activity;
    List<ResourceBean> resourceBeen;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public TinyCourseAdapter(Context context, List<ResourceBean> resourceBeen) {
        this.resourceBeen = resourceBeen;
        // The context must be an Activity, or this cast throws. It is used for image loading in
        // onBindViewHolder.
        activity = (Activity) context;
    }

    public void setData(List<ResourceBean> resourceBeen) {
        this.resourceBeen = resourceBeen;
    }

    /**
     * Appends to the list held now, which is the same object the caller passed in. That list must
     * be non-null and modifiable.
     */
    public void addData(List<ResourceBean> resourceBeen) {
        this.resourceBeen.addAll(resourceBeen);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycourse_tiny_recyclerview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener serves all rows, and the tapped item is found from the tag, not from the
        // position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResourceBean resourceBean = resourceBeen.get(position);
        ImageLoader.loadRoundImage(activity, holder.iv_thumb, resourceBean.getPhoneImg());
        holder.tv_name.setText(resourceBean.getResourceName());
        holder.tv_comment_count.setText(resourceBean.getCommentNum());
        holder.tv_like_count.setText(resourceBean.getGoodNum());
        // Builds the view count into a sentence: a count of 12 becomes 浏览12次.
        holder.tv_look_count.setText("浏览" + resourceBean.getLookNum() + "次");
        // Rebinding replaces the tag, so a recycled row reports the bean it currently shows.
        holder.itemView.setTag(resourceBean);
    }

    @Override
    public int getItemCount() {
        return resourceBeen == null ? 0 : resourceBeen.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ResourceBean resourceBean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 通过Tag取出该item的数据,响应item的onClick
    @Override
    public void onClick(View view) {
        // Taps that come before setOnItemClickListener, or after it was given null, are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (ResourceBean) view.getTag());
        }
    }

    /**
     * Views are found by id once, when the holder is created, and kept for every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView tv_name;
        RatingBar rt_score;
        TextView tv_score;
        TextView tv_comment_count;
        TextView tv_like_count;
        TextView tv_look_count;

        public ViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) ButterKnife.findById(view, R.id.iv_thumb);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            rt_score = ButterKnife.findById(view, R.id.rt_score);
            tv_score = ButterKnife.findById(view, R.id.tv_score);
            tv_comment_count = (TextView) ButterKnife.findById(view, R.id.tv_comment_count);
            tv_like_count = (TextView) ButterKnife.findById(view, R.id.tv_like_count);
            tv_look_count = (TextView) ButterKnife.findById(view, R.id.tv_look_count);
        }
    }
}
