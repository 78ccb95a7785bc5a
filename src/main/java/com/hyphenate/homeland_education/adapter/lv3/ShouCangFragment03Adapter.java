/*
 * Shows saved articles in a RecyclerView; each row gets the title, the save time, the creator
 * name, a centre-cropped creator avatar and a resource image. Tapping a row opens
 * WenZhangDetailActivity with the item's resId. Tapping the collect area shows a confirmation
 * dialog, then un-saves the item. The delete path uses indexOfResource to locate the row, removes
 * it and redraws at once, then calls BaseClient.get; if that request fails or the reply is not a
 * success, restoreItem reinserts the row at its old place.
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
import com.hyphenate.homeland_education.ui.lv3.WenZhangDetailActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShouCangFragment03Adapter extends RecyclerView.Adapter<ShouCangFragment03Adapter.ViewHolder> {

    Context context;
    LoadingDialog loadingDialog;
    LayoutInflater inflater;
    /**
     * Shared by binding, counting and deletion. setData stores the given list itself, not a copy,
     * so removals here also change the caller's list.
     */
    List<MyShouCangLv3> myShouCangLv3s;
    /**
     * Centre-crop options created once and applied to both image loads in every bind.
     */
    RequestOptions requestOptions;

    public void setData(List<MyShouCangLv3> datas) {
        this.myShouCangLv3s = datas;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, then redraws every row.
     */
    public void addData(List<MyShouCangLv3> datas) {
        myShouCangLv3s.addAll(datas);
        notifyDataSetChanged();
    }

    public ShouCangFragment03Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
        // An empty list from the start keeps addData and getItemCount usable before any setData
        // call.
        myShouCangLv3s = new ArrayList<>();
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shoucang_fragment03_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Captured as final so the click listeners keep this row's item even after the list
        // shifts.
        final MyShouCangLv3 myShouCangLv3 = myShouCangLv3s.get(position);
        holder.tv_title.setText(myShouCangLv3.getResName());
        holder.tv_time.setText(myShouCangLv3.getCollectDT());
        // Setting a listener on each bind replaces the one left by the row this recycled holder
        // showed before.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WenZhangDetailActivity.class);
                intent.putExtra("resourceId", myShouCangLv3.getResId());
                context.startActivity(intent);
            }
        });
        holder.tv_teacher_name.setText(myShouCangLv3.getCreateUserText());
        Glide.with(context).load(myShouCangLv3.getHeadImg()).apply(requestOptions).into(holder.iv_teacher_image);
        // The avatar comes from getHeadImg and the larger picture from getResImg, both through the
        // same centre-crop options.
        Glide.with(context).load(myShouCangLv3.getResImg()).apply(requestOptions).into(holder.iv_student);
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is found again by resId when removed, because this bind-time position
                // can be stale after earlier deletions.
                showConfirmDialog(myShouCangLv3.getResId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setData(null) counts as zero rows.
        return myShouCangLv3s == null ? 0 : myShouCangLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        RoundedImageView iv_student;
        LinearLayout ll_container;
        LinearLayout ll_collect;
        CircleImageView iv_teacher_image;
        TextView tv_teacher_name;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            tv_time = (TextView) ButterKnife.findById(view, R.id.tv_time);
            iv_student = (RoundedImageView) ButterKnife.findById(view, R.id.iv_student);
            ll_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_container);
            ll_collect = (LinearLayout) ButterKnife.findById(view, R.id.ll_collect);
            iv_teacher_image = (CircleImageView) ButterKnife.findById(view, R.id.iv_teacher_image);
            tv_teacher_name = (TextView) ButterKnife.findById(view, R.id.tv_teacher_name);
        }
    }

    /**
     * Nothing happens unless the positive button is chosen, because only that button has a
     * callback.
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
        // One key/value pair, with resourceId as its decimal string form; for example, 15 becomes
        // "15".
        final String[][] paramsArr = {{"resourceId", String.valueOf(resourceId)}};
        // The item leaves the list before the server is asked. If the request fails, the row is
        // put back and a message is shown.
        final int index = indexOfResource(resourceId);
        // A result of -1 means the row is already gone, so no request is sent and nothing needs
        // restoring.
        if (index < 0)
            return;
        // index is final, so the callbacks below can reinsert the removed item there. For example,
        // with ids [4, 8, 15], deleting 8 removes index 1 and leaves [4, 15].
        final MyShouCangLv3 removed = myShouCangLv3s.remove(index);
        notifyDataSetChanged();
        BaseClient.get(context, Gloable.module_delCollection, paramsArr, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean b) {
                // A reply that reports failure restores the row just as a failed request does; a
                // success reply needs no action, because the row is already removed.
                if (!b.isSuccess()) {
                    restoreItem(index, removed);
                    T.show(b.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                restoreItem(index, removed);
                T.show("取消收藏失败");
            }

            // Cached replies are not used to decide anything here.
            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

    /**
     * Linear scan that returns the first index whose resId matches, or -1. With ids [3, 5, 5] and
     * resourceId 5 it returns 1, so only the first duplicate is removed.
     */
    private int indexOfResource(int resourceId) {
        for (int i = 0; i < myShouCangLv3s.size(); i++) {
            if (myShouCangLv3s.get(i).getResId() == resourceId)
                return i;
        }
        return -1;
    }

    /**
     * The insert point is clamped to the current size. For example, restoring at index 2 into a
     * list that now holds 1 item inserts at min(2, 1) = 1, the end, instead of past it.
     */
    private void restoreItem(int index, MyShouCangLv3 item) {
        myShouCangLv3s.add(Math.min(index, myShouCangLv3s.size()), item);
        notifyDataSetChanged();
    }

}
