/*
 * Keeps an ordered list of vote groups for display, with each row showing the group's text and a
 * status word. Row taps are reported through OnVoteClickListener with the group and its position.
 * Removal and upsert match groups by their id string. Append, replace-by-index, remove and upsert
 * all call notifyDataSetChanged after changing the list, and getData returns the live list itself.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;

import java.util.ArrayList;
import java.util.List;

public class WatchingLivingFragment05Adapter extends BaseAdapter{


    List<VoteGroup> voteGroups;
    Context context;
    LayoutInflater inflater;
    public WatchingLivingFragment05Adapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        voteGroups = new ArrayList<>();
    }

    public void addData(VoteGroup group){
        voteGroups.add(group);
        notifyDataSetChanged();
    }

    /**
     * index must lie within the current list, or set throws IndexOutOfBoundsException.
     */
    public void setOneData(int index,VoteGroup group){
        voteGroups.set(index,group);
        notifyDataSetChanged();
    }

    public List<VoteGroup>getData(){
        return voteGroups;
    }

    public int getDataSize(){
        return voteGroups.size();
    }

    public void removeData(VoteGroup group){
        // Stops at the first group whose id matches, so only one entry is removed even if the id
        // appears twice. When nothing matches, the list is unchanged but still redrawn.
        for(int i=0;i<voteGroups.size();i++){
            if(voteGroups.get(i).getM_strId().equals(group.getM_strId())){
                voteGroups.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setDealLineData(VoteGroup group){
        /**
         * 如果voteGroups里面有这个数据就替换，如果没有这个数据就添加
         */
        boolean have = false;
        int position = 0;
        // Example: with ids A, B and C in the list and an incoming B, position becomes 1 and that
        // entry is replaced in place. An incoming D is appended as the fourth row.
        for(int i = 0;i<voteGroups.size();i++){
            if(voteGroups.get(i).getM_strId().equals(group.getM_strId())){
                have = true;
                position = i;
                break;
            }
        }
        if(have){
            voteGroups.set(position,group);
        }else{
            voteGroups.add(group);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voteGroups == null?0:voteGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final VoteGroup voteGroup = voteGroups.get(position);
        ViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.watching_living_frag05_adapter_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(voteGroup.getM_strText());
        // The status checks run in order: published result, then deadline, then published,
        // otherwise not published. A group flagged as both past its deadline and published shows
        // the deadline word.
        if(voteGroup.isM_bPublishResult()){
            holder.tv_status.setText("已发布结果");
        }else if(voteGroup.isM_bDeadline()){
            holder.tv_status.setText("已截止");
        }else if(voteGroup.isM_bPublish()){
            holder.tv_status.setText("已发布");
        }else{
            holder.tv_status.setText("未发布");
        }
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the group and position captured when this row was bound. The callback
                // must be set through setOnVoteClickListener before any row is tapped.
                listener.onclick(voteGroup,position);
            }
        });
        return view;
    }

    OnVoteClickListener listener;

    public void setOnVoteClickListener(OnVoteClickListener listener){
        this.listener = listener;
    }

    public interface OnVoteClickListener{
        public void onclick(VoteGroup voteGroup, int index);
    }

    class ViewHolder{
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
