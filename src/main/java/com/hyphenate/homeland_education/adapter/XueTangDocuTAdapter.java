/*
 * Shows a list of document resources such as study guides, courseware, lesson plans, exercises,
 * exams and materials, and opens DocumentDetailActivity when a row is clicked. setData replaces
 * the list and addData appends to it, creating the list if none exists yet. onBindViewHolder shows
 * the first character of the subject and education texts, three counts, a type label taken from
 * ResourceType, a reprint marker, and, in the "mine" list only, a shelf-state icon.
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
import com.hyphenate.homeland_education.common.ResourceType;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class XueTangDocuTAdapter extends RecyclerView.Adapter<XueTangDocuTAdapter.ViewHolder> {
    List<ResourceBean> resourceBeanList;
    Activity activity;
    boolean isMine;

    /**
     * The cast requires an Activity; the Activity is used both to build the detail Intent and to
     * start it.
     */
    public XueTangDocuTAdapter(Context context, boolean isMine) {
        activity = (Activity) context;
        this.isMine = isMine;
    }

    /**
     * Stores the given list as is, so addData later appends to that same list object.
     */
    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    public void addData(List<ResourceBean> resourceBeanList) {
        // Unlike a plain addAll, this lets addData be called before setData.
        if (this.resourceBeanList == null) {
            this.resourceBeanList = new ArrayList<>();
        }
        this.resourceBeanList.addAll(resourceBeanList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the view out of
     * step.
     */
    public List<ResourceBean> getData() {
        return resourceBeanList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xuetang_docu_t_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);
        holder.tv_title.setText(resourceBean.getResourceName());
        holder.tv_price.setText(resourceBean.getPrice() + "");
        // Shows only the first character of the text, so "数学" shows as "数"; null or empty text
        // shows "未知".
        if (TextUtils.isEmpty(resourceBean.getItemCodeText())) {
            holder.tv_subject.setText("未知");
        } else {
            holder.tv_subject.setText(resourceBean.getItemCodeText().substring(0, 1));
        }
        if (TextUtils.isEmpty(resourceBean.getEducationText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(resourceBean.getEducationText().substring(0, 1));
        }

        holder.tv_01.setText(resourceBean.getLookNum() + "");
        holder.tv_02.setText(resourceBean.getCommentNum() + "");
        holder.tv_03.setText(resourceBean.getCollectionNum() + "");
        int resourceType = resourceBean.getResourceType();
        // Each if compares resourceType with one ResourceType constant; if none match,
        // tv_type_name keeps its current text, which on a reused holder is the label from the row
        // bound before.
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
                Intent intent = new Intent(activity, DocumentDetailActivity.class);
                // DocumentDetailActivity gets both the type and the id as extras.
                intent.putExtra("resourceType", resourceBean.getResourceType());
                intent.putExtra("resourceId", resourceBean.getResourceId());
                activity.startActivity(intent);
            }
        });
        // A reprint value of 0 hides the reprint marker; any other value shows it.
        if (resourceBean.getReprint() == 0) {
            holder.tv_zhuanzai.setVisibility(View.GONE);
        } else {
            holder.tv_zhuanzai.setVisibility(View.VISIBLE);
        }
        if (isMine) {
            holder.iv_onshelf.setVisibility(View.VISIBLE);
            // An isShelf of 0 shows the shangjia drawable and any other value shows xiajia.
            if (resourceBean.getIsShelf() == 0) {
                holder.iv_onshelf.setImageResource(R.drawable.shangjia);
            } else {
                holder.iv_onshelf.setImageResource(R.drawable.xiajia);
            }
        } else {
            holder.iv_onshelf.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the list shows no rows until setData or addData provides data.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;//学科
        TextView tv_grade;
        TextView tv_title;//标题
        TextView tv_price;
        TextView tv_01, tv_02, tv_03;
        TextView tv_zhuanzai;
        ImageView iv_onshelf;
        TextView tv_type_name;
        LinearLayout ll_container;

        public ViewHolder(View view) {
            super(view);
            this.tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            this.tv_grade = ButterKnife.findById(view, R.id.tv_grade);
            this.tv_title = ButterKnife.findById(view, R.id.tv_title);
            this.tv_price = ButterKnife.findById(view, R.id.tv_price);
            this.tv_01 = ButterKnife.findById(view, R.id.tv_01);
            this.tv_02 = ButterKnife.findById(view, R.id.tv_02);
            this.tv_03 = ButterKnife.findById(view, R.id.tv_03);
            this.tv_zhuanzai = ButterKnife.findById(view, R.id.tv_zhuanzai);
            // The shelf icon field is bound to the view with id iv_shangjia.
            this.iv_onshelf = ButterKnife.findById(view, R.id.iv_shangjia);
            this.tv_type_name = ButterKnife.findById(view, R.id.tv_type_name);
            this.ll_container = ButterKnife.findById(view, R.id.ll_container);
        }
    }
}
