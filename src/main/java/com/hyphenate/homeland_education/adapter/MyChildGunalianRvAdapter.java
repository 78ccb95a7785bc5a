/*
 * Lists children a parent can ask to be linked to, showing each one's avatar, name, gender icon
 * and nickname. Each row's button calls mem_applyIntoStudent with that child's stuId. That method
 * sends a GET request through BaseClient, shows the adapter's single loading dialog until a reply
 * or failure arrives, then shows a toast with the outcome. setData and addData both replace the
 * whole list by reference.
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
import com.hyphenate.homeland_education.bean.MyChildInfo;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的孩子
 *
 */
public class MyChildGunalianRvAdapter extends RecyclerView.Adapter<MyChildGunalianRvAdapter.ViewHolder> {
    Context context;
    List<MyChildInfo> myChildInfoList;
    /**
     * One dialog per adapter, shown for whichever row's request is pending and dismissed by either
     * result callback.
     */
    LoadingDialog loadingDialog;

    public MyChildGunalianRvAdapter(Context context) {
        this.context = context;
        this.loadingDialog = new LoadingDialog(context);

    }

    public void setData(List<MyChildInfo> myChildInfoList) {
        this.myChildInfoList = myChildInfoList;
        notifyDataSetChanged();
    }

    public void addData(List<MyChildInfo> myChildInfoList) {
        // Replaces the whole list, exactly like setData, rather than appending to it.
        this.myChildInfoList = myChildInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mychild_guanlian_rv_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyChildInfo myChildInfo = myChildInfoList.get(position);
        ImageLoader.loadImage(context, holder.iv_img, myChildInfo.getHeadImg());
        holder.tv_name.setText(myChildInfo.getStuName());
        // A null gender or 1 shows the male icon, and 2 the female icon; any other value sets no
        // image on this bind.
        if (myChildInfo.getGender() == null) {
            holder.iv_sex.setImageResource(R.drawable.sex_nan);
        } else {
            if (myChildInfo.getGender() == 1) {
                holder.iv_sex.setImageResource(R.drawable.sex_nan);
            }

            if (myChildInfo.getGender() == 2) {
                holder.iv_sex.setImageResource(R.drawable.sex_nv);
            }
        }
        // TextUtils.isEmpty treats both null and "" as no nickname, and either one shows the
        // placeholder text.
        if (TextUtils.isEmpty(myChildInfo.getNickName())) {
            holder.tv_nickname.setText("昵称:暂无昵称");
        } else {
            holder.tv_nickname.setText("昵称:" + myChildInfo.getNickName());
        }

        holder.bt_guanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myChildInfo is final, so the listener sends the stuId of the item bound to this
                // row at bind time.
                mem_applyIntoStudent(myChildInfo.getStuId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return myChildInfoList == null ? 0 : myChildInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_img;
        TextView tv_name;
        ImageView iv_sex;
        TextView tv_nickname;
        Button bt_guanlian;

        public ViewHolder(View view) {
            super(view);
            iv_img = (CircleImageView) ButterKnife.findById(view, R.id.iv_img);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            iv_sex = (ImageView) ButterKnife.findById(view, R.id.iv_sex);
            tv_nickname = (TextView) ButterKnife.findById(view, R.id.tv_nickname);
            bt_guanlian = (Button) ButterKnife.findById(view, R.id.bt_guanlian);

        }
    }

    /**
     * 家长申请关联学生（下属孩子）接口
     *
     * @param stuId
     */
    public void mem_applyIntoStudent(int stuId) {
        // Each inner pair is a query parameter name and its value; stuId 42 becomes {"stuId",
        // "42"}.
        String[][] m_urlParams = new String[][]{{"stuId", String.valueOf(stuId)}};
        loadingDialog.show();
        BaseClient.get(context, Gloable.i_p_applyIntoStudent, m_urlParams, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {

            }

            @Override
            public void OnSuccess(BaseBean bb) {
                loadingDialog.dismiss();
                if (bb.isSuccess()) {
                    T.show("发送申请成功");
                } else {
                    T.show(bb.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> error) {
                loadingDialog.dismiss();
                T.show("关联孩子失败");
            }
        });

    }
}
