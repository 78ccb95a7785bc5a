/*
 * Backs a list of VoteGroup items, where each row shows the vote's text, a status line and the
 * action buttons that fit the vote's stage. Callers change the list through addData, setOneData,
 * removeData or setDealLineData, and each of these calls notifyDataSetChanged so the list redraws.
 * getView picks the status text and visible buttons from the publish, result and deadline flags.
 * It forwards every button tap, with the vote and its row index, to the one OnVoteClickListener
 * set through setOnVoteClickListener. The click handlers call that listener without a null check,
 * so it must be set before any button is tapped.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;

import java.util.ArrayList;
import java.util.List;

public class PublishDocFragment05Adapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Starts empty in the constructor. getData hands out this same list, so changes a caller makes
     * through it do not trigger notifyDataSetChanged.
     */
    List<VoteGroup> voteGroups;
    Context context;

    public PublishDocFragment05Adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        voteGroups = new ArrayList<>();
    }

    public void addData(VoteGroup voteGroup){
        voteGroups.add(voteGroup);
        notifyDataSetChanged();
    }

    /**
     * Replaces by list index, not by id; an index outside 0..size-1 makes List.set throw
     * IndexOutOfBoundsException.
     */
    public void setOneData(int position,VoteGroup voteGroup){
        voteGroups.set(position,voteGroup);
        notifyDataSetChanged();
    }

    public List<VoteGroup> getData(){
        return voteGroups;
    }

    public int getDataSize(){
        return voteGroups.size();
    }

    /**
     * Removes only the first stored vote whose getM_strId equals the given vote's id, then stops.
     * If nothing matches, the list is unchanged but the view is still refreshed.
     */
    public void removeData(VoteGroup voteGroup){
        for (int i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())){
                voteGroups.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Acts as an upsert by id: the first stored vote with the same id is replaced in place and
     * keeps its row, otherwise the vote is appended. For example, with ids [a, b, c], an incoming
     * b overwrites index 1 and the size stays 3, while an incoming d makes the size 4.
     */
    public void setDealLineData(VoteGroup voteGroup){
        boolean isHve = false;
        int position = 0;
        for (int i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())){
                isHve = true;
                position = i;
                break;
            }
        }
        if (isHve){
            voteGroups.set(position,voteGroup);
        }else {
            voteGroups.add(voteGroup);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voteGroups==null?0:voteGroups.size();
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
     * A row is inflated only when convertView is null, and its holder is stored in the view's tag
     * so later calls reuse the bound views. A recycled row still carries the previous vote's
     * button states, so every branch below sets all four state buttons explicitly.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VoteGroup voteGroup = voteGroups.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.publish_doc_frag05_adapter_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(voteGroup.getM_strText());
        // A vote with a published result or a passed deadline is treated as final and all four
        // action buttons are hidden. When both flags are set, the result flag decides the status
        // text. bt_look is never hidden here, so the view action stays available in every state.
        if (voteGroup.isM_bPublishResult() || voteGroup.isM_bDeadline()){
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_release.setVisibility(View.GONE);
            holder.bt_result.setVisibility(View.GONE);
            holder.bt_deadline.setVisibility(View.GONE);
            if (voteGroup.isM_bPublishResult()){
                holder.tv_status.setText(R.string.vote_have_result);
            }else {
                holder.tv_status.setText(R.string.vote_have_deadline);
            }
        }else {
            // Still-open votes: an unpublished vote offers release and delete, and a published one
            // offers result and deadline.
            if (!voteGroup.isM_bPublish()){
                holder.bt_delete.setVisibility(View.VISIBLE);
                holder.bt_release.setVisibility(View.VISIBLE);
                holder.bt_result.setVisibility(View.GONE);
                holder.bt_deadline.setVisibility(View.GONE);
                holder.tv_status.setText(R.string.vote_not_publish);
            }else {
                holder.bt_delete.setVisibility(View.GONE);
                holder.bt_release.setVisibility(View.GONE);
                holder.bt_result.setVisibility(View.VISIBLE);
                holder.bt_deadline.setVisibility(View.VISIBLE);
                holder.tv_status.setText(R.string.vote_have_publish);
            }
        }

        // Listeners are reattached on every call, so the captured vote and position belong to the
        // item the row shows now, not to the item the recycled view showed last.
        holder.bt_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.release(voteGroup,position);
            }
        });

        holder.bt_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.look(voteGroup,position);
            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(voteGroup,position);
            }
        });

        holder.bt_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.result(voteGroup,position);
            }
        });

        holder.bt_deadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deadline(voteGroup,position);
            }
        });

        return convertView;
    }

    /**
     * These field names must match the ones the binder assigns.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.bt_release)
        Button bt_release;
        @Bind(R.id.bt_look)
        Button bt_look;
        @Bind(R.id.bt_delete)
        Button bt_delete;
        @Bind(R.id.bt_result)
        Button bt_result;
        @Bind(R.id.bt_deadline)
        Button bt_deadline;

        public ViewHolder(View view){
           ButterKnife.bind(this,view);
        }
    }

    /**
     * Each callback receives the tapped vote and the position it had when its row was last bound.
     */
    public interface OnVoteClickListener{
        public void release(VoteGroup voteGroup,int position);
        public void look(VoteGroup voteGroup,int position);
        public void delete(VoteGroup voteGroup,int position);
        public void result(VoteGroup voteGroup,int position);
        public void deadline(VoteGroup voteGroup,int position);
    }
    OnVoteClickListener listener;
    public void setOnVoteClickListener(OnVoteClickListener listener){
        this.listener = listener;
    }
}
