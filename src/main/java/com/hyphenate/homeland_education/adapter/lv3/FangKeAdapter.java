/*
 * Shows visitors as rows with avatar, nickname and a role label, and lets the user send a friend
 * request from a row. setData replaces the list and addData appends another page. Binding picks
 * the label and the button's visibility from getNum1 and the nickname, and the button passes the
 * row's user id to im_addfriend. im_addfriend shows a shared loading dialog, sends the request
 * through BaseClient and reports the outcome in a toast.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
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
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Visitor;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FangKeAdapter extends RecyclerView.Adapter<FangKeAdapter.ViewHolder> {

    LoadingDialog loadingDialog;

    Context context;

    List<Visitor> visitorList;

    public void setData(List<Visitor> visitorList) {
        this.visitorList = visitorList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so setData must run first with a list that supports
     * addAll. The whole list is redrawn, not just the new rows.
     */
    public void addData(List<Visitor> visitorList) {
        this.visitorList.addAll(visitorList);
        notifyDataSetChanged();
    }

    LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_address;
        Button bt_add_friend;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_type = ButterKnife.findById(view, R.id.tv_type);
            tv_address = ButterKnife.findById(view, R.id.tv_address);
            bt_add_friend = ButterKnife.findById(view, R.id.bt_add_friend);
        }
    }

    public FangKeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fangke_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Visitor visitor = visitorList.get(position);
        // Both branches set an image, so a recycled row never keeps the previous visitor's avatar.
        // A null or empty URL loads the placeholder.
        if (TextUtils.isEmpty(visitor.getUserImg())) {
            Glide.with(context).load(R.drawable.placeholder_150)
                    .into(holder.iv_user_head);
        } else {
            Glide.with(context).load(visitor.getUserImg())
                    .into(holder.iv_user_head);
        }

        // -1 hides the button, and 0 and 3 show it. Any other value clears the type text and shows
        // the button, as a new row does, so the row never keeps whatever it was last bound with.
        int num1 = visitor.getNum1();
        //游客
        if (num1 == -1) {
            holder.tv_type.setText("游客");
            holder.bt_add_friend.setVisibility(View.GONE);
        }
        //老师
        else if (num1 == 0) {
            holder.tv_type.setText("老师");
            holder.bt_add_friend.setVisibility(View.VISIBLE);
        }
        //家长
        else if (num1 == 3) {
            holder.tv_type.setText("家长");
            holder.bt_add_friend.setVisibility(View.VISIBLE);
        } else {
            holder.tv_type.setText("");
            holder.bt_add_friend.setVisibility(View.VISIBLE);
        }

        // This check runs after the role branch, so an empty nickname hides the button even for a
        // teacher or parent. For example, num1 0 with no nickname shows "老师" and no button.
        if (TextUtils.isEmpty(visitor.getUserNick())) {
            holder.tv_name.setText("未知");
            holder.bt_add_friend.setVisibility(View.GONE);
        } else {
            holder.tv_name.setText(visitor.getUserNick());
        }

        // The listener holds this row's visitor and is set again on every bind, so a recycled
        // button never sends an earlier row's id.
        holder.bt_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im_addfriend(visitor.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return visitorList == null ? 0 : visitorList.size();
    }

    /**
     * 作用：添加好友
     *
     * @param userId
     */
    private void im_addfriend(int userId) {
        // The request takes its query as key/value pairs; here the only pair is userId.
        final String[][] params = {
                {"userId", String.valueOf(userId)}
        };

        // One dialog instance is shared by every row. It is dismissed on both success and failure,
        // but the empty cache callback leaves it showing.
        loadingDialog.show();
        BaseClient.get(context, Gloable.im_addfriend, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String content) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // If the server answers but reports failure, its own message is shown; a failed
                // request shows the fixed text in OnFailure instead.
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
