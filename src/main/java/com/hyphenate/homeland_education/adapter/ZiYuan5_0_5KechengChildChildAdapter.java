/*
 * Binds the course entries (ResourceBean) of one school into rows showing title, price, start
 * time, school text, a one-character grade label, a strip of subject badges and a horizontal
 * teacher list. onBindViewHolder fills each row from one ResourceBean and creates a fresh
 * KechengCommonTeacherAdapter for the teachers. It rebuilds the badge strip through addXueDuan,
 * which looks up comma-separated subject ids in the map held by the MuLuShuConfig singleton.
 * Tapping the row or any teacher opens CourseDetailActivity with the course's resourceId. setData
 * replaces the list, while addData appends to it and creates the list when none was set.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZiYuan5_0_5KechengChildChildAdapter extends RecyclerView.Adapter<ZiYuan5_0_5KechengChildChildAdapter.ViewHolder> {
    /**
     * Filled by initData with the head image path of each teacher.
     */
    private List<String> approveList;
    Context context;
    LayoutInflater inflater;
    List<ResourceBean> resourceBeanList;
    String XueDuanId;
    String TagId;

    public ZiYuan5_0_5KechengChildChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setXueDuanIdAndTagId(String xueDuanId, String tagId) {
        XueDuanId = xueDuanId;
        TagId = tagId;
    }

    /**
     * Keeps the caller's list reference, not a copy. A later addData appends into that same
     * object, so the caller's list grows with it.
     */
    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends and redraws every row. When no list was set, an ArrayList is created first. A null
     * argument makes addAll throw NullPointerException.
     */
    public void addData(List<ResourceBean> resourceBeanList) {
        if (this.resourceBeanList == null) {
            this.resourceBeanList = new ArrayList<>();
        }
        this.resourceBeanList.addAll(resourceBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_5_0_5_kecheng_childchild_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Non-null here, because getItemCount reports 0 rows while the list is null.
        final ResourceBean resourceBean = resourceBeanList.get(position);


        // A new teacher adapter per bind keeps a recycled row from showing the previous course's
        // teachers. The horizontal LinearLayoutManager puts the teachers in a single row.
        KechengCommonTeacherAdapter kechengTeacherAdapter = new KechengCommonTeacherAdapter(context);
        holder.rv_teacher.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rv_teacher.setAdapter(kechengTeacherAdapter);

        kechengTeacherAdapter.setData(resourceBean.getTeacherList());


        // T7为1时不显示价格
        if (resourceBean.getT7() == 1) {
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_price_prefix.setVisibility(View.GONE);
        } else {
            // Concatenating with an empty string turns the price into a String before it is passed
            // to setText.
            holder.tv_price.setText(resourceBean.getPrice() + "");
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price_prefix.setVisibility(View.VISIBLE);
        }


        // TextUtils.isEmpty is true for both null and "", so the length and substring calls below
        // always see a non-empty string.
        if (TextUtils.isEmpty(resourceBean.getPcTem())) {
            holder.tv_create_time.setText("暂无开课时间");
        } else {
            // Start times longer than 16 characters are cut to their first 16 before the suffix is
            // appended. For example, a 19-character value keeps characters 0 to 15 and loses the
            // last 3; values of 16 characters or fewer are shown whole.
            if (resourceBean.getPcTem().length() > 16) {
                holder.tv_create_time.setText(resourceBean.getPcTem().substring(0, 16) + " 开课");
            } else {
                holder.tv_create_time.setText(resourceBean.getPcTem() + " 开课");
            }
        }

        holder.tv_schoolname.setText(resourceBean.getT2Text());
        holder.tv_title.setText(resourceBean.getResourceName());

        // Runs on every bind. addXueDuan clears the container itself, so badges from a recycled
        // row do not pile up.
        addXueDuan(holder.ll_xueduan_container, resourceBean.getT1());

        // Only the first character of the education text becomes the grade label. Null or empty
        // text shows the "unknown" label instead.
        if (TextUtils.isEmpty(resourceBean.getEducationText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(resourceBean.getEducationText().substring(0, 1));
        }

        // The listener is set again on every bind so that it captures this row's resourceBean
        // rather than the row the holder showed before.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                context.startActivity(intent);
            }
        });

        // A teacher tap opens the same course detail as a row tap. The position argument is not
        // read, so every teacher in the strip leads to this course.
        kechengTeacherAdapter.setOnClickListener(new KechengCommonTeacherAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    /**
     * Holds the views of one row, found once per inflated item view through ButterKnife.findById
     * in ziyuan_5_0_5_kecheng_childchild_adapter_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_grade;
        LinearLayout ll_xueduan_container;
        TextView tv_create_time;
        TextView tv_price;
        LinearLayout ll_container;
        TextView tv_schoolname;
        RecyclerView rv_teacher;
        TextView tv_price_prefix;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            ll_xueduan_container = ButterKnife.findById(itemView, R.id.ll_xueduan_container);
            tv_create_time = ButterKnife.findById(itemView, R.id.tv_create_time);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            tv_schoolname = ButterKnife.findById(itemView, R.id.tv_schoolname);
            rv_teacher = ButterKnife.findById(itemView, R.id.rv_teacher);
            tv_price_prefix = ButterKnife.findById(itemView, R.id.tv_price_prefix);
        }
    }

    /**
     * 初始化头像
     */
    private void initData(List<ResourceBean.TeacherList> list) {
        // Replaces approveList on every call. A null or empty teacher list leaves it as an empty
        // ArrayList, so the field is non-null after any call.
        if (list != null && list.size() > 0) {
            approveList = new ArrayList<>();
            for (ResourceBean.TeacherList tearcherInfo : list) {
                approveList.add(tearcherInfo.getHeadImg());
            }
        } else {
            approveList = new ArrayList<>();
        }
    }


    /**
     * Rebuilds the subject badge strip from t1, a comma-separated list of integer ids. For
     * example, "3,7" yields two badges, each showing the first character of the text that
     * MuLuShuConfig maps to 3 or to 7.
     */
    private void addXueDuan(LinearLayout xueDuanLayout, String t1) {
        // The container is cleared before the empty check, so a recycled row whose course has no
        // ids shows no badges left over from an earlier course.
        xueDuanLayout.removeAllViews();
        if (TextUtils.isEmpty(t1)) {
            return;
        }
        T.log("addXueDuan " + "此时的T1:" + t1);
        // Every piece must parse as an integer; a non-numeric piece, such as the empty middle part
        // of "3,,7", makes Integer.parseInt throw NumberFormatException.
        String[] t1Temp = t1.split(",");
        for (int i = 0; i < t1Temp.length; i++) {
            // The badge is inflated with a null parent, so the root layout params of
            // kecheng_xueduan_layout are not applied when it is added to the container.
            View view = inflater.inflate(R.layout.kecheng_xueduan_layout, null);
            TextView subjectText = ButterKnife.findById(view, R.id.tv_subject);
            // The map is fetched again on each iteration. With a null map, an id missing from it,
            // or a null entry, that id gets no badge.
            Map<Integer, MuLuShu> MuLuShuMaps = MuLuShuConfig.getInstance().getKemuMapsTemp();
            if (MuLuShuMaps != null && MuLuShuMaps.containsKey(Integer.parseInt(t1Temp[i]))) {
                MuLuShu muLuShu = MuLuShuMaps.get(Integer.parseInt(t1Temp[i]));
                if (muLuShu != null) {
                    String subjectTextStr = muLuShu.getText();
                    // Only indices 0 to 13 are added to the container, so at most 14 badges
                    // appear; ids at index 14 or later add no view.
                    if (i >= 14) {
                        subjectText.setText("...");
                    } else {
                        subjectText.setText(subjectTextStr.substring(0, 1));
                        xueDuanLayout.addView(view);
                    }
                }
            }
        }
    }
}
