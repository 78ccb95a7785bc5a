/*
 * Shows the user's followers with avatar, name and one action button; its label and its click
 * action both depend on the follower's user type and friend flag. For a teacher (userType 0) it
 * opens that teacher's page. For anyone else it sends a friend request through im_addfriend if
 * isFriends is 0, or else saves the friend's details through DemoHelper and opens a chat. Tapping
 * the avatar opens the profile screen. setData replaces the list, addData appends to it, and
 * im_addfriend shares one loading dialog and reports results in toasts.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FenSi;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.ViewHolder> {

    LoadingDialog loadingDialog;

    Context context;

    List<FenSi> fenSiList;

    public void setData(List<FenSi> fenSiList) {
        this.fenSiList = fenSiList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so setData must have been called first with a list
     * that supports addAll.
     */
    public void addData(List<FenSi> fenSiList) {
        this.fenSiList.addAll(fenSiList);
        notifyDataSetChanged();
    }

    LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_address;
        Button bt_add_friend;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_address = ButterKnife.findById(view, R.id.tv_address);
            bt_add_friend = ButterKnife.findById(view, R.id.bt_add_friend);
        }
    }

    public MyFansAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_fans_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FenSi fenSi = fenSiList.get(position);
        if (TextUtils.isEmpty(fenSi.getHeadImg())) {
            Glide.with(context).load(R.drawable.placeholder_150)
                    .into(holder.iv_user_head);
        } else {
            Glide.with(context).load(fenSi.getHeadImg())
                    .into(holder.iv_user_head);
        }

        if (TextUtils.isEmpty(fenSi.getFullName())) {
            holder.tv_name.setText("未知");
        } else {
            holder.tv_name.setText(fenSi.getFullName());
        }

        // Read once at bind time and used by the click handler below, so a later change to the
        // bean does not affect the button until the row is bound again. The label branches match
        // the click branches and must change together. userType 0 takes precedence over the friend
        // flag, so a teacher with isFriends 1 still shows "进入学堂".
        final int isFriends = fenSi.getIsFriends();
        //如果是老师
        if(fenSi.getUserType() == 0) {
            holder.bt_add_friend.setText("进入学堂");
        } else {
            //未建立好友
            if (isFriends == 0) {
                holder.bt_add_friend.setText("加好友");
            } else {
                holder.bt_add_friend.setText("聊天");
            }
        }

        holder.bt_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果是老师
                if(fenSi.getUserType() == 0) {
                    Intent intent = new Intent(context, XueTangOtherTeacherActivity.class);
                    intent.putExtra("userId", fenSi.getUserId());
                    context.startActivity(intent);
                } else {
                    //如果未建立好友
                    if (isFriends == 0) {
                        im_addfriend(fenSi.getUserId());
                    }
                    //已经建立好友，直接聊天
                    else {
                        FriendBean friendBean = new FriendBean();
                        // The id becomes a string and goes through AlphaUtil.getFilterUserId. The
                        // same filtered value is stored as the friend id and passed as the
                        // "userId" extra to the chat screen.
                        String fromUserId = "" + fenSi.getUserId();
                        //过滤用户id
                        String filterId = AlphaUtil.getFilterUserId(fromUserId);
                        friendBean.setFriendId(filterId + "");
                        friendBean.setFriendName(fenSi.getFullName());
                        friendBean.setFriendHeadImg(fenSi.getHeadImg());
                        //保存好友信息
                        DemoHelper.getInstance().addFriend2Map(friendBean);

                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("friendName", fenSi.getFullName());
                        bundle.putString("userId", AlphaUtil.getFilterUserId(fromUserId));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });

        holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailProfileActivity.class);
                // The profile screen receives the id as a string under "friendId", while the
                // teacher page above receives an int under "userId".
                intent.putExtra("friendId", "" + fenSi.getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fenSiList == null ? 0 : fenSiList.size();
    }

    /**
     * 作用：添加好友
     *
     * @param userId
     */
    private void im_addfriend(int userId) {
        final String[][] params = {
                {"userId", String.valueOf(userId)}
        };

        // Dismissed on both network outcomes; the empty cache callback leaves the dialog showing.
        loadingDialog.show();
        BaseClient.get(context, Gloable.im_addfriend, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String content) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // If the server answers but reports failure, its own message is shown; OnFailure
                // shows a fixed failure text instead.
                if(baseBean.isSuccess()){
                    T.show("发送请求成功");
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("添加好友失败");
            }
        });
    }

}
