/*
 * Lists the parent's linked children with avatar, name, gender icon and nickname, and forwards
 * each row's two button taps to an OnSelectListener with that row's ChildInfo. The adapter holds
 * only the context, the list and the listener; the listener decides what the buttons do.
 * setOnSelectListener must be called before any button is tapped, since both click handlers call
 * the listener without a null check.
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

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的孩子
 *
 */
public class MyChildRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ChildInfo> myChildInfoList;

    public MyChildRvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChildInfo> myChildInfoList) {
        this.myChildInfoList = myChildInfoList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list like setData instead of appending to it.
     */
    public void addData(List<ChildInfo> myChildInfoList) {
        this.myChildInfoList = myChildInfoList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mychild_rv_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        // The adapter is typed on RecyclerView.ViewHolder, but onCreateViewHolder only creates
        // this ViewHolder, so the cast holds.
        final ViewHolder holder = (ViewHolder) mholder;
        final ChildInfo myChildInfo = myChildInfoList.get(position);
        ImageLoader.loadImage(context, holder.iv_img, myChildInfo.getHeadImg());
        holder.tv_name.setText(myChildInfo.getStuName());
        // A null sex or 1 shows the male icon, and 2 the female icon; other values set no image
        // here.
        if (myChildInfo.getStuSex() == null) {
            holder.iv_sex.setImageResource(R.drawable.sex_nan);
        } else {
            if (myChildInfo.getStuSex() == 1) {
                holder.iv_sex.setImageResource(R.drawable.sex_nan);
            }

            if (myChildInfo.getStuSex() == 2) {
                holder.iv_sex.setImageResource(R.drawable.sex_nv);
            }
        }

        // A null or empty nickname shows the not-yet-set placeholder.
        if (TextUtils.isEmpty(myChildInfo.getNickName())) {
            holder.tv_nickname.setText("昵称:暂未设置");
        } else {
            holder.tv_nickname.setText("昵称:" + myChildInfo.getNickName());
        }

        holder.bt_xianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the item bound to this row; if the listener is still null, this tap
                // throws a NullPointerException.
                listener.onXianShi(myChildInfo);
            }
        });

        holder.bt_jiechu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onJieChu(myChildInfo);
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
        Button bt_xianshi;
        Button bt_jiechu;

        public ViewHolder(View view) {
            super(view);
            iv_img = (CircleImageView) ButterKnife.findById(view, R.id.iv_img);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            iv_sex = (ImageView) ButterKnife.findById(view, R.id.iv_sex);
            tv_nickname = (TextView) ButterKnife.findById(view, R.id.tv_nickname);
            bt_xianshi = (Button) ButterKnife.findById(view, R.id.bt_xianshi);
            bt_jiechu = (Button) ButterKnife.findById(view, R.id.bt_jiechu);

        }
    }

    /**
     * Receives both button taps and is assigned only through setOnSelectListener.
     */
    OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onXianShi is fired by bt_xianshi and onJieChu by bt_jiechu, each with the tapped row's
     * ChildInfo.
     */
    public interface OnSelectListener {
        void onXianShi(ChildInfo myChildInfo);

        void onJieChu(ChildInfo myChildInfo);
    }
}
