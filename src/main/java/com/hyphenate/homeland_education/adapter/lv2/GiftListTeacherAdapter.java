/*
 * Binds a teacher's received rewards, one GiftList per row, from a list the host sets or extends.
 * Each row's icon, price and title depend on rewardType, while the description and creation time
 * are bound the same way for every row.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GiftList;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class GiftListTeacherAdapter extends RecyclerView.Adapter<GiftListTeacherAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    List<GiftList> giftListList;
    Context context;
    LayoutInflater inflater;

    public GiftListTeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GiftList> giftListList) {
        this.giftListList = giftListList;
        notifyDataSetChanged();
    }

    public void addData(List<GiftList> list) {
        // Appends to the list given to setData, which must already be non-null.
        this.giftListList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gift_list_teacher_adapter_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftListTeacherAdapter.ViewHolder holder, int position) {
        GiftList giftList = giftListList.get(position);
        // Only 0, 1 and 2 are handled. For any other value none of iv_gift, tv_price or tv_title
        // is set here.
        int rewardType = giftList.getRewardType();
        if (rewardType == 0) {// 礼物
            // Type 0 loads getGiftImg through ImageLoader, while types 1 and 2 use bundled
            // drawables instead.
            ImageLoader.loadImage(context,holder.iv_gift,giftList.getGiftImg());
            // Types 0 and 1 show the price behind the same escaped prefix character.
            holder.tv_price.setText("\uffe5" + giftList.getPrice());
            holder.tv_title.setText(giftList.getFullName());
        }else if(rewardType == 1){// 红包
            holder.iv_gift.setImageResource(R.drawable.gift_list_hongbao);
            holder.tv_price.setText("\uffe5" + giftList.getPrice());
            holder.tv_title.setText(giftList.getFullName());
        }else if(rewardType == 2){// 消息
            holder.iv_gift.setImageResource(R.drawable.gift_list_message);
            // Cleared rather than left alone, so a recycled holder does not keep an earlier row's
            // price.
            holder.tv_price.setText("");
            holder.tv_title.setText(giftList.getFullName());
        }

        // Description and time are set for every reward type, outside the branches above.
        holder.tv_description.setText(giftList.getDescription());
        holder.tv_time.setText(giftList.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return giftListList == null ? 0 : giftListList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_container;
        ImageView iv_gift;
        TextView tv_title;
        TextView tv_price;
        TextView tv_description;
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            rl_container = ButterKnife.findById(view, R.id.rl_container);
            iv_gift = ButterKnife.findById(view, R.id.iv_gift);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_price = ButterKnife.findById(view, R.id.tv_price);
            tv_description = ButterKnife.findById(view, R.id.tv_description);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
        }
    }
}
