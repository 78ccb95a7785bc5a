package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.YZFriend;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Friend request messages. Text and buttons depend on whether the current user sent the request
 * (role 1) and on the isAgree state.
 */
public class NewFriendMsgAdapter extends RecyclerView.Adapter<NewFriendMsgAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    List<YZFriend> yzFriendList;
    OnBtClickListener listener;

    public NewFriendMsgAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Keeps the list by reference. A null list gives zero items.
     */
    public void setData(List<YZFriend> yzFriendList) {
        this.yzFriendList = yzFriendList;
        this.notifyDataSetChanged();
    }

    /**
     * Needs setData to have set a list that supports addAll first.
     */
    public void addData(List<YZFriend> list) {
        this.yzFriendList.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview=inflater.inflate(R.layout.new_friend_msg_adapter_item,parent,false);
        NewFriendMsgAdapter.ViewHolder viewHolder =new NewFriendMsgAdapter.ViewHolder(itemview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final YZFriend yzFriend=yzFriendList.get(position);
        ImageLoader.loadImage(context,holder.iv_headimg,yzFriend.getFriendHeadImg());
        holder.tv_groupname.setText(yzFriend.getFriendName());
        holder.tv_time.setText(yzFriend.getCreateTime());
        // 0未审核，1通过，2拉黑，3拒绝，4撤销

        if(yzFriend.getRole()==1){//说明本人是申请人

            // A sender with a pending request sees only the second button, relabelled as cancel
            // request, which reports onQuxiao. The agree button is hidden because only the
            // receiver can accept.
            if(yzFriend.getIsAgree()==0){
                holder.tv_status_tips.setText(context.getResources().getString(R.string.dengdaiduifangtongyi));
                holder.ll_bt_container.setVisibility(View.VISIBLE);
                holder.bt_agree.setVisibility(View.GONE);
                holder.bt_disagree.setText("取消申请");
                holder.bt_disagree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onQuxiao(yzFriend);
                    }
                });
            }
             // Settled states 1 to 4 hide the whole button row on both sides and only change the
             // status text.
             if(yzFriend.getIsAgree()==1){
                holder.tv_status_tips.setText(context.getResources().getString(R.string.ningyichenggongtianjiaduifangweihaoyou));
                 holder.ll_bt_container.setVisibility(View.GONE);
            }
             if(yzFriend.getIsAgree()==2){
                 holder.tv_status_tips.setText("您被对方添加到了黑名单");
                 holder.ll_bt_container.setVisibility(View.GONE);
             }
             if(yzFriend.getIsAgree()==3){
                 holder.tv_status_tips.setText(context.getResources().getString(R.string.duifangjujuelenidehaoyoushenqing));
                 holder.ll_bt_container.setVisibility(View.GONE);
             }
             if(yzFriend.getIsAgree()==4){
                 holder.tv_status_tips.setText("您已取消添加好友的申请");
                 holder.ll_bt_container.setVisibility(View.GONE);
             }
        }else{
             // A receiver with a pending request sees both buttons. The agree button reports
             // onAgree and the other reports onDisAgree.
             if(yzFriend.getIsAgree()==0){
                 holder.ll_bt_container.setVisibility(View.VISIBLE);
                 holder.tv_status_tips.setText("申请加你为好友");
                 holder.bt_agree.setVisibility(View.VISIBLE);
                 // The listeners capture this row's yzFriend and are set again on every bind, so a
                 // reused holder reports the item it currently shows.
                 holder.bt_agree.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         listener.onAgree(yzFriend);
                     }
                 });
                 holder.bt_disagree.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                            listener.onDisAgree(yzFriend);
                     }
                 });
            }
             if(yzFriend.getIsAgree()==1){
                 holder.ll_bt_container.setVisibility(View.GONE);
                 holder.tv_status_tips.setText(context.getResources().getString(R.string.ningyitongyicirendehaoyoushenqing));
            }
             if(yzFriend.getIsAgree()==2){
                 holder.ll_bt_container.setVisibility(View.GONE);
                 holder.tv_status_tips.setText("对方在您的黑名单里");
             }
             if(yzFriend.getIsAgree()==3){
                 holder.ll_bt_container.setVisibility(View.GONE);
                 holder.tv_status_tips.setText(context.getResources().getString(R.string.ningyijujuecirendehaoyoushenqing));
             }
             if(yzFriend.getIsAgree()==4){
                 holder.ll_bt_container.setVisibility(View.GONE);
                 holder.tv_status_tips.setText("对方已取消添加好友的申请");
             }
        }
    }

    @Override
    public int getItemCount() {
        return yzFriendList == null ? 0 : yzFriendList.size();
    }

    /**
     * Looks each view up once per holder. bt_agree and bt_disagree sit inside ll_bt_container,
     * whose visibility the bind step toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView iv_headimg;
        TextView tv_groupname;
        TextView tv_time;
        LinearLayout ll_bt_container;
        Button bt_agree;
        Button bt_disagree;
        TextView tv_status_tips;
        public ViewHolder(View view){
            super(view);
            iv_headimg= ButterKnife.findById(view,R.id.iv_headimg);
            tv_groupname=ButterKnife.findById(view,R.id.tv_groupname);
            tv_time=ButterKnife.findById(view,R.id.tv_time);
            bt_agree=ButterKnife.findById(view,R.id.bt_agree);
            bt_disagree=ButterKnife.findById(view,R.id.bt_disagree);
            ll_bt_container= ButterKnife.findById(view,R.id.ll_bt_container);
            tv_status_tips=ButterKnife.findById(view,R.id.tv_status_tips);
        }
    }
    /**
     * Must be set before any button is tapped, because the click handlers call the listener
     * without a null check.
     */
    public void setOnBtClickListener(OnBtClickListener listener){
        this.listener=listener;
    }
    /**
     * The adapter only reports which item was tapped and changes no state itself. The caller has
     * to update the record and refresh the list through setData or notifyDataSetChanged.
     */
    public interface OnBtClickListener{
        public void onAgree(YZFriend yzFriend);
        public void onDisAgree(YZFriend yzFriend);
        public void onQuxiao(YZFriend yzFriend);
    }
}
