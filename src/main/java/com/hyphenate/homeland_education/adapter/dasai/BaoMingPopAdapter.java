/*
 * Lists Team names and reports which row was tapped. setData replaces the list and redraws it.
 * Each bound row forwards a tap on its container to the listener as the row's position, so the
 * caller looks the team up in its own copy of the list. When no list has been set, getItemCount
 * returns 0 and no rows are shown.
 */
package com.hyphenate.homeland_education.adapter.dasai;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Team;

import java.util.List;

public class BaoMingPopAdapter extends RecyclerView.Adapter<BaoMingPopAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<Team> teamList;

    public void setData(List<Team> teamList) {
        this.teamList = teamList;
        notifyDataSetChanged();
    }

    public BaoMingPopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.baoming_pop_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Team team = teamList.get(position);
        holder.tv_name.setText(team.getTeamName());
        // Only ll_container gets the click handler, not the whole itemView, so taps outside that
        // layout are not reported.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before setOnClickListener has been called are ignored.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teamList == null ? 0 : teamList.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
        }
    }

    OnClickListener listener;

    public interface OnClickListener {
        /**
         * position is the adapter index captured when the row was bound.
         */
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
