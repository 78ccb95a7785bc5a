/*
 * Lists live classes for the roll-call view and, on tap, plays a class's recording after fetching
 * its current details from the server. Rows come from the list passed to setData or appended with
 * addData. A row whose start status is 4 shows a recording hint and an arrow, and tapping it calls
 * getListenerInfo; tapping any other row only shows a warning toast. getListenerInfo requests
 * page_listenApp with the catalogueId and shows the shared LoadingDialog while the request runs.
 * It starts PlayRecordedActivity with the freshly parsed LivingClass only when the server's status
 * is also 4.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseDianMingFg01StudentAdapter extends RecyclerView.Adapter<CourseDianMingFg01StudentAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<LivingClass> livingClassList;
    /**
     * One dialog is created per adapter and reused by every request. Both the success and the
     * failure callbacks dismiss it.
     */
    LoadingDialog loadingDialog;


    public CourseDianMingFg01StudentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
    }

    public void setData(List<LivingClass> livingClassList) {
        this.livingClassList = livingClassList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so setData must first have supplied a non-null, modifiable
     * list.
     */
    public void addData(List<LivingClass> livingClassList) {
        this.livingClassList.addAll(livingClassList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_dianming_student_fg01_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final LivingClass livingClass = livingClassList.get(position);
        Glide.with(context).load(livingClass.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(livingClass.getFullName());
        if (TextUtils.isEmpty(livingClass.getTitle())) {
            holder.tv_catalog_name.setText("未设课程标题");
        } else {
            holder.tv_catalog_name.setText(livingClass.getTitle());
        }
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the status held in the list is checked here. The status returned by the
                // server is checked again in getListenerInfo before playback starts.
                if (livingClass.getStartStatus() == 4) {
                    getListenerInfo(livingClass,position);
                } else {
                    ToastUtil.showWarn("该直播课没有录播");
                }

            }
        });
        // Status 4 rows append a hint to view the recording after the entry date and show the
        // arrow, and every other status hides the arrow. Both branches set the arrow's visibility,
        // so a recycled row never keeps the previous row's arrow.
        if (livingClass.getStartStatus() == 4) {
            holder.tv_zhibo_person_count.setText(livingClass.getEnterDate() + "　查看录播");
            holder.iv_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zhibo_person_count.setText(livingClass.getEnterDate());
            holder.iv_arrow.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return livingClassList == null ? 0 : livingClassList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_catalog_name;
        TextView tv_zhibo_person_count;
        RelativeLayout rl_container;
        ImageView iv_arrow;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = (CircleImageView) ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            tv_type = (TextView) ButterKnife.findById(view, R.id.tv_type);
            tv_catalog_name = (TextView) ButterKnife.findById(view, R.id.tv_catalog_name);
            tv_zhibo_person_count = (TextView) ButterKnife.findById(view, R.id.tv_zhibo_person_count);
            rl_container = (RelativeLayout) ButterKnife.findById(view, R.id.rl_container);
            iv_arrow = (ImageView) ButterKnife.findById(view, R.id.iv_arrow);
        }
    }
    /**
     * 请求课程详细信息
     */
    private void getListenerInfo(final LivingClass livingClass,final int position) {
        // Query parameters are passed as key-value pairs, one inner array per parameter; here
        // catalogueId is the only one.
        String[][] getValues = {
                {"catalogueId",String.valueOf(livingClass.getCatalogueId())}
        };
        loadingDialog.show();
        BaseClient.get(context, Gloable.page_listenApp, getValues, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // A failed result shows the server's message. A successful one is parsed from its
                // data field into a new LivingClass rather than reusing the row's object.
                if(baseBean.isSuccess()){
                    LivingClass detailLivingClass = J.getEntity(baseBean.getData(),LivingClass.class);

                    // Statuses 0, 2 and 3 only show a warning, 1 does nothing, 4 opens playback,
                    // and any other value does nothing.
                    switch (detailLivingClass.getStartStatus()){
                        case 0:
                            ToastUtil.showWarn("该课程未开始");
                            break;
                        case 1:
                            break;
                        case 2:
                            ToastUtil.showWarn("该课程已结束");
                            break;
                        case 3:
                            ToastUtil.showWarn("该课程无录播课");
                            break;
                        case 4:
                            Intent intent = new Intent(context, PlayRecordedActivity.class);
                            Bundle localBundle = new Bundle();
                            // The whole detail object goes to the player as a Serializable extra
                            // under the key livingClass.
                            localBundle.putSerializable("livingClass", detailLivingClass);
                            intent.putExtras(localBundle);
                            context.startActivity(intent);
                            break;
                    }
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Dismissing here as well as on success ensures a network failure does not leave
                // the dialog on screen.
                loadingDialog.dismiss();
                T.show("查询听课信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

}
