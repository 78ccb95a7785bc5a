/*
 * Shows resources in a RecyclerView so they can be added under the id zhuanTiId, opening
 * VideoDetailActivity for details. setData keeps the caller's list and marks items whose non-empty
 * subject id text passes hasSubjectId(zhuanTiId) as checked, counting them in checkCount; addData
 * does the same for a further batch and then appends it. Each bound row shows counters plus short
 * subject and grade labels. Tapping the row starts the detail screen, and tapping the add area
 * passes unchecked items to the OnAddListener.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class Add2ZhuantiWeikeAdapter extends RecyclerView.Adapter<Add2ZhuantiWeikeAdapter.ViewHolder> {

    Activity activity;
    List<ResourceBean> resourceBeanList;

    boolean isMine = false;
    int zhuanTiId = 0;

    /**
     * Incremented once per matching item by both setData and addData and never reset, so it totals
     * every match seen.
     */
    int checkCount = 0;

    OnAddListener listener;

    /**
     * The context must be an Activity, as it is cast and later used to start the detail screen.
     */
    public  Add2ZhuantiWeikeAdapter(Context context,boolean isMine,int zhuanTiId){
        activity = (Activity) context;
        this.isMine = isMine;
        this.zhuanTiId = zhuanTiId;
    }
    public  List<ResourceBean> getData(){
        return  resourceBeanList;
    }
    /**
     * Stores the given list itself, which later addData calls append to.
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
     * Needs setData to have run first, since the batch is appended to the list stored there. Items
     * are flagged and counted before appending, so the flags and counter cover the whole batch.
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
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_2zhaunti_weike_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ResourceBean resourceBean = resourceBeanList.get(position);

        ImageLoader.loadRoundImage(activity, holder.iv_img, resourceBean.getPcImg());
        holder.tv_title.setText(resourceBean.getResourceName());
        holder.tv_price.setText("" + resourceBean.getPrice());
        // Subject and grade each show only their first character, falling back to the unknown
        // label when the text is null or empty.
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

        // Look, comment and collection counts are shown as plain numbers.
        holder.tv_01.setText("" + resourceBean.getLookNum());
        holder.tv_02.setText("" + resourceBean.getCommentNum());
        holder.tv_03.setText("" + resourceBean.getCollectionNum());

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the resource type and id under the keys resourceType
                // and resourceId.
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("resourceType", resourceBean.getResourceType());
                intent.putExtra("resourceId",resourceBean.getResourceId()) ;
                activity.startActivity(intent);
            }
        });

        if (resourceBean.isCheck()){
            holder.iv_icon_status.setImageResource(R.drawable.icon_duihao);
            holder.tv_status.setText("已加入");
        }else {
            holder.iv_icon_status.setImageResource(R.drawable.icon_add);
            holder.tv_status.setText("加入");
        }
        // Only unchecked items reach the listener, with the position captured at bind time. The
        // adapter leaves setting the check flag and refreshing the row to the caller.
        holder.ll_alpha_black.setOnClickListener(new View.OnClickListener() {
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
     * Receives the tapped unchecked item and the position it was bound at.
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
     * Looks up every row view once at creation, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img,iv_reprint,iv_onshelf;
        TextView tv_title,tv_price,tv_subject,tv_grade,tv_01,tv_02,tv_03;
        ImageView iv_check;
        LinearLayout ll_container,ll_alpha_black;
        ImageView iv_icon_status;
        TextView tv_status;

        public ViewHolder(View view) {
            super(view);
            iv_img = ButterKnife.findById(view, R.id.iv_img);
            tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            tv_grade = ButterKnife.findById(view, R.id.tv_grade);
            tv_price = ButterKnife.findById(view, R.id.tv_price);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_01 = ButterKnife.findById(view, R.id.tv_01);
            tv_02 = ButterKnife.findById(view, R.id.tv_02);
            tv_03 = ButterKnife.findById(view, R.id.tv_03);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            iv_reprint = ButterKnife.findById(view, R.id.iv_reprint);
            iv_onshelf = ButterKnife.findById(view, R.id.iv_onshelf);
            ll_alpha_black = ButterKnife.findById(view, R.id.ll_alpha_black);
            iv_icon_status = ButterKnife.findById(view, R.id.iv_icon_status);
            tv_status = ButterKnife.findById(view, R.id.tv_status);
        }
    }
}
