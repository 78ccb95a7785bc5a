/*
 * Lists a teacher's TeacherIdentify records, with per-row actions to open an edit screen, open a
 * detail screen, or delete the record on the server. The edit and detail actions pass the whole
 * record as a Serializable extra under the key "teacherIdentify" to QualificationsAddActivity or
 * QualificationsDetailActivity. Deletion runs in two steps: showDeleteDialog asks for
 * confirmation, then i_t_deleteTeacherQualityInfo sends the record's t1, t2 and teacherId to the
 * server while the shared LoadingDialog is shown. Only a successful reply removes the row from the
 * local list and rebinds.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.ui.QualificationsAddActivity;
import com.hyphenate.homeland_education.ui.QualificationsDetailActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ZiGeXinXiAdapter extends RecyclerView.Adapter<ZiGeXinXiAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<TeacherIdentify> teacherIdentifyList;
    /**
     * A single dialog is created with the adapter and reused for every delete request; it is shown
     * before the request and dismissed in both the success and failure callbacks.
     */
    LoadingDialog loadingDialog;

    public ZiGeXinXiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);

    }

    /**
     * Keeps the caller's list by reference; a successful delete later removes the entry from this
     * same list object.
     */
    public void setData(List<TeacherIdentify> teacherIdentifyList) {
        this.teacherIdentifyList = teacherIdentifyList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zigexingxi_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TeacherIdentify teacherIdentify = teacherIdentifyList.get(position);

        holder.tv_grade.setText(teacherIdentify.getT1Text());
        holder.tv_subject.setText(teacherIdentify.getT2Text());
        holder.tv_number.setText(teacherIdentify.getT4());

        holder.ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QualificationsAddActivity.class);
                Bundle bundle = new Bundle();
                // Both row actions send the record under the same key, so the target activities
                // must read it back with "teacherIdentify".
                bundle.putSerializable("teacherIdentify", teacherIdentify);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QualificationsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("teacherIdentify", teacherIdentify);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button does not call the server directly; it first opens the
                // confirmation dialog, which forwards the captured values.
                showDeleteDialog(teacherIdentify.getT1(), teacherIdentify.getT2(), position, teacherIdentify.getTeacherId());
            }
        });

        /*0未审核 1审核通过 2审核未被通过*/
        if (teacherIdentify.getIsAuth() == 0) {
            // Each known status sets both text and colour, because holders are recycled and would
            // otherwise keep the previous row's look; statuses 0 and 2 share the red colour, while
            // 1 uses green.
            holder.tv_status.setText("未认证");
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.red_main_color));
        }
        if (teacherIdentify.getIsAuth() == 1) {
            holder.tv_status.setText("已认证");
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.green_main_color));
        }
        if (teacherIdentify.getIsAuth() == 2) {
            holder.tv_status.setText("未通过");
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.red_main_color));
        }
    }

    @Override
    public int getItemCount() {
        return teacherIdentifyList == null ? 0 : teacherIdentifyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_grade;
        TextView tv_subject;
        TextView tv_number;
        LinearLayout ll_editor;
        LinearLayout ll_delete;
        TextView tv_status;
        LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
            tv_number = ButterKnife.findById(itemView, R.id.tv_number);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
            ll_editor = ButterKnife.findById(itemView, R.id.ll_editor);
            ll_delete = ButterKnife.findById(itemView, R.id.ll_delete);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
        }
    }


    /**
     * Only the positive button leads to the server call; the negative button just closes the
     * dialog and leaves the list untouched.
     */
    private void showDeleteDialog(final String t1, final String t2, final int position, final int teacherId) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认要删除该资格认证信息吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        i_t_deleteTeacherQualityInfo(t1, t2, position, teacherId);
                    }
                })
                .show();
    }


    private void i_t_deleteTeacherQualityInfo(final String t1, final String t2, final int position, int teacherId) {
        // Parameters go to BaseClient as key/value pairs, with teacherId turned into text, e.g. 42
        // becomes "42".
        String[][] params = new String[][]{{"t1", t1}, {"t2", t2}, {"teacherId", String.valueOf(teacherId)}};
        loadingDialog.show();
        BaseClient.get(context, Gloable.i_t_deleteTeacherQualityInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The dialog is dismissed before the reply is checked, so it closes whether the
                // server accepts or rejects the delete.
                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show("删除成功");
                    // The row is removed locally only after the server reports success; otherwise
                    // the server's message is shown and the row stays, so the list keeps matching
                    // the server.
                    teacherIdentifyList.remove(position);
                    notifyDataSetChanged();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> errorInfo) {
                // A transport failure shows a generic message and leaves the row in place.
                T.show("删除失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
}
