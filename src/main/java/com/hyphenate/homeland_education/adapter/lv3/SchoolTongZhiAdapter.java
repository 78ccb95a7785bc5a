/*
 * A RecyclerView adapter that lists notices, each row showing a title, a time and a head image.
 * Tapping a row opens TongZhiDetailActivity with the "noticeId" extra. Tapping the right-hand area
 * opens a confirmation dialog. Confirming sends a GET request with the notice id, and on success
 * the adapter removes that notice object from its list and redraws every row. setData replaces the
 * list reference, while addData appends to the list already held.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TongZhiLv3;
import com.hyphenate.homeland_education.ui.lv3.TongZhiDetailActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SchoolTongZhiAdapter extends RecyclerView.Adapter<SchoolTongZhiAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData is called. The list is held by reference, so the delete callback also
     * removes items from the caller's list.
     */
    List<TongZhiLv3> tongZhiLv3s;
    public SchoolTongZhiAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }

    public void setData(List<TongZhiLv3> tongZhiLv3s) {
        this.tongZhiLv3s = tongZhiLv3s;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list passed to setData, which must therefore be called first.
     */
    public void addData(List<TongZhiLv3> tongZhiLv3s){
        this.tongZhiLv3s.addAll(tongZhiLv3s);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=inflater.inflate(R.layout.school_tongzhi_list_adapter_item,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Both listeners capture this bind's item and position, and delete removes that item.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final TongZhiLv3 tongZhiLv3=tongZhiLv3s.get(position);
        viewHolder.tv_title.setText(tongZhiLv3.getNoticeTitle());
        // The time text is shown exactly as getNoticTime returns it, with no formatting here.
        viewHolder.tv_time.setText(tongZhiLv3.getNoticTime());
        Glide.with(context).load(tongZhiLv3.getHeadImg()).into(viewHolder.iv_user_head);
        viewHolder.ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(tongZhiLv3,position);
            }
        });
        viewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, TongZhiDetailActivity.class);
                // The notice id is passed to the detail screen without conversion, so that screen
                // must read the extra with the same type that getNoticeId returns.
                intent.putExtra("noticeId",tongZhiLv3.getNoticeId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tongZhiLv3s==null?0:tongZhiLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_title;
        TextView tv_time;
        LinearLayout ll_right;
        RelativeLayout rl_container;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_user_head=ButterKnife.findById(itemView,R.id.iv_user_head);
            tv_title=ButterKnife.findById(itemView,R.id.tv_title);
            tv_time=ButterKnife.findById(itemView,R.id.tv_time);
            ll_right=ButterKnife.findById(itemView,R.id.ll_right);
            rl_container=ButterKnife.findById(itemView,R.id.rl_container);
        }
    }

    /**
     * The request is only made from the positive button. Cancelling or dismissing the dialog
     * changes nothing.
     */
    private void showDeleteDialog(final TongZhiLv3 tongZhiLv3, final int position){
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认删除这条通知吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        i_t_deleteNotice(tongZhiLv3,position);
                    }
                })
                .show();
    }

    private void i_t_deleteNotice(final TongZhiLv3 tongZhiLv3, final int  position){
        // The notice id is converted to a string and sent as the value of the "ids" query
        // parameter.
        String[][] params={{"ids",String.valueOf(tongZhiLv3.getNoticeId())}};
        BaseClient.get(context, Gloable.i_t_deleteNotice, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                    // List.remove(Object) removes the first element equal to the captured notice,
                    // so shifts in index since the row was bound do not matter. If setData has
                    // replaced the list in the meantime and the new list holds no equal element,
                    // nothing is removed, but the rows are still redrawn.
                    tongZhiLv3s.remove(tongZhiLv3);
                    notifyDataSetChanged();
                }else{
                    // When the server rejects the request, its message is shown and the notice
                    // stays in the list.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a transport failure a fixed message is shown and the list is left unchanged.
                T.show("删除通知失败");
            }
        });
    }
}
