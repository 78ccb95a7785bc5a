/*
 * Lists homework submission entries, each showing an avatar, a name and a status badge derived
 * from the approval level. Tapping an entry with a nonzero doneId opens
 * ZuoYeDetailPiGaiActivityLv1. That launch carries the resource, homework and catalogue ids, the
 * submission id and the user id, while a zero doneId instead shows a message through T.show. The
 * three ids given to the constructor are shared by every row; only doneId and userId come from
 * each entry.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HomeWorkDone;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailPiGaiActivityLv1;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.widget.SquareRelativeLayout;

import java.util.List;

public class ZuoYeDetailStudentListAdapterLv1 extends RecyclerView.Adapter<ZuoYeDetailStudentListAdapterLv1.ViewHolder> {
    List<HomeWorkDone> mHomeWorkDones;
    Context context;
    LayoutInflater inflater;
    /**
     * These three constructor ids are copied into every launch intent built by this adapter.
     */
    int resourceId;
    int homeworkId;
    int catalogueId;

    public void setData(List<HomeWorkDone> list) {
        mHomeWorkDones = list;
        notifyDataSetChanged();
    }

    public ZuoYeDetailStudentListAdapterLv1(Context context, int resourceId, int homeworkId, int catalogueId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
        this.homeworkId = homeworkId;
        this.catalogueId = catalogueId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.zuoye_detail_student_list_adapter_lv1_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final HomeWorkDone homeWorkDone = mHomeWorkDones.get(position);
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A doneId of 0 is treated as no submission, so no detail screen is opened.
                if (homeWorkDone.getDoneId() == 0) {
                    T.show("该家长未交作业");
                } else {
                    Intent intent = new Intent(context, ZuoYeDetailPiGaiActivityLv1.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("homeworkId", homeworkId);
                    // objType is fixed at 3 for every launch from this list.
                    intent.putExtra("objType", 3);
                    intent.putExtra("catalogueId", catalogueId);
                    intent.putExtra("doneId", homeWorkDone.getDoneId());
                    intent.putExtra("stuId", homeWorkDone.getUserId());
                    context.startActivity(intent);
                }
            }
        });
        String status = homeWorkDone.getApproveLevel();
        // Made visible first so that a badge hidden on a recycled row reappears; only an
        // unrecognised status hides it again below.
        holder.tv_status.setVisibility(View.VISIBLE);
        holder.tv_name.setText(homeWorkDone.getFullName());
        ImageLoader.loadImage(context, holder.iv_headimage, homeWorkDone.getHeadImg());
        // Grades A to D show the letter itself on green_main_color; for example, "B" yields a
        // green badge reading B.
        if (status.equals("A") || status.equals("B") || status.equals("C") || status.equals("D")) {
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.green_main_color));
            holder.tv_status.setText(status);
        } else if (status.equals("待批")) {
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_main_color));
            holder.tv_status.setText("待");
        } else if (status.equals("未做")) {
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.app_main_divider_text));
            holder.tv_status.setText("未");
        } else if (status.equals("重做")) {
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.red_main_color));
            holder.tv_status.setText("重");
        } else {
            // Any other approval level hides the badge entirely.
            holder.tv_status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list.
        return mHomeWorkDones == null ? 0 : mHomeWorkDones.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_headimage;
        TextView tv_status;
        TextView tv_name;
        SquareRelativeLayout rl_container;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_headimage = ButterKnife.findById(itemView, R.id.iv_headimage);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            rl_container = ButterKnife.findById(itemView, R.id.rl_container);
        }
    }
}
