/*
 * Lists submitted Form messages, each with a switch that opens or closes tracking and a delete
 * button, and sends those changes to the server through BaseClient. A delete tap goes to
 * showDeleteDialog, which asks for confirmation before calling deleteLeaveWord, and a switch tap
 * goes straight to updateLeaveWord. Each request captures the Form at the tapped position and
 * changes the local list only when the response reports success. After a successful change the
 * whole list is rebound, which also refreshes the positions the row listeners captured.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyXueTangMessageAdapter extends RecyclerView.Adapter<MyXueTangMessageAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    List<Form> formList;
    Context context;
    LayoutInflater inflater;

    public MyXueTangMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Form> formList) {
        this.formList = formList;
        notifyDataSetChanged();
    }

    public void addData(List<Form> list) {
        // Appends to the list from setData, which must already be non-null.
        this.formList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.myxuetang_message_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Form form = formList.get(position);

        // position is captured at bind time. notifyDataSetChanged after each successful change
        // rebinds every row, so the captured index matches the list again before the next tap.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position, form.getFormId());
            }
        });

        holder.tv_time.setText(form.getCreateTime());
        holder.tv_content.setText(form.getT1());
        holder.tv_phone.setText(form.getPhone());

        holder.iv_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite state. A row whose t2 is "1" sends isShut 0, and on success
                // updateLeaveWord sets t2 to "0". A row with any other t2 sends isShut 1 and
                // becomes "1".
                if (form.getT2().equals("1")) {
                    updateLeaveWord(form.getFormId(), 0, position);
                } else {
                    updateLeaveWord(form.getFormId(), 1, position);
                }
            }
        });

        // A t2 of "1" shows the open switch and the tracking status in the primary color. Every
        // other value shows the closed switch and status in gray.
        if (form.getT2().equals("1")) {
            holder.iv_sb.setImageResource(R.drawable.sb_open);
            holder.tv_status.setText("跟踪中");
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.iv_sb.setImageResource(R.drawable.sb_close);
            holder.tv_status.setText("已关闭");
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }
    }

    @Override
    public int getItemCount() {
        return formList == null ? 0 : formList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_status;
        ImageView iv_sb;
        TextView tv_content;
        TextView tv_phone;
        ImageView iv_delete;

        public ViewHolder(View view) {
            super(view);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
            tv_status = ButterKnife.findById(view, R.id.tv_status);
            iv_sb = ButterKnife.findById(view, R.id.iv_sb);
            tv_content = ButterKnife.findById(view, R.id.tv_content);
            tv_phone = ButterKnife.findById(view, R.id.tv_phone);
            iv_delete = ButterKnife.findById(view, R.id.iv_delete);
        }
    }

    /**
     * Only the positive button calls deleteLeaveWord; the negative button has no callback
     * attached.
     */
    private void showDeleteDialog(final int position, final int formId) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认删除这条留言吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteLeaveWord(position, formId);
                    }
                })
                .show();
    }

    private void deleteLeaveWord(final int position, final int formId) {
        String[][] params = {
                {"formId", String.valueOf(formId)}
        };
        // The row is removed only after the server confirms; a refusal or failure leaves it and
        // shows a toast.
        final Form form = formList.get(position);
        BaseClient.get(context, Gloable.deleteLeaveWord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                } else {
                    // The Form was fetched before the request and is removed by identity here, so
                    // the right row goes even if positions shifted while the request was pending.
                    formList.remove(form);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除失败");
            }

            // Cached responses are ignored, so only a live OnSuccess can change the list.
            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void updateLeaveWord(int formId, final int isShut, final int position) {
        String[][] params = {
                {"formId", String.valueOf(formId)},
                {"isShut", String.valueOf(isShut)}
        };
        // Captured before the request so the callback edits this Form object, not whatever sits at
        // position when the response arrives.
        final Form form = formList.get(position);
        BaseClient.get(context, Gloable.updateLeaveWord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("修改留言状态成功");
                    // The local t2 mirrors the sent isShut: 1 becomes "1" and 0 becomes "0". The
                    // rebind that follows then redraws the switch and status text.
                    if (isShut == 1) {
                        form.setT2("1");
                    } else {
                        form.setT2("0");
                    }
                    notifyDataSetChanged();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a transport failure t2 is left unchanged, so the switch keeps showing its
                // previous state.
                T.show("修改留言状态失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
