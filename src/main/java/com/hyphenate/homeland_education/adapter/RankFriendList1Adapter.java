/*
 * Binds FriendRank.RowsBean entries to ranking rows with a numbered rank, an avatar loaded through
 * ImageLoader, the full name, a level label and today's update value. The rank number is worked
 * out from the row's position rather than read from the entry, so the order of rowsBeanList is the
 * ranking order.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendRank;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend ranking rows (rank, avatar, name, level, today's progress) for the ranking tabs. The
 * screen hosting it loads no ranking, so the list stays as built: empty.
 */
public class RankFriendList1Adapter extends RecyclerView.Adapter<RankFriendList1Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Built at construction and never null, so getItemCount needs no null check.
     */
    List<FriendRank.RowsBean> rowsBeanList = new ArrayList<>();

    public RankFriendList1Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.friend_rank_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendRank.RowsBean bean = rowsBeanList.get(position);
        // Every row uses the text rank. The image rank is hidden on each bind, so a recycled
        // holder never shows it.
        holder.iv_rank_position.setVisibility(View.GONE);
        holder.tv_rank_position.setVisibility(View.VISIBLE);
        // Positions start at 0, so the first row reads "1." and the tenth reads "10.".
        holder.tv_rank_position.setText((position + 1) + ".");
        ImageLoader.loadImage(context, holder.iv_user_img, bean.getHeadImg());
        holder.tv_username.setText(bean.getFullName());
        // The level name is prefixed as it is. Example: a level name of "3" shows "Lv.3".
        holder.tv_current_level.setText("Lv." + bean.getLevelName());
        holder.tv_today_jiasu_tianshu.setText(bean.getTodayUpdate());
    }

    @Override
    public int getItemCount() {
        return rowsBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_rank_position;
        TextView tv_rank_position;
        ImageView iv_user_img;
        TextView tv_username;
        TextView tv_current_level;
        TextView tv_today_jiasu_tianshu;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_rank_position = ButterKnife.findById(itemView, R.id.iv_rank_position);
            tv_rank_position = ButterKnife.findById(itemView, R.id.tv_rank_position);
            iv_user_img = ButterKnife.findById(itemView, R.id.iv_user_img);
            tv_username = ButterKnife.findById(itemView, R.id.tv_username);
            tv_current_level = ButterKnife.findById(itemView, R.id.tv_current_level);
            tv_today_jiasu_tianshu = ButterKnife.findById(itemView, R.id.tv_today_jiasu_tianshu);
        }
    }
}
