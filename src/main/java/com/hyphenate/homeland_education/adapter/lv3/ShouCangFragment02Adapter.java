/*
 * Lists the user's saved resources in a RecyclerView, each row showing the resource name, the save
 * time, the creator name and a centre-cropped avatar. Tapping a row opens PlayWeiKeActivity with
 * the item's resId as the "resourceId" extra. Tapping the collect area asks for confirmation, then
 * un-saves the item. Removal finds the row by resId, drops it from the shared list and redraws
 * before calling the server through BaseClient.get, and restoreItem puts it back when the call
 * fails or the reply is not a success. Every change to the list ends in notifyDataSetChanged, so
 * all rows are rebound each time.
 */
package com.hyphenate.homeland_education.adapter.lv3;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyShouCangLv3;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShouCangFragment02Adapter extends RecyclerView.Adapter<ShouCangFragment02Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Backing list read and changed by every method. setData installs the caller's own list object
     * without copying, so later removals and restores also change that list.
     */
    List<MyShouCangLv3> myShouCangLv3s;
    LoadingDialog mLoadingDialog;
    /**
     * Built once in the constructor with centerCrop and reused by every avatar load in
     * onBindViewHolder.
     */
    RequestOptions requestOptions;

    public void setData(List<MyShouCangLv3> datas) {
        this.myShouCangLv3s = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently installed rather than replacing it, then rebinds every row.
     */
    public void addData(List<MyShouCangLv3> datas) {
        myShouCangLv3s.addAll(datas);
        notifyDataSetChanged();
    }

    public ShouCangFragment02Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mLoadingDialog = new LoadingDialog(context);
        // Starts as an empty list so that addData and getItemCount work before setData is ever
        // called.
        myShouCangLv3s = new ArrayList<>();
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shoucang_fragment02_list_adapter_item_lv1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The item is captured as final so both click listeners below act on this row's data, not
        // on whatever sits at this position later.
        final MyShouCangLv3 myShouCangLv3 = myShouCangLv3s.get(position);
        holder.tv_title.setText(myShouCangLv3.getResName());
        holder.tv_create_time.setText(myShouCangLv3.getCollectDT());
        // Each bind sets a new listener, which replaces the one a recycled holder carried for its
        // previous row.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayWeiKeActivity.class);
                intent.putExtra("resourceId", myShouCangLv3.getResId());
                context.startActivity(intent);
            }
        });
        holder.tv_teacher_name.setText(myShouCangLv3.getCreateUserText());
        Glide.with(context).load(myShouCangLv3.getHeadImg()).apply(requestOptions).into(holder.iv_teacher_image);
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // module_delCollection finds the row again by resId, because this position was
                // fixed at bind time and earlier removals may have shifted the list.
                showConfirmDialog(myShouCangLv3.getResId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against setData(null); a null list shows no rows.
        return myShouCangLv3s == null ? 0 : myShouCangLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        TextView tv_create_time;
        LinearLayout ll_container;
        LinearLayout ll_collect;
        CircleImageView iv_teacher_image;
        TextView tv_teacher_name;

        public ViewHolder(View view) {
            super(view);

            iv_image = (ImageView) ButterKnife.findById(view, R.id.iv_image);
            tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            tv_create_time = (TextView) ButterKnife.findById(view, R.id.tv_create_time);
            ll_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_container);
            ll_collect = (LinearLayout) ButterKnife.findById(view, R.id.ll_collect);
            iv_teacher_image = (CircleImageView) ButterKnife.findById(view, R.id.iv_teacher_image);
            tv_teacher_name = (TextView) ButterKnife.findById(view, R.id.tv_teacher_name);
        }
    }

    /**
     * Only the positive button has a callback, so choosing the negative one changes neither the
     * list nor the server.
     */
    private void showConfirmDialog(final int resourceId, final int position) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认取消收藏该资源吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        module_delCollection(resourceId, position);
                    }
                })
                .show();
    }

    private void module_delCollection(final int resourceId, int position) {
        // The only request parameter is the resource id as a decimal string; for example, 42 is
        // sent as "42".
        final String[][] paramsArr = {{"resourceId", String.valueOf(resourceId)}};
        // The row is removed and the list redrawn before the request is sent, so it disappears at
        // once. Both failure paths below put it back and show a message.
        int index = -1;
        for (int i = 0; i < myShouCangLv3s.size(); i++) {
            if (myShouCangLv3s.get(i).getResId() == resourceId) {
                index = i;
                break;
            }
        }
        // If no row carries this resId any more, for example after a second confirmation, nothing
        // is removed and no request is sent.
        if (index < 0)
            return;
        final int removedIndex = index;
        // The index and item are kept in finals so the async callbacks can restore the row. For
        // example, with ids [7, 9, 12], confirming 9 gives index 1 and leaves [7, 12].
        final MyShouCangLv3 removed = myShouCangLv3s.remove(index);
        notifyDataSetChanged();
        BaseClient.get(context, Gloable.module_delCollection, paramsArr, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean b) {
                // A reply that arrives but reports failure is handled like a failed request. On a
                // success reply nothing more is done, because the row is already gone.
                if (!b.isSuccess()) {
                    T.show(b.getMsg());
                    restoreItem(removedIndex, removed);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("取消收藏失败");
                restoreItem(removedIndex, removed);
            }

            // Cached responses are ignored; only the live reply decides whether the row comes
            // back.
            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

    /**
     * Reinserts at the old index, clamped to the current size so that add cannot go past the end.
     * For example, after 9 is removed from index 1 of [7, 9, 12], the restore inserts at min(1, 2)
     * = 1, giving [7, 9, 12] again; if the list had meanwhile become [7], it inserts at min(1, 1)
     * = 1, the end.
     */
    private void restoreItem(int index, MyShouCangLv3 item) {
        myShouCangLv3s.add(Math.min(index, myShouCangLv3s.size()), item);
        notifyDataSetChanged();
    }

}
