/*
 * Lists LivingClass records as rows with avatar, name, title and entry date, and marks rows whose
 * startStatus is 4 with a "查看录播" (view recording) suffix and an arrow. Tapping such a row calls
 * getListenerInfo, which asks the server for the class by catalogueId through BaseClient, shows a
 * LoadingDialog while waiting, and opens PlayRecordedActivity only if the fresh record has status
 * 4. Tapping a row with any other status shows a warning toast saying the live class has no
 * recording. setData replaces the list and addData appends to it.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

public class ZhiBoDianMingAdapter extends RecyclerView.Adapter<ZhiBoDianMingAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData; getItemCount counts that as empty, and addData needs a list that has
     * already been set.
     */
    List<LivingClass> livingClasses;
    /**
     * Created once per adapter and reused for every request made by getListenerInfo.
     */
    LoadingDialog loadingDialog;

    public ZhiBoDianMingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
    }

    public void setData(List<LivingClass> list) {
        livingClasses = list;
        notifyDataSetChanged();
    }

    public void addData(List<LivingClass> list) {
        livingClasses.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.zhibo_dianming_adapter_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final LivingClass livingClass = livingClasses.get(position);
        Glide.with(context).load(livingClass.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(livingClass.getFullName());
        holder.tv_catalog_name.setText(livingClass.getTitle());

        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice uses the status held in the list item; the server is queried only
                // when that status is 4.
                if (livingClass.getStartStatus() == 4) {
                    getListenerInfo(livingClass, position);
                } else {
                    ToastUtil.showWarn("该直播课没有录播");
                }
            }
        });

        if (livingClass.getStartStatus() == 4) {
            holder.tv_join_time.setText(livingClass.getEnterDate() + "　查看录播");
            holder.iv_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.tv_join_time.setText(livingClass.getEnterDate());
            holder.iv_arrow.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return livingClasses == null ? 0 : livingClasses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_catalog_name;
        TextView tv_join_time;
        ImageView iv_arrow;

        RelativeLayout rl_container;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_head = (CircleImageView) ButterKnife.findById(itemView, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
            tv_type = (TextView) ButterKnife.findById(itemView, R.id.tv_type);
            tv_catalog_name = (TextView) ButterKnife.findById(itemView, R.id.tv_catalog_name);
            tv_join_time = (TextView) ButterKnife.findById(itemView, R.id.tv_join_time);
            rl_container = (RelativeLayout) ButterKnife.findById(itemView, R.id.rl_container);
            iv_arrow = (ImageView) ButterKnife.findById(itemView, R.id.iv_arrow);
        }
    }

    /**
     * 获取听课信息
     */
    private void getListenerInfo(final LivingClass livingClass, int position) {
        // BaseClient takes parameters as name/value pairs, one inner array per pair; here the
        // single pair is catalogueId.
        String[][] params = new String[1][];
        params[0] = new String[]{"catalogueId", String.valueOf(livingClass.getCatalogueId())};
        loadingDialog.show();
        BaseClient.get(context, Gloable.page_listenApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // A reply whose success flag is false shows the server's message instead of
                // acting.
                if (baseBean.isSuccess()) {
                    // The status is read from the server's copy of the class, not from the tapped
                    // item, so a recording opens only if the server also reports 4, and that copy
                    // is what PlayRecordedActivity receives.
                    LivingClass livingClass1 = J.getEntity(baseBean.getData(), LivingClass.class);
                    int state = livingClass1.getStartStatus();
                    // States 0, 2 and 3 warn that the class has not started, has ended or has
                    // concluded; state 1 does nothing.
                    if (state == 0) {
                        ToastUtil.showWarn("该课程未开始");
                    } else if (state == 1) {
                        // 进行中，不做处理
                    } else if (state == 2) {
                        ToastUtil.showWarn("该课程已结束");
                    } else if (state == 3) {
                        ToastUtil.showWarn("该课程已结课");
                    } else if (state == 4) {
                        Intent intent = new Intent(context, PlayRecordedActivity.class);
                        Bundle bundle = new Bundle();
                        // Sent as a Serializable extra under the key "livingClass", which
                        // PlayRecordedActivity reads back from the bundle.
                        bundle.putSerializable("livingClass", livingClass1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // The dialog is dismissed on failure as well as on success, so it does not stay on
                // screen after the request ends; the toast reports that querying the listening
                // info failed.
                loadingDialog.dismiss();

                T.show("查询听课信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
}
