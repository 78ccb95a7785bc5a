/*
 * Lists parents in a RecyclerView, one row per Parent, with avatar, name, gender icon and
 * nickname, and a button that sends a link request for that parent. The button calls
 * mem_applyIntoStudent, which sends the parent id with BaseClient.get to
 * Gloable.i_s_applyIntoParent. A shared loading dialog is shown while the request runs, and a
 * toast reports the outcome. Both setData and addData replace the whole list and redraw.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Parent;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyParentGunalianRvAdapter extends RecyclerView.Adapter<MyParentGunalianRvAdapter.ViewHolder> {
    List<Parent> parentList;
    Context context;
    /**
     * One dialog is shared by all rows. It is shown before each request and dismissed in both the
     * success and failure callbacks.
     */
    LoadingDialog loadingDialog;

    public MyParentGunalianRvAdapter(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }

    public void setData(List<Parent> parentList){
        this.parentList = parentList;
        notifyDataSetChanged();
    }
    /**
     * This replaces the list like setData instead of appending, so the caller must pass the full
     * list.
     */
    public void addData(List<Parent> parentList){
        this.parentList = parentList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the row's layout params and leaves it to
        // RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mychild_guanlian_rv_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Parent parent = parentList.get(position);
        ImageLoader.loadImage(context, holder.iv_img, parent.getHeadImg());
        holder.tv_name.setText(parent.getParName());
        // A null gender shows the male icon, 1 shows male and 2 shows female; any other value sets
        // no icon here.
        if (parent.getGender() == null){
            holder.iv_sex.setImageResource(R.drawable.sex_nan);
        } else {
            if (parent.getGender().intValue() == 1){
                holder.iv_sex.setImageResource(R.drawable.sex_nan);
            }
            if (parent.getGender().intValue() == 2){
                holder.iv_sex.setImageResource(R.drawable.sex_nv);
            }
        }
        // A null or empty nickname shows fixed text instead; otherwise the nickname follows the
        // same label prefix.
        if (TextUtils.isEmpty(parent.getNickName())){
            holder.tv_nickname.setText("昵称:暂无昵称");
        } else {
            holder.tv_nickname.setText("昵称:"+parent.getNickName());
        }
        holder.bt_guanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parent is final, so the click sends the parId of the row that was bound.
                mem_applyIntoStudent(parent.getParId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return parentList == null ? 0:parentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_img;
        TextView tv_name;
        ImageView iv_sex;
        TextView tv_nickname;
        Button bt_guanlian;
        public ViewHolder(View view) {
            super(view);
            iv_img = ButterKnife.findById(view, R.id.iv_img);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            iv_sex = ButterKnife.findById(view, R.id.iv_sex);
            tv_nickname = ButterKnife.findById(view, R.id.tv_nickname);
            bt_guanlian = ButterKnife.findById(view, R.id.bt_guanlian);
        }
    }

    /**
     * 学生关联家长
     *
     * @param parId
     */
    public void mem_applyIntoStudent(int parId) {
        // Request parameters are passed as key/value string pairs, so the int id is converted to
        // text first.
        String[][] params = new String[][]{
                {"parId", String.valueOf(parId)}
        };
        loadingDialog.show();
        BaseClient.get(context, Gloable.i_s_applyIntoParent, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resoponse) {
                loadingDialog.dismiss();
                // A response with isSuccess false shows the message from the server. Any response
                // that arrives at OnSuccess closes the dialog first.
                if (resoponse.isSuccess()) {
                    T.show("发送申请成功");
                } else {
                    T.show(resoponse.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                // A failed request also closes the dialog, so it cannot stay on screen after an
                // error.
                T.show("关联家长失败");
            }

            // A cached response changes neither the dialog nor the toast.
            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }
}
