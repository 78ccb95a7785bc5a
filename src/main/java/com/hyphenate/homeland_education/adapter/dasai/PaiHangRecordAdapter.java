/*
 * Shows a ranking list of DaSaiPlayer entries with avatar, name, team, promotion count and rank
 * number. The first three list positions show a medal image in iv_champion and hide ll_normal;
 * every later row hides the medal and shows ll_normal. The medal depends on list position rather
 * than on the player's rank value, so the two agree only when the list is in rank order.
 */
package com.hyphenate.homeland_education.adapter.dasai;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DaSaiPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PaiHangRecordAdapter extends RecyclerView.Adapter<PaiHangRecordAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<DaSaiPlayer> daSaiPlayerList;

    /**
     * Replaces the list and redraws all rows; a null list yields zero rows.
     */
    public void setData(List<DaSaiPlayer> daSaiPlayerList) {
        this.daSaiPlayerList = daSaiPlayerList;
        notifyDataSetChanged();
    }

    public PaiHangRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.paihang_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DaSaiPlayer player = daSaiPlayerList.get(position);

        Glide.with(context).load(player.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(player.getPlayerName());
        holder.tv_school.setText(player.getTeamName());
        // The promotion count is shown with a fixed text suffix appended.
        holder.tv_zongrenshu.setText(player.getPromotionNum()+"人");
        // Concatenating with "" turns the rank into text, because an int passed straight to
        // setText is taken as a string resource id.
        holder.tv_position.setText(player.getRank()+"");

        // Example: position 1 shows race_champion02 and hides ll_normal, while position 3 falls to
        // the else branch and shows ll_normal instead.
        if (position<=2){
            holder.iv_champion.setVisibility(View.VISIBLE);
            holder.ll_normal.setVisibility(View.GONE);
            if (position==0){
                holder.iv_champion.setImageResource(R.drawable.race_champion01);
            }else if (position==1){
                holder.iv_champion.setImageResource(R.drawable.race_champion02);
            }else if (position==2){
                holder.iv_champion.setImageResource(R.drawable.race_champion03);
            }
        }else {
            // race_normal is set and then hidden. Setting visibility in both branches undoes
            // whatever a recycled holder last showed.
            holder.iv_champion.setImageResource(R.drawable.race_normal);
            holder.iv_champion.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return daSaiPlayerList == null ? 0 : daSaiPlayerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name,tv_school,tv_position,tv_zongrenshu;
        ImageView iv_champion;
        LinearLayout ll_normal;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_head = ButterKnife.findById(itemView,R.id.iv_user_head);
            tv_name = ButterKnife.findById(itemView,R.id.tv_name);
            tv_school = ButterKnife.findById(itemView,R.id.tv_school);
            tv_position = ButterKnife.findById(itemView,R.id.tv_position);
            tv_zongrenshu = ButterKnife.findById(itemView,R.id.tv_zongrenshu);
            iv_champion = ButterKnife.findById(itemView,R.id.iv_champion);
            ll_normal = ButterKnife.findById(itemView,R.id.ll_normal);
        }
    }
}
