/*
 * Lists a student's homework for one resource, and its behaviour depends on UserManager.userType.
 * For type "0", each row shows a delete button and opens the grading screen for the submitted
 * answer. For type "3", tapping a row opens the answer screen, and the same image view instead
 * shows a grade badge once the homework is graded. Deleting goes through a confirm dialog, then a
 * server request. The row leaves the list only after the server reports success.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.StudentHomeWork;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeHuiDaActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailPiGaiActivityLv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StudentCourseZuoYeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<StudentHomeWork> homeWorkList;
    public void setData(List<StudentHomeWork> homeWorkList)
    {
        this.homeWorkList=homeWorkList;
        notifyDataSetChanged();
    }
    /**
     * setData must already have supplied a modifiable list, since addAll runs directly on it.
     */
    public void addData(List<StudentHomeWork> zuoyeList)
    {
        homeWorkList.addAll(zuoyeList);
        notifyDataSetChanged();
    }

    Context context;
    LayoutInflater inflater;
    /**
     * resourceId is sent to the server as subId when deleting and passed to the grading screen;
     * studentId is passed to the grading screen as stuId.
     */
    int resourceId,studentId;

    int startStatus;
    public StudentCourseZuoYeListAdapter(Context context, int resourceId, int studentId) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.resourceId=resourceId;
        this.studentId=studentId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=inflater.inflate(R.layout.student_course_zuoye_list_adapter_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder) holder;
        final StudentHomeWork homeWork=homeWorkList.get(position);
        viewHolder.tv_title.setText(homeWork.getHomeworkTitle());
        viewHolder.tv_create_time.setText(homeWork.getCreateTime());
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only userType "0" can delete; for other types the tap does nothing.
                if(UserManager.userType.equals("0"))
                {
                    showDeleteDialog(homeWork.getHomeworkId(),position,homeWork.getGradeCode());
                }
            }
        });
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到添加作业回答
                if(UserManager.userType.equals("3"))
                {
                    // The answer screen gets the homework id with fixed values catalogueId 0 and
                    // objType 2.
                    Intent intent=new Intent(context,AddZuoYeHuiDaActivityLv1.class);
                    intent.putExtra("homeworkId",homeWork.getHomeworkId());
                    intent.putExtra("catalogueId", 0);
                    intent.putExtra("objType", 2);
                    context.startActivity(intent);
                }else if(UserManager.userType.equals("0")){
                    //跳到作业详情批改界面(要传完成作业的id,学生id)
                    if(homeWork.getHomeWorkDone()==null){
                        T.show("该家长未交作业");
                        return;
                    }
                    if(homeWork.getHomeWorkDone().getDoneId()==0){
                        T.show("该家长未交作业");
                        return;
                    }
                    // The grading screen receives objType 3 and catalogueId 0, plus the ids it
                    // needs to load one submission: resource, homework, doneId and the student.
                    Intent intent=new Intent(context, ZuoYeDetailPiGaiActivityLv1.class);
                    intent.putExtra("resourceId",resourceId);
                    intent.putExtra("homeworkId",homeWork.getHomeworkId());
                    intent.putExtra("objType", 3);
                    intent.putExtra("catalogueId", 0);
                    intent.putExtra("doneId",homeWork.getHomeWorkDone().getDoneId());
                    intent.putExtra("stuId",studentId);
                    context.startActivity(intent);
                }
            }
        });
        //判断是否显示
        if(UserManager.userType.equals("3"))
        {
            // For userType "3", iv_delete is reused as a grade badge, so it starts hidden and is
            // shown only when a graded answer exists.
            viewHolder.iv_delete.setVisibility(View.GONE);
            StudentHomeWork.HomeWorkDoneBean homeWorkDoneBean= homeWork.getHomeWorkDone();
            if(homeWorkDoneBean==null||homeWorkDoneBean.getDoneId()<=0)
            {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }else{
                // approveState 1 marks a graded answer; approveLevel 1 to 4 picks badges a to d
                // and 10 picks the redo badge, so for example level 2 shows zuoye_b.
                if(homeWorkDoneBean.getApproveState()==1)//已批改
                {
                    viewHolder.iv_delete.setVisibility(View.VISIBLE);
                    int approveLevel=homeWorkDoneBean.getApproveLevel();
                    if(approveLevel==1)
                    {
                        viewHolder.iv_delete.setImageResource(R.drawable.zuoye_a);
                    }else if(approveLevel==2)
                    {
                        viewHolder.iv_delete.setImageResource(R.drawable.zuoye_b);
                    }else if(approveLevel==3)
                    {
                        viewHolder.iv_delete.setImageResource(R.drawable.zuoye_c);
                    }else if(approveLevel==4)
                    {
                        viewHolder.iv_delete.setImageResource(R.drawable.zuoye_d);
                    }else if(approveLevel==10)
                    {
                        viewHolder.iv_delete.setImageResource(R.drawable.zuoye_redo);
                    }
                }else{
                    viewHolder.iv_delete.setVisibility(View.GONE);
                }
            }
        }else if(UserManager.userType.equals("0"))
        {
            // For userType "0" the view is the delete button and is always visible.
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
        }
        // titleType 0 to 3 selects the homework-kind icon; other values leave the image unchanged.
        if(homeWork.getTitleType()==0)viewHolder.iv_zuoye_type.setImageResource(R.drawable.zuoye_tiny_lv1);
        else if(homeWork.getTitleType()==1)viewHolder.iv_zuoye_type.setImageResource(R.drawable.yuyin_lv1);
        else if(homeWork.getTitleType()==2)viewHolder.iv_zuoye_type.setImageResource(R.drawable.tupian_lv1);
        else if(homeWork.getTitleType()==3)viewHolder.iv_zuoye_type.setImageResource(R.drawable.shipin_lv1);

    }

    @Override
    public int getItemCount() {
        return homeWorkList==null?0:homeWorkList.size();
    }

    /**
     * The delete request is sent only if the user confirms; cancelling or dismissing the dialog
     * does nothing.
     */
    private void showDeleteDialog(final int homeworkId, final int position,final int gradeCode) {
        new  MaterialDialog.Builder(context)
                .title("提示")
                .content("确认要删除该作业吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteHomeWork(homeworkId,position,gradeCode);
                    }
                })
                .show();
    }

    private void deleteHomeWork(final int homeworkId, final int position,final int gradeCode)
    {
        // resType is fixed at "10" for homework, and gradeCode comes from the homework itself
        // rather than from the adapter's studentId.
        String[][] params=new String[][]{
                {"resId",String.valueOf(homeworkId)},
                {"subId",String.valueOf(resourceId)},
                {"resType","10"},
                {"gradeCode",String.valueOf(gradeCode)}
        };
        BaseClient.get(context, Gloable.r_deletePush, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The list changes only after the server reports success. The row removed is the
                // one whose homeworkId matches in the current list.
                if(bean.isSuccess()){
                    T.show("删除成功");
                    for(int i=0;i<homeWorkList.size();i++){
                        if(homeWorkList.get(i).getHomeworkId()==homeworkId){
                            homeWorkList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }else{
                    // A rejected delete shows the server message and leaves the list unchanged.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A network or HTTP failure shows a fixed toast; the row stays because nothing was
                // removed yet.
                T.show("删除作业失败");
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_container;
        TextView tv_title,tv_create_time;
        ImageView iv_delete;

        ImageView iv_zuoye_type;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_container=ButterKnife.findById(itemView,R.id.ll_container);
            tv_title=ButterKnife.findById(itemView,R.id.tv_title);
            tv_create_time=ButterKnife.findById(itemView,R.id.tv_create_time);
            iv_delete=ButterKnife.findById(itemView,R.id.iv_delete);
            iv_zuoye_type=ButterKnife.findById(itemView,R.id.iv_zuoye_type);
        }
    }
}
