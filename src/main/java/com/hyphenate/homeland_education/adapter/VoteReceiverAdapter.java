/*
 * Lists vote groups, showing each group's text and a status line. Groups are only appended,
 * through addData, which redraws the list. getView picks one of four status strings from the
 * group's flags and reuses row views through a tagged holder.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;

import java.util.ArrayList;
import java.util.List;

public class VoteReceiverAdapter extends BaseAdapter{

    Context context;
    LayoutInflater inflater;
    /**
     * Created empty in the constructor and only grown by addData.
     */
    List<VoteGroup>voteGroups;

    public VoteReceiverAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        voteGroups = new ArrayList<>();
    }

    public void addData(VoteGroup group){
        voteGroups.add(group);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. The holder is stored as
        // the view's tag so later calls skip the id lookups.
        if(view == null){
            view = inflater.inflate(R.layout.vote_list_receive_item_layout,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        VoteGroup group = voteGroups.get(position);
        // A published result outranks a deadline, and both outrank the plain publish flag. A group
        // with both result and deadline set shows the result string. A group with only the publish
        // flag shows the published string, and a group with no flags shows the not-published
        // string.
        if(group.isM_bPublishResult() || group.isM_bDeadline()){
            if(group.isM_bPublishResult()){
                holder.voteStatusTv.setText(R.string.vote_have_result);
            }else{
                holder.voteStatusTv.setText(R.string.vote_have_deadline);
            }
        }else{
            if(group.isM_bPublish()){
                holder.voteStatusTv.setText(R.string.vote_have_publish);
            }else{
                holder.voteStatusTv.setText(R.string.vote_not_publish);
            }
        }
        holder.voteNameTv.setText(group.getM_strText());
        return view;
    }

    class ViewHolder{
        @Bind(R.id.vote_name_tv)
        TextView voteNameTv;
        @Bind(R.id.vote_status_tv)
        TextView voteStatusTv;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
