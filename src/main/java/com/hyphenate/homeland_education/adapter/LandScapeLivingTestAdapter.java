/*
 * Lists vote groups as RecyclerView rows, shows each one's state with a matching set of action
 * buttons, and passes button taps to an OnVoteClickListener along with the group and its row
 * position. Callers keep the list current through setListData, addData, setOneData, removeData and
 * setDealLineData, and each of these calls notifyDataSetChanged. removeData and setDealLineData
 * find a row by comparing getM_strId values. The list the adapter holds is the one getData
 * returns, so a caller that edits it directly must notify the adapter itself.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class LandScapeLivingTestAdapter extends RecyclerView.Adapter<LandScapeLivingTestAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<VoteGroup> voteGroups;

    /**
     * Keeps the caller's list object rather than a copy, so later addData, removeData and
     * setDealLineData calls change that same list.
     */
    public void setListData(List<VoteGroup> voteGroups) {
        this.voteGroups = voteGroups;
        T.log("LandScapeLivingTestAdapter voteGroupList.size:" + voteGroups.size());
        notifyDataSetChanged();
    }

    public void addData(VoteGroup newVoteGroup) {
        voteGroups.add(newVoteGroup);
        notifyDataSetChanged();
    }

    /**
     * pos must be an existing index, from 0 to size-1, or List.set throws
     * IndexOutOfBoundsException.
     */
    public void setOneData(int pos, VoteGroup newVoteGroup) {
        voteGroups.set(pos, newVoteGroup);
        notifyDataSetChanged();
    }

    public List<VoteGroup> getData() {
        return voteGroups;
    }

    public int getDataSize() {
        return voteGroups.size();
    }

    /**
     * 删除数据
     *
     * @param voteGroup
     */
    public void removeData(VoteGroup voteGroup) {
        // Removes only the first group with a matching id and then stops. If no id matches, the
        // list is unchanged but the adapter still refreshes.
        for (int i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())) {
                voteGroups.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 根据收到的信息，更新当前界面的中数据
     *
     * @param voteGroup
     */
    public void setDealLineData(VoteGroup voteGroup) {
        //收到的信息在列表中的索引值
        int position = -1;

        //是否在列表中已经存在
        boolean isTrue = false;
        // Updates the entry in place or adds it. For example, with ids [a, b], an incoming b
        // replaces index 1 and an incoming c is appended at index 2.
        for (int i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())) {
                position = i;
                isTrue = true;
                break;
            }
        }

        if (isTrue) {
            //数据列表中已经存在此投票，则更新此条数据
            voteGroups.set(position, voteGroup);
        } else {
            //数据列表中没有，则添加到数据列表中
            voteGroups.add(voteGroup);
        }

        notifyDataSetChanged();
    }

    public LandScapeLivingTestAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        voteGroups = new ArrayList<>();
    }

    @Override
    public LandScapeLivingTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.landscape_living_test_adapter_item, parent, false);
        LandScapeLivingTestAdapter.ViewHolder holder = new LandScapeLivingTestAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LandScapeLivingTestAdapter.ViewHolder holder, final int position) {
        // Position and group are captured as finals for the click handlers below. This stays
        // correct because every data change calls notifyDataSetChanged, which rebinds all rows
        // with fresh positions.
        final VoteGroup voteGroup = voteGroups.get(position);

        holder.tv_name.setText(voteGroup.getM_strText());

        //是否已经发布结果或者截止
        if (voteGroup.isM_bPublishResult() || voteGroup.isM_bDeadline()) {
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_release.setVisibility(View.GONE);
            holder.bt_result.setVisibility(View.GONE);
            holder.bt_deadline.setVisibility(View.GONE);

            if (voteGroup.isM_bPublishResult()) {
                holder.tv_status.setText(R.string.vote_have_result);
            } else {
                holder.tv_status.setText(R.string.vote_have_deadline);
            }

        } else {
            //当前投票是否已经发布
            if (voteGroup.isM_bPublish()) {
                holder.bt_delete.setVisibility(View.GONE);
                holder.bt_release.setVisibility(View.GONE);
                holder.bt_result.setVisibility(View.VISIBLE);
                holder.bt_deadline.setVisibility(View.VISIBLE);

                holder.tv_status.setText(R.string.vote_have_publish);
            } else {
                holder.bt_delete.setVisibility(View.VISIBLE);
                holder.bt_release.setVisibility(View.VISIBLE);
                holder.bt_result.setVisibility(View.GONE);
                holder.bt_deadline.setVisibility(View.GONE);

                holder.tv_status.setText(R.string.vote_not_publish);
            }
        }

        holder.bt_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.release(voteGroup, position);
            }
        });

        holder.bt_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.look(voteGroup, position);
            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.log("LandScapeLivingTestAdapter vh.bt_delete.setOnClickListener");
                listener.delete(voteGroup, position);
            }
        });

        holder.bt_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.result(voteGroup, position);
            }
        });

        holder.bt_deadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deadline(voteGroup, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return voteGroups == null ? 0 : voteGroups.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;

        Button bt_release;
        Button bt_look;
        Button bt_delete;
        Button bt_result;
        Button bt_deadline;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
            bt_release = ButterKnife.findById(itemView, R.id.bt_release);
            bt_look = ButterKnife.findById(itemView, R.id.bt_look);
            bt_delete = ButterKnife.findById(itemView, R.id.bt_delete);
            bt_result = ButterKnife.findById(itemView, R.id.bt_result);
            bt_deadline = ButterKnife.findById(itemView, R.id.bt_deadline);
        }
    }

    OnVoteClickListener listener;

    public void setOnVoteClickListener(OnVoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every callback receives the group and the position it had when the row was last bound.
     */
    public interface OnVoteClickListener {
        void delete(VoteGroup voteGroup, int position);

        void look(VoteGroup voteGroup, int position);

        void result(VoteGroup voteGroup, int position);

        void release(VoteGroup voteGroup, int position);

        void deadline(VoteGroup voteGroup, int position);
    }
}
