/*
 * Shows the names of live-room users from a list of UserInfo, one text row each. The RtSdk passed
 * to the constructor supplies the local user's own UserInfo, read once there, and is kept
 * alongside the list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class GuanKanZhiBoLivingStudentAdapter extends RecyclerView.Adapter<GuanKanZhiBoLivingStudentAdapter.ViewHolder> {

    /**
     * Three action labels: open video, remove with rejoining allowed, and remove with the IP
     * banned.
     */
    private String[] items = new String[]{"打开视频", "踢出(可再次加入)", "踢出并且封禁IP"};
    private List<UserInfo> mlList;
    UserInfo selfUserInfo;
    Context context;
    LayoutInflater inflater;

    RtSdk mRtSdk;

    public GuanKanZhiBoLivingStudentAdapter(Context context, RtSdk mRtSdk) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Read from the argument before it is stored, so mRtSdk must not be null.
        selfUserInfo = mRtSdk.getSelfUserInfo();
        this.mRtSdk = mRtSdk;
    }


    /**
     * Holds the caller's list by reference; mlList must not be null, since its size is logged
     * before the refresh.
     */
    public void setData(List<UserInfo> mlList) {
        this.mlList = mlList;
        T.log("mlList size:" + mlList.size());
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guankan_zhibo_cankeshisheng_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the name is bound, and the row gets no click handling.
        final UserInfo info = mlList.get(position);
        holder.tv_name.setText(info.getName());


    }

    @Override
    public int getItemCount() {
        return mlList == null ? 0 : mlList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);

        }
    }
}
