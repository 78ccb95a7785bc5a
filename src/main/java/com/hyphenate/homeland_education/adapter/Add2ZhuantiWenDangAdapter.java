/*
 * Shows resources in a RecyclerView so they can be added under the id zhuanTiId, opening
 * DocumentDetailActivity for details. setData stores the list and addData appends to it; both mark
 * items whose non-empty subject id text passes hasSubjectId(zhuanTiId) as checked and count them.
 * Binding shows short subject and grade labels, counters, and a type label chosen from the
 * ResourceType constants. The status button is styled by check state and passes unchecked items to
 * the OnAddListener when tapped.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.ResourceType;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;

import java.util.List;

public class Add2ZhuantiWenDangAdapter extends RecyclerView.Adapter<Add2ZhuantiWenDangAdapter.ViewHolder> {

    Activity activity;
    List<ResourceBean> resourceBeanList;

    boolean isMine = false;
    int zhuanTiId = 0;
    /**
     * Incremented by both setData and addData for each matching item and never reset.
     */
    int checkCount = 0;

    OnAddListener listener;

    /**
     * The context is cast to Activity, which also starts the detail screen, so it must be one.
     */
    public Add2ZhuantiWenDangAdapter(Context context,boolean isMine,int zhuanTiId){
        activity = (Activity) context;
        this.isMine = isMine;
        this.zhuanTiId = zhuanTiId;
    }
    /**
     * Returns the same list object the adapter binds from, so changes to it affect the rows after
     * the next refresh.
     */
    public  List<ResourceBean> getData(){
        return resourceBeanList;
    }

    /**
     * Keeps the given list itself and marks items whose subject id text lists zhuanTiId as
     * checked, adding each match to checkCount.
     */
    public void setData( List<ResourceBean> resourceBeanList){
        this.resourceBeanList = resourceBeanList;

        for (ResourceBean resourceBean : this.resourceBeanList){
            if (!TextUtils.isEmpty(resourceBean.getSubjectIdArray())){
                if (resourceBean.hasSubjectId(zhuanTiId)){
                    resourceBean.setCheck(true);
                    checkCount++;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * setData must run first so there is a list to append to. New items are flagged and counted
     * before being appended to that list, which is the caller's list passed to setData.
     */
    public void addData( List<ResourceBean> resourceBeanList){

        for (ResourceBean resourceBean : resourceBeanList){
            if (!TextUtils.isEmpty(resourceBean.getSubjectIdArray())){
                if (resourceBean.hasSubjectId(zhuanTiId)){
                    resourceBean.setCheck(true);
                    checkCount++;
                }
            }
        }

        this.resourceBeanList.addAll(resourceBeanList);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add2_zhuanti_wendang_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {

        final ResourceBean resourceBean = resourceBeanList.get(position);

        holder.tv_title.setText(resourceBean.getResourceName());
        holder.tv_price.setText("" + resourceBean.getPrice());
        // Only the first character of the item code and education texts is shown; null or empty
        // text shows the unknown label.
        if (TextUtils.isEmpty(resourceBean.getItemCodeText())){
            holder.tv_subject.setText("未知");
        }else {
            holder.tv_subject.setText(resourceBean.getItemCodeText().substring(0, 1));
        }
        if (TextUtils.isEmpty(resourceBean.getEducationText())){
            holder.tv_grade.setText("未知");
        }else {
            holder.tv_grade.setText(resourceBean.getEducationText().substring(0, 1));
        }
        holder.tv_01.setText("" + resourceBean.getLookNum());
        holder.tv_02.setText("" + resourceBean.getCommentNum());
        holder.tv_03.setText("" + resourceBean.getCollectionNum());

        // Each constant gets its own label. A type matching none of them leaves tv_type_name as
        // the layout or a recycled row last set it.
        int resourceType = resourceBean.getResourceType();
        if (resourceType == ResourceType.GUIDTYPE) {
            holder.tv_type_name.setText("导学案");
        }
        if (resourceType == ResourceType.COURSETYPE) {
            holder.tv_type_name.setText("课件");
        }
        if (resourceType == ResourceType.TEACHTYPE) {
            holder.tv_type_name.setText("教案");
        }
        if (resourceType == ResourceType.PRACTTYPE) {
            holder.tv_type_name.setText("练习");
        }
        if (resourceType == ResourceType.EXAMTYPE) {
            holder.tv_type_name.setText("试卷");
        }
        if (resourceType == ResourceType.SOURCETYPE) {
            holder.tv_type_name.setText("素材");
        }

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row opens the detail screen with the resource type and id under the
                // keys resourceType and resourceId.
                Intent intent = new Intent(activity, DocumentDetailActivity.class);
                intent.putExtra("resourceType", resourceBean.getResourceType());
                intent.putExtra("resourceId",resourceBean.getResourceId()) ;
                activity.startActivity(intent);
            }
        });

        // Background, icon and text are all set in both branches, so a recycled row never keeps
        // the other state.
        if (resourceBean.isCheck()){
            holder.iv_icon_status.setImageResource(R.drawable.icon_duihao);
            holder.tv_status.setText("已加入");
            holder.ll_status.setBackgroundResource(R.drawable.ll_round_black_bg_4);
        }else {
            holder.iv_icon_status.setImageResource(R.drawable.icon_add);
            holder.tv_status.setText("加入");
            holder.ll_status.setBackgroundResource(R.drawable.orange_button_bg);
        }
        // Only unchecked items reach the listener, with the position captured at bind time. The
        // adapter does not flip the check flag, so the caller must do so and refresh to show the
        // joined state.
        holder.ll_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resourceBean.isCheck()){
                    listener.onAdd(resourceBean,position);
                }
            }
        });

    }

    public void setOnAddListener(OnAddListener listener){
        this.listener = listener;
    }
    /**
     * Receives the tapped unchecked item and its bound position.
     */
    public  interface OnAddListener {
        void onAdd(ResourceBean resourceBean, int position);
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return resourceBeanList==null ? 0 : resourceBeanList.size();
    }


    /**
     * Views are looked up once per row; iv_onshelf is bound to the iv_shangjia id, and
     * ll_container is a RelativeLayout in this layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject,tv_grade,tv_title,tv_price,tv_01,tv_02,tv_03;
        ImageView iv_onshelf;
        TextView tv_type_name;
        RelativeLayout ll_container;
        LinearLayout ll_status;
        ImageView iv_icon_status;
        TextView tv_status;

        public ViewHolder(View view) {
            super(view);
            tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            tv_grade = ButterKnife.findById(view, R.id.tv_grade);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_price = ButterKnife.findById(view, R.id.tv_price);
            tv_01 = ButterKnife.findById(view, R.id.tv_01);
            tv_02 = ButterKnife.findById(view, R.id.tv_02);
            tv_03 = ButterKnife.findById(view, R.id.tv_03);
            iv_onshelf = ButterKnife.findById(view, R.id.iv_shangjia);
            tv_type_name = ButterKnife.findById(view, R.id.tv_type_name);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            ll_status = ButterKnife.findById(view,R.id.ll_status);
            iv_icon_status = ButterKnife.findById(view,R.id.iv_icon_status);
            tv_status = ButterKnife.findById(view,R.id.tv_status);
        }
    }
}
