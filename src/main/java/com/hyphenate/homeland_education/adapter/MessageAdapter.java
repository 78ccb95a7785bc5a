/*
 * Feeds a ListView with messages, where each row shows the sender's avatar, name, time and
 * content. Below that, the message's replies are built at runtime as text lines that start with
 * the colored replier name. Tapping a row's reply text reports the message and its position
 * through OnCommentClick. setData, addData and setItemComment change the data without notifying,
 * so the caller must call notifyDataSetChanged afterward. The context passed in must be an
 * Activity, because the constructor casts it.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Message01;
import com.hyphenate.homeland_education.bean.Message02;
import com.hyphenate.homeland_education.bean.MyZone;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

/**
 * 回复适配器
 */
public class MessageAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Activity activity;
    Context context;
    List<Message01> message01List;
    MyZone myZone;
    boolean isCanDelete;//是否能够进行删除操作

    public MessageAdapter(Context context, MyZone myZone, boolean isCanDelete) {
        inflater = LayoutInflater.from(context);
        // Throws ClassCastException if context is not an Activity. The Activity is used to build
        // the reply views and to read their colors.
        this.activity = (Activity) context;
        this.context = context;
        this.myZone = myZone;
        this.isCanDelete = isCanDelete;
    }

    /**
     * Only stores the list. The ListView shows the change only after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<Message01> message01List) {
        this.message01List = message01List;
    }

    /**
     * Appends to the list given to setData, so setData must have supplied a non-null, modifiable
     * list first.
     */
    public void addData(List<Message01> message01List) {
        this.message01List.addAll(message01List);
    }

    @Override
    public int getCount() {
        return message01List == null ? 0 : message01List.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Adds the reply to the reply list of the message at that position without refreshing. The new
     * line appears only after notifyDataSetChanged.
     */
    public void setItemComment(int position, Message02 comment) {
        message01List.get(position).getReply().add(comment);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message01 message01 = message01List.get(position);
        ViewHolder viewHolder;
        // Uses the standard ListView recycling: a new row is inflated and its holder kept in the
        // tag, while a recycled row reuses the holder stored there.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myspace_message_listview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(message01.getCreateUserText());
        viewHolder.tvTime.setText(message01.getCreateTime());
        viewHolder.tvContent.setText(message01.getContent());
        ImageLoader.loadImage(context, viewHolder.ivHeadimg, message01.getcUserImg());
        // Runs on every bind. A recycled row may still hold the reply lines of another message, so
        // the container is cleared before being rebuilt.
        createCommentLayout(message01, viewHolder.ll_comment_content);

        viewHolder.tvResponse.setOnClickListener(new View.OnClickListener() {//点击回复
            @Override
            public void onClick(View v) {
                // position is captured per bind, so the callback gets the row's current index,
                // which suits setItemComment.
                listener.OnClick(message01, position);
            }
        });

        viewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否能够删除留言信息
                if (isCanDelete) {

                }
            }
        });


        return convertView;
    }

    OnCommentClick listener;

    public void setOnCommentClickListener(OnCommentClick listener) {
        this.listener = listener;
    }

    public interface OnCommentClick {
        void OnClick(Message01 message01, int position);
    }

    /**
     * 根据回复数据创建回复布局*/
    private void createCommentLayout(Message01 message01, LinearLayout layoutContainer) {
        // Removes the reply lines left from an earlier message, because the container may come
        // from a recycled row.
        layoutContainer.removeAllViews();
        // getReply must return a non-null list, since size() is called on it right away.
        List<Message02> commentList = message01.getReply();

        // Hides the reply area when there are no replies, so an empty container takes up no space.
        if (commentList.size() == 0) {
            layoutContainer.setVisibility(View.GONE);
        } else {
            layoutContainer.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < commentList.size(); i++) {
            Message02 mComment = commentList.get(i);

            //创建评论容器，并添加到主容器中
            LinearLayout commentLayout = new LinearLayout(activity);
            commentLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsLayout.topMargin = DensityUtil.dip2px(3);
            commentLayout.setLayoutParams(paramsLayout);
            commentLayout.setPadding(0, DensityUtil.dip2px(2), 0, DensityUtil.dip2px(2));
            commentLayout.setGravity(Gravity.CENTER_VERTICAL);

            // The text reads name:content. For example, name "Li" and content "hi" give "Li:hi",
            // and the span below covers characters 0 to 2, which colors only "Li" and leaves the
            // colon and content in the default text color.
            SpannableString spanString = new SpannableString(mComment.getCreateUserText() + ":" + mComment.getContent());
            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the name.
            spanString.setSpan(span, 0, mComment.getCreateUserText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //创建评论内容，并添加到评论容器中
            TextView txtComment = new TextView(activity);
            txtComment.setPadding(DensityUtil.dip2px(3), 0, 0, 0);
            // Sets the size in scaled pixels, the default unit of TextView.setTextSize(float).
            txtComment.setTextSize(14);
            txtComment.setTextColor(activity.getResources().getColor(R.color.app_main_black_text));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(5), 0, 0, 0);
            txtComment.setLayoutParams(params);
            txtComment.setText(spanString);

            commentLayout.addView(txtComment);

            layoutContainer.addView(commentLayout);
        }
    }

    class ViewHolder {
        @Bind(R.id.iv_headimg)
        ImageView ivHeadimg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_response)
        TextView tvResponse;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.ll_comment_content)
        LinearLayout ll_comment_content;
        @Bind(R.id.rl_container)
        RelativeLayout rl_container;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
