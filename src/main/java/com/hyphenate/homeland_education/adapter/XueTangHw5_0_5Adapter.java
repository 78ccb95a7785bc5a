/*
 * Binds a list of HomeWork records into RecyclerView rows showing a subject initial, creation
 * time, attachment icons, completion state and grading, and opens a detail screen when a row is
 * tapped. setData keeps the caller's list by reference and addData appends to that same list; each
 * then redraws every row through notifyDataSetChanged. onCreateViewHolder inflates a row and its
 * ViewHolder caches the child views once, after which onBindViewHolder fills them for one
 * position. Because rows are recycled, each visibility is set in both branches so nothing carries
 * over from the item a view showed before.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.HomeWorkDetailActivity;

import java.util.List;

public class XueTangHw5_0_5Adapter extends RecyclerView.Adapter<XueTangHw5_0_5Adapter.ViewHolder> {


    /**
     * Keeps the given list itself, not a copy, so later addData calls also change the caller's
     * list; passing null makes getItemCount report zero rows.
     */
    public void setData(List<HomeWork> homeWorkList) {
        this.homeWorkList = homeWorkList;
        notifyDataSetChanged();

    }

    /**
     * Appends to the list stored by setData, so setData must first have been given a non-null,
     * mutable list; the full refresh rebinds all rows, not only the new ones.
     */
    public void addData(List<HomeWork> homeWorkList) {

        this.homeWorkList.addAll(homeWorkList);
        notifyDataSetChanged();

    }

    /**
     * Shared by every bind: context supplies colors and starts the detail activities, and inflater
     * builds the rows.
     */
    List<HomeWork> homeWorkList;
    Context context;
    LayoutInflater inflater;

    public XueTangHw5_0_5Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row to the parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xuetang_hw_5_0_0_adapter_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final local is captured by the click listener, so each row's listener opens the
        // homework it was last bound to.
        final HomeWork homeWork = homeWorkList.get(position);
        // A new listener replaces the old one on every bind, so a recycled row never opens the
        // item it showed earlier.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes on UserManager.userType, which must be non-null: "3" and "4" open
                // HomeWorkDetailActivity_S, "0" opens HomeWorkDetailActivity, and any other value
                // ignores the tap; each route passes the homeworkId extra.
                if (UserManager.userType.equals("3")) {
                    Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    context.startActivity(intent);
                }
                if (UserManager.userType.equals("0")) {
                    Intent intent = new Intent(context, HomeWorkDetailActivity.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    context.startActivity(intent);
                }
                if (UserManager.userType.equals("4")) {
                    Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    context.startActivity(intent);
                }
            }
        });
        // Shows only the first character of the subject text, or clears the view when the text is
        // null or empty.
        if (!TextUtils.isEmpty(homeWork.getItemCodeText())) {
            holder.tv_subject.setText(homeWork.getItemCodeText().substring(0, 1));
        } else {
            holder.tv_subject.setText("");
        }
        // Keeps the first 16 characters of getCTime(), which must be non-null and at least that
        // long or substring throws.
        holder.tv_create_time.setText(homeWork.getCTime().substring(0, 16));
        // Attachment icons follow a crossed mapping: T3 drives iv_fabu_02, T4 drives iv_fabu_03
        // and T5 drives iv_fabu_01, each GONE when its field is null or empty.
        if (TextUtils.isEmpty(homeWork.getT3())) {
            holder.iv_fabu_02.setVisibility(View.GONE);
        } else {
            holder.iv_fabu_02.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(homeWork.getT4())) {
            holder.iv_fabu_03.setVisibility(View.GONE);
        } else {
            holder.iv_fabu_03.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(homeWork.getT5())) {
            holder.iv_fabu_01.setVisibility(View.GONE);
        } else {
            holder.iv_fabu_01.setVisibility(View.VISIBLE);
        }
        // A doneId of 0 is treated as not submitted: the row shows the homework content in gray
        // and hides every completion, grade and reply view.
        if (homeWork.getDoneId() == 0) {
            if (!TextUtils.isEmpty(homeWork.getHomeworkContet())) {
                holder.tv_status.setText(homeWork.getHomeworkContet());
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
            } else {
                holder.tv_status.setText("");
            }
            holder.iv_wancheng_01.setVisibility(View.GONE);
            holder.iv_wancheng_02.setVisibility(View.GONE);
            holder.iv_wancheng_03.setVisibility(View.GONE);
            holder.tv_pingjia.setVisibility(View.GONE);

            holder.iv_reply_01.setVisibility(View.GONE);
            holder.iv_reply_02.setVisibility(View.GONE);
            holder.iv_reply_03.setVisibility(View.GONE);
        } else {
            // Any non-zero doneId counts as submitted, and the completion icons show which of
            // image, audio and video the submission holds.
            holder.tv_status.setText("已完成");
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.green_xuetang_item_color));
            if (TextUtils.isEmpty(homeWork.getDoneImg())) {
                holder.iv_wancheng_02.setVisibility(View.GONE);
            } else {
                holder.iv_wancheng_02.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(homeWork.getDoneAudio())) {
                holder.iv_wancheng_03.setVisibility(View.GONE);
            } else {
                holder.iv_wancheng_03.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(homeWork.getDoneVideo())) {
                holder.iv_wancheng_01.setVisibility(View.GONE);
            } else {
                holder.iv_wancheng_01.setVisibility(View.VISIBLE);
            }
            // An approveState of 0 means not yet graded, so the label shows the waiting text and
            // the reply icons are removed.
            if (homeWork.getApproveState() == 0) {
                holder.tv_pingjia.setText("等待老师批阅");
                holder.tv_pingjia.setVisibility(View.VISIBLE);

                holder.iv_reply_01.setVisibility(View.GONE);
                holder.iv_reply_02.setVisibility(View.GONE);
                holder.iv_reply_03.setVisibility(View.GONE);
            } else {
                // Once graded, the reply icons mirror the submitted media but use INVISIBLE rather
                // than GONE, so the ones present keep their slots; for example a submission with
                // only audio shows iv_reply_03 and keeps the space of the other two.
                holder.tv_pingjia.setVisibility(View.VISIBLE);

                holder.iv_reply_01.setVisibility(View.VISIBLE);
                holder.iv_reply_02.setVisibility(View.VISIBLE);
                holder.iv_reply_03.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(homeWork.getDoneImg())) {
                    holder.iv_reply_02.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_reply_02.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(homeWork.getDoneAudio())) {
                    holder.iv_reply_03.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_reply_03.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(homeWork.getDoneVideo())) {
                    holder.iv_reply_01.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_reply_01.setVisibility(View.VISIBLE);
                }
                // Levels 1 to 4 map to the letters A to D and level 10 maps to the redo label; for
                // example level 3 shows C.
                switch (homeWork.getApproveLevel()) {
                    case 1:
                        holder.tv_pingjia.setText("A");

                        break;
                    case 2:
                        holder.tv_pingjia.setText("B");
                        break;
                    case 3:
                        holder.tv_pingjia.setText("C");
                        break;
                    case 4:
                        holder.tv_pingjia.setText("D");
                        break;
                    case 10:
                        holder.tv_pingjia.setText("重做");
                        break;
                }
            }
        }
        holder.tv_resource_name.setText(homeWork.getResourceName());
        // Shows the first character of the education text, or a fixed fallback label when that
        // text is null or empty.
        if (TextUtils.isEmpty(homeWork.getEducationText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(homeWork.getEducationText().substring(0, 1));
        }


    }


    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null list.
        return homeWorkList == null ? 0 : homeWorkList.size();
    }

    /**
     * Holds the row's child views, found once per inflated row so that binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;
        ImageView iv_naozhong;
        TextView tv_create_time;
        ImageView iv_fabu_01;
        ImageView iv_fabu_02;
        ImageView iv_fabu_03;
        TextView tv_status;
        ImageView iv_wancheng_01;
        ImageView iv_wancheng_02;
        ImageView iv_wancheng_03;
        TextView tv_pingjia;
        ImageView iv_reply_01;
        ImageView iv_reply_02;
        ImageView iv_reply_03;
        LinearLayout ll_container;
        TextView tv_grade;
        TextView tv_resource_name;

        public ViewHolder(View view) {
            super(view);
            tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            iv_naozhong = ButterKnife.findById(view, R.id.iv_naozhong);
            tv_create_time = ButterKnife.findById(view, R.id.tv_create_time);
            iv_fabu_01 = ButterKnife.findById(view, R.id.iv_fabu_01);
            iv_fabu_02 = ButterKnife.findById(view, R.id.iv_fabu_02);
            iv_fabu_03 = ButterKnife.findById(view, R.id.iv_fabu_03);
            tv_status = ButterKnife.findById(view, R.id.tv_status);
            iv_wancheng_01 = ButterKnife.findById(view, R.id.iv_wancheng_01);
            iv_wancheng_02 = ButterKnife.findById(view, R.id.iv_wancheng_02);
            iv_wancheng_03 = ButterKnife.findById(view, R.id.iv_wancheng_03);
            tv_pingjia = ButterKnife.findById(view, R.id.tv_pingjia);
            iv_reply_01 = ButterKnife.findById(view, R.id.iv_reply_01);
            iv_reply_02 = ButterKnife.findById(view, R.id.iv_reply_02);
            iv_reply_03 = ButterKnife.findById(view, R.id.iv_reply_03);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            tv_grade = ButterKnife.findById(view, R.id.tv_grade);
            tv_resource_name = ButterKnife.findById(view, R.id.tv_resource_name);

        }
    }
}
