/*
 * Binds a list of course students into rows showing avatar, name and one action button, and sends
 * friend requests through BaseClient. setData replaces the backing list and addData appends to it,
 * and both redraw every row. Each bind wires two click handlers: the button either registers the
 * student with DemoHelper and opens ChatActivity, or calls im_addfriend, and the avatar opens
 * DetailProfileActivity. The signed-in user's id, read from ShapUser, hides the button and blocks
 * the avatar click on the user's own row.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.hyphenate.homeland_education.bean.CourseStudent;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentListStuAdapter extends RecyclerView.Adapter<StudentListStuAdapter.ViewHolder>{
    Context context;
    LayoutInflater inflater;
    List<CourseStudent> courseStudentList;
    LoadingDialog loadingDialog;
    /**
     * Read once when the adapter is built, then compared with each student's id turned into a
     * string to find the signed-in user's own row.
     */
    String currentUserId;
    public StudentListStuAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
        currentUserId = ShapUser.getString("key_user_hx_id");
    }

    /**
     * Keeps the given list itself rather than a copy, so later addData calls append into the
     * caller's list.
     */
    public void setData(List<CourseStudent> courseStudentList){
        this.courseStudentList = courseStudentList;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list from setData, so setData must have supplied a non-null, modifiable
     * list first.
     */
    public void addData(List<CourseStudent> courseStudentList){
        this.courseStudentList.addAll(courseStudentList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.student_list_stu_adapter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseStudent courseStudent = courseStudentList.get(position);
        Glide.with(context).load(courseStudent.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(courseStudent.getFullName());

        // Set again on every bind, so a recycled row acts on the student now bound to it and not
        // the one it showed before.
        holder.bt_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An isFriend value of 0 takes the chat branch and any other value sends a friend
                // request; the label chosen further down uses the same test.
                if(courseStudent.getIsFriend()==0){
                    //已是好友：登记好友信息后进入聊天
                    FriendBean friendBean = new FriendBean();
                    // The id is passed through AlphaUtil.getFilterUserId and stored as a string
                    // before DemoHelper gets it, and the same filtered id goes to ChatActivity as
                    // userId.
                    friendBean.setFriendId(""+AlphaUtil.getFilterUserId(String.valueOf(courseStudent.getUserId())));
                    friendBean.setFriendName(courseStudent.getFullName());
                    friendBean.setFriendHeadImg(courseStudent.getHeadImg());
                    DemoHelper.getInstance().addFriend2Map(friendBean);

                    Intent intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("friendName",courseStudent.getFullName());
                    bundle.putString("userId",AlphaUtil.getFilterUserId(String.valueOf(courseStudent.getUserId())));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else{
                    im_addfriend(courseStudent.getUserId());

                }
            }
        });

        // Both states are set because a recycled row keeps whatever the previous student left.
        // Example: signed-in id "15" and student id 15 hide the button, while student id 16 shows
        // it.
        if(currentUserId.equals(String.valueOf(courseStudent.getUserId()))){
            holder.bt_add_friend.setVisibility(View.GONE);
        }else{
            holder.bt_add_friend.setVisibility(View.VISIBLE);
        }

        // The label follows the same isFriend test as the click handler: 0 shows the chat label,
        // anything else shows the add-friend label.
        if(courseStudent.getIsFriend()==0){
            holder.bt_add_friend.setText("聊天");
        }else {
            holder.bt_add_friend.setText("加好友");
        }

        // Reads the signed-in id again on each click instead of using currentUserId. A tap on
        // one's own avatar does nothing, and any other tap opens DetailProfileActivity with the
        // student id as a string.
        holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前用户不能点
                if(String.valueOf(courseStudent.getUserId()).equals(ShapUser.getString("key_user_hx_id"))){

                }else{
                    Intent intent = new Intent(context, DetailProfileActivity.class);
                    intent.putExtra("friendId",courseStudent.getUserId()+"");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows instead of failing.
        return courseStudentList==null?0:courseStudentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView tv_type;
        TextView tv_address;
        CircleImageView iv_user_head;
        Button bt_add_friend;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_head = ButterKnife.findById(itemView,R.id.iv_user_head);
            tv_name = ButterKnife.findById(itemView,R.id.tv_name);
            tv_type = ButterKnife.findById(itemView,R.id.tv_type);
            tv_address = ButterKnife.findById(itemView,R.id.tv_address);
            bt_add_friend = ButterKnife.findById(itemView,R.id.bt_add_friend);
        }
    }

    /**
     * Sends the student id as a single userId header to Gloable.im_addfriend. The loading dialog
     * shown first is dismissed in both OnSuccess and OnFailure, and a reply whose isSuccess is
     * false has its own msg passed on.
     */
    private void im_addfriend(int userId){
        String[][] headers = new String[][]{
                {"userId",String.valueOf(userId)}
        };
        loadingDialog.show();
        BaseClient.get(context, Gloable.im_addfriend, headers, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();

                if(baseBean.isSuccess()){
                    T.show("发送请求成功");
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("添加好友到服务器失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
