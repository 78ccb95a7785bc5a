/*
 * Renders the students attached to one course resource as RecyclerView rows, followed by a single
 * footer row that opens the add screen for that resource. The host supplies the list through
 * setData or addData, toggles edit mode with setEdit, and registers an OnClickListener that
 * receives delete and rejoin requests. The other row actions start an activity directly, passing
 * the adapter's resourceId together with the row's user id. getItemViewType and getItemCount agree
 * that the footer sits at index size, so onCreateViewHolder and onBindViewHolder pick the row or
 * footer holder from that type.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.CourseStudent;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.dialog.XueYuanDeleteDialog;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.lv1.TiWenListActivity;
import com.hyphenate.homeland_education.ui.lv2.AddStudent2CourseActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.StudentCourseHomeWorkActivity;
import com.hyphenate.homeland_education.ui.lv2.StudentCourseResourceActivity;
import com.hyphenate.homeland_education.ui.lv3.StudentWenDangListActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class CourseStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows. This may be null before setData, in which case only the footer is shown.
     */
    List<CourseStudent> courseStudentList;
    Context context;
    LayoutInflater inflater;
    /**
     * When true, the delete/rejoin control is shown on every row regardless of delflag; see the
     * visibility block in onBindViewHolder.
     */
    boolean isEdit;
    /**
     * Resource id passed unchanged to each screen launched from a row or from the footer.
     */
    int resourceId;
    /**
     * Receives onDelete or onReJoin from a row's ll_delete tap; set through setOnClickListener.
     */
    OnClickListener listener;

    public void setData(List<CourseStudent> courseStudentList) {
        // Keeps the caller's list reference rather than a copy, so later addData calls append to
        // that same list.
        this.courseStudentList = courseStudentList;
        notifyDataSetChanged();
    }

    public void addData(List<CourseStudent> list) {
        // Appends to the list from setData, so setData must have supplied a non-null list first.
        this.courseStudentList.addAll(list);
        notifyDataSetChanged();
    }

    public CourseStudentListAdapter(Context context, int resourceId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinds every row, because edit mode changes the delete/rejoin visibility of all of
        // them.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a student row. Any other type, which getItemViewType only ever returns as 1,
        // gets the footer layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.course_student_list_adapter_item_lv2, parent, false);
            return new ViewHolder(view);
        }
        View footView = inflater.inflate(R.layout.zhiboke_list_foot_lv1_course_student, parent, false);
        return new FootViewHolder(footView);
    }

    @Override
    public int getItemViewType(int position) {
        if (courseStudentList == null) return 1;
        // The footer takes the index one past the last student. With 3 students, positions 0–2 are
        // type 0 and position 3 is type 1.
        return position == courseStudentList.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final CourseStudent courseStudent = courseStudentList.get(position);

            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XueYuanDeleteDialog dialog = new XueYuanDeleteDialog(context);
                    dialog.show();
                }
            });

            ImageLoader.loadImage(context, viewHolder.iv_headimage, courseStudent.getHeadImg());
            viewHolder.tv_name.setText(courseStudent.getFullName());
            viewHolder.tv_time.setText(courseStudent.getOrdertime());

            // Listeners are reassigned on every bind because holders are recycled across students;
            // each one captures this row's courseStudent. A delflag of 0 routes the tap to
            // onDelete, and any other value routes it to onReJoin.
            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseStudent.getDelflag() == 0) {
                        listener.onDelete(courseStudent);
                    } else {
                        if (listener != null) {
                            listener.onReJoin(courseStudent);
                        }
                    }
                }
            });

            // The four icon taps below each start a screen keyed by the same resourceId and this
            // student's user id. Only the StudentCourseResourceActivity launch also adds
            // resourceType 1.
            viewHolder.iv_weike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StudentCourseResourceActivity.class);
                    intent.putExtra("resourceType", 1);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("studentId", courseStudent.getUserId());
                    context.startActivity(intent);
                }
            });

            viewHolder.iv_wendang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StudentWenDangListActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("studentId", courseStudent.getUserId());
                    context.startActivity(intent);
                }
            });

            viewHolder.iv_zuoye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StudentCourseHomeWorkActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("studentId", courseStudent.getUserId());
                    context.startActivity(intent);
                }
            });

            viewHolder.iv_tiwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TiWenListActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("studentId", courseStudent.getUserId());
                    context.startActivity(intent);
                }
            });

            viewHolder.iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendBean friendBean = new FriendBean();
                    // The user id is turned into a string and passed through
                    // AlphaUtil.getFilterUserId. The same filtered id is used as the friend id
                    // here and as the chat userId below, so both must stay in step.
                    friendBean.setFriendId("" + AlphaUtil.getFilterUserId(String.valueOf(courseStudent.getUserId())));
                    friendBean.setFriendName(courseStudent.getFullName());
                    friendBean.setFriendHeadImg(courseStudent.getHeadImg());
                    // Registers the student's name and head image in DemoHelper's friend map
                    // before ChatActivity is started.
                    DemoHelper.getInstance().addFriend2Map(friendBean);

                    Intent intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("friendName", courseStudent.getFullName());
                    bundle.putString("userId", AlphaUtil.getFilterUserId(String.valueOf(courseStudent.getUserId())));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // The icon follows delflag: 0 shows the delete icon and anything else shows the rejoin
            // icon. The non-edit branch below can replace the rejoin icon.
            if (courseStudent.getDelflag() == 0) {
                viewHolder.iv_delete_icon.setImageResource(R.drawable.delete_white);
            } else {
                viewHolder.iv_delete_icon.setImageResource(R.drawable.student_rejoin);
            }

            // In edit mode the control is shown on every row. Outside edit mode, rows with delflag
            // 0 hide it, and the others keep it visible with the student_delflag1 icon, which
            // overrides the rejoin icon set just above. Both views get their visibility set in
            // every branch because recycled holders carry the previous row's state.
            if (isEdit) {
                viewHolder.ll_delete.setVisibility(View.VISIBLE);
                viewHolder.iv_delete_icon.setVisibility(View.VISIBLE);
            } else {
                if (courseStudent.getDelflag() == 0) {
                    viewHolder.iv_delete_icon.setVisibility(View.GONE);
                    viewHolder.ll_delete.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_delete_icon.setVisibility(View.VISIBLE);
                    viewHolder.ll_delete.setVisibility(View.VISIBLE);
                    viewHolder.iv_delete_icon.setImageResource(R.drawable.student_delflag1);
                }
            }
        } else {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer hides its guide and empty-state views and shows only the add label. Its
            // ll_create starts AddStudent2CourseActivityLv2 for this resourceId.
            footViewHolder.tv_new_guide.setVisibility(View.GONE);
            footViewHolder.tv_text.setText("添加家长");
            footViewHolder.iv_empty_01.setVisibility(View.GONE);
            footViewHolder.iv_empty_02.setVisibility(View.GONE);
            footViewHolder.tv_empty_tips.setVisibility(View.GONE);
            footViewHolder.ll_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddStudent2CourseActivityLv2.class);
                    intent.putExtra("resourceId", resourceId);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the footer. A null list still yields 1, so the footer
        // appears even when there are no students.
        return courseStudentList != null ? courseStudentList.size() + 1 : 1;
    }

    /**
     * Holds the views of one student row, looked up once by id when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_delete;
        TextView tv_name;
        TextView tv_time;
        ImageView iv_weike;
        ImageView iv_wendang;
        ImageView iv_zuoye;
        ImageView iv_tiwen;
        ImageView iv_chat;
        ImageView iv_headimage;
        ImageView iv_delete_icon;


        public ViewHolder(View view) {
            super(view);
            ll_delete = ButterKnife.findById(view, R.id.ll_delete);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
            iv_weike = ButterKnife.findById(view, R.id.iv_weike);
            iv_wendang = ButterKnife.findById(view, R.id.iv_wendang);
            iv_zuoye = ButterKnife.findById(view, R.id.iv_zuoye);
            iv_tiwen = ButterKnife.findById(view, R.id.iv_tiwen);
            iv_chat = ButterKnife.findById(view, R.id.iv_chat);
            iv_headimage = ButterKnife.findById(view, R.id.iv_headimage);
            iv_delete_icon = ButterKnife.findById(view, R.id.iv_delete_icon);
        }
    }

    /**
     * Holds the footer's views, looked up once by id when the holder is created.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_create;
        TextView tv_new_guide;
        TextView tv_text;
        ImageView iv_foot;
        ImageView iv_empty_01;
        ImageView iv_empty_02;
        TextView tv_empty_tips;

        public FootViewHolder(View view) {
            super(view);
            ll_create = ButterKnife.findById(view, R.id.ll_create);
            tv_new_guide = ButterKnife.findById(view, R.id.tv_new_guide);
            tv_text = ButterKnife.findById(view, R.id.tv_text);
            iv_foot = ButterKnife.findById(view, R.id.iv_foot);
            iv_empty_01 = ButterKnife.findById(view, R.id.iv_empty_01);
            iv_empty_02 = ButterKnife.findById(view, R.id.iv_empty_02);
            tv_empty_tips = ButterKnife.findById(view, R.id.tv_empty_tips);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host implements for the ll_delete tap; the adapter chooses between them from
     * delflag.
     */
    public interface OnClickListener {
        void onDelete(CourseStudent courseStudent);

        void onReJoin(CourseStudent courseStudent);
    }

}
