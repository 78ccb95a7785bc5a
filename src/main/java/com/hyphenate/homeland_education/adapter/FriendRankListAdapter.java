/*
 * Shows a ranked list of friends in a RecyclerView, one row per FriendRank.RowsBean, in the order
 * given. onCreateViewHolder inflates a row, and the holder looks up its views once.
 * onBindViewHolder marks the first three positions with the rank_first, rank_second and rank_third
 * images and later positions with a numeric label. It then fills the avatar, name, level and
 * getTodayUpdate text, and rebuilds the level flower icons through LevelUtil.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendRank;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.LevelUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendRankListAdapter extends RecyclerView.Adapter<FriendRankListAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;

    List<FriendRank.RowsBean> rowsBeanList;

    public FriendRankListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<FriendRank.RowsBean> rowsBeanList) {
        this.rowsBeanList = rowsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it there, since the RecyclerView adds rows itself.
        View view = inflater.inflate(R.layout.friend_rank_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendRank.RowsBean bean = rowsBeanList.get(position);
        // Every branch sets the visibility of both the image and the text because holders are
        // reused; a row that showed an image at position 1 must hide it when rebound at, say,
        // position 5.
        if (position == 0) {
            holder.iv_rank_position.setVisibility(View.VISIBLE);
            holder.tv_rank_position.setVisibility(View.GONE);
            holder.iv_rank_position.setImageResource(R.drawable.rank_first);
        }
        if (position == 1) {
            holder.iv_rank_position.setVisibility(View.VISIBLE);
            holder.tv_rank_position.setVisibility(View.GONE);
            holder.iv_rank_position.setImageResource(R.drawable.rank_second);
        }
        if (position == 2) {
            holder.iv_rank_position.setVisibility(View.VISIBLE);
            holder.tv_rank_position.setVisibility(View.GONE);
            holder.iv_rank_position.setImageResource(R.drawable.rank_third);
        }
        if (position > 2) {
            holder.iv_rank_position.setVisibility(View.GONE);
            holder.tv_rank_position.setVisibility(View.VISIBLE);
            // Positions start at zero, so position 3 is labelled "4.".
            holder.tv_rank_position.setText((position + 1) + ".");
        }

        ImageLoader.loadImage(context, holder.iv_user_img, bean.getHeadImg());

        holder.tv_username.setText(bean.getFullName());
        holder.tv_current_level.setText("Lv." + bean.getLevelName());
        holder.tv_today_jiasu_tianshu.setText(bean.getTodayUpdate());

        // Clearing first keeps a reused row from piling the flowers of its previous binding onto
        // the new ones.
        holder.ll_dengji_iv_container.removeAllViews();
        // The counts LevelUtil derives from the level name are then handed to addFlowerToLayout
        // along with the cleared container.
        int[] flowerCount = LevelUtil.getLevelFlowerCount(bean.getLevelName() + "");
        LevelUtil.addFlowerToLayout(context, holder.ll_dengji_iv_container, flowerCount);
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return rowsBeanList == null ? 0 : rowsBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_rank_position;
        TextView tv_rank_position;
        CircleImageView iv_user_img;
        TextView tv_username;
        ImageView iv_is_vip;
        TextView tv_current_level;
        TextView tv_today_jiasu_tianshu;

        LinearLayout ll_dengji_iv_container;

        /**
         * Each view is looked up and cast once here with ButterKnife.findById, so onBindViewHolder
         * only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_rank_position = (ImageView) ButterKnife.findById(itemView, R.id.iv_rank_position);
            tv_rank_position = (TextView) ButterKnife.findById(itemView, R.id.tv_rank_position);
            iv_user_img = (CircleImageView) ButterKnife.findById(itemView, R.id.iv_user_img);
            tv_username = (TextView) ButterKnife.findById(itemView, R.id.tv_username);
            iv_is_vip = (ImageView) ButterKnife.findById(itemView, R.id.iv_is_vip);
            tv_current_level = (TextView) ButterKnife.findById(itemView, R.id.tv_current_level);
            tv_today_jiasu_tianshu = (TextView) ButterKnife.findById(itemView, R.id.tv_today_jiasu_tianshu);
            ll_dengji_iv_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_dengji_iv_container);
        }
    }
}
