/*
 * Keeps a list of VoteGroup items and shows each one with its text and a status line. The list can
 * be replaced wholesale, appended to, changed at a position, removed from by id, or updated
 * through setDealLineData, which replaces the entry with the same id or else appends. Every change
 * refreshes the whole list, and a row tap passes its VoteGroup and position to the
 * OnVoteClickListener, which must be set before any row is tapped.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;

import java.util.ArrayList;
import java.util.List;

public class GuanKanLanscapeLivingTestAdapter extends RecyclerView.Adapter<GuanKanLanscapeLivingTestAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    OnVoteClickListener listener;

    /**
     * Starts as an empty ArrayList so the add and update methods work before any setListData call;
     * setListData swaps in the caller's list itself, which later calls then modify.
     */
    List<VoteGroup> voteGroups;

    public GuanKanLanscapeLivingTestAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        voteGroups = new ArrayList<>();
    }

    public void setListData(List<VoteGroup> voteGroups) {
        this.voteGroups = voteGroups;
        notifyDataSetChanged();
    }

    public void addData(VoteGroup voteGroup) {
        voteGroups.add(voteGroup);
        notifyDataSetChanged();
    }

    public void setOneData(int pos, VoteGroup voteGroup) {
        // pos must be a current index, or List.set throws IndexOutOfBoundsException.
        voteGroups.set(pos, voteGroup);
        notifyDataSetChanged();
    }

    public List<VoteGroup> getData() {
        return voteGroups;
    }

    public int getDataSize() {
        return voteGroups.size();
    }

    public void removeData(VoteGroup voteGroup) {
        // Matches on m_strId and removes only the first match; with no match the list stays the
        // same but is still refreshed.
        for (int i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())) {
                voteGroups.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * With ids A and B in the list, a group with id B replaces the entry at index 1, while a group
     * with id C is appended at index 2.
     */
    public void setDealLineData(VoteGroup voteGroup) {
        boolean isRepeat = false;
        int pos = 0;
        for (int i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())) {
                isRepeat = true;
                pos = i;
                break;
            }
        }
        if (isRepeat) {
            voteGroups.set(pos, voteGroup);
        } else {
            voteGroups.add(voteGroup);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.watching_living_frag05_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VoteGroup voteGroup = voteGroups.get(position);
        holder.tv_name.setText(voteGroup.getM_strText());
        // The checks run in priority order: a published result wins over a deadline, which wins
        // over the published flag.
        if (voteGroup.isM_bPublishResult()) {//发布结果
            holder.tv_status.setText("已发布结果");
        } else {//发布问题，需要根据是否截止
            if (voteGroup.isM_bDeadline()) {//截止
                holder.tv_status.setText("已截止");
            } else {//未截止
                if (voteGroup.isM_bPublish()) {//已发布
                    holder.tv_status.setText("已发布");
                } else {
                    holder.tv_status.setText("未发布");
                }
            }
        }
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                listener.onclick(voteGroup, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return voteGroups == null ? 0 : voteGroups.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setOnVoteClickListener(OnVoteClickListener listener) {
        this.listener = listener;
    }

    public interface OnVoteClickListener {
        void onclick(VoteGroup voteGroup, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_container;
        TextView tv_name;
        TextView tv_status;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
            tv_status = (TextView) ButterKnife.findById(itemView, R.id.tv_status);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);

        }
    }

}
