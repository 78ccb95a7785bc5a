/*
 * Lists saved documents in a RecyclerView, each row showing the title, the save time, the creator
 * name and avatar, and a file-type icon chosen from a file extension. Two click listeners are set
 * on the row container; the second replaces the first, so a tap opens DocumentOpenActivityLv1 with
 * the item's resId. Tapping the collect area asks for confirmation, removes the row by resId at
 * once, and calls BaseClient.get. If that request fails or the reply is not a success, restoreItem
 * puts the row back. The list is not created in the constructor, so it stays null until setData
 * supplies one.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.WenZhangDetailActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShouCangFragment04Adapter extends RecyclerView.Adapter<ShouCangFragment04Adapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as zero rows, and addData depends on
     * setData having run first.
     */
    List<MyShouCangLv3> myShouCangLv3s;
    Context context;
    LayoutInflater inflater;
    /**
     * Centre-crop options used only for placing removed rows back in view; the avatar load below
     * does not apply them.
     */
    RequestOptions requestOptions;

    public ShouCangFragment04Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    public void setData(List<MyShouCangLv3> datas) {
        // Stores the caller's list itself, so deletions and restores made here also appear in that
        // list.
        this.myShouCangLv3s = datas;
        notifyDataSetChanged();
    }

    public void addData(List<MyShouCangLv3> datas) {
        // Appends in place to the list that setData installed, then rebinds every row.
        myShouCangLv3s.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shoucang_fragment04_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Captured as final for the click listeners, so they use this row's item rather than a
        // later occupant of the position.
        final MyShouCangLv3 myShouCangLv3 = myShouCangLv3s.get(position);
        holder.tv_title.setText(myShouCangLv3.getResName());
        holder.tv_time.setText(myShouCangLv3.getCollectDT());
        // A view keeps a single click listener, so this one is replaced by the listener set a few
        // lines below.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WenZhangDetailActivity.class);
                intent.putExtra("resourceId", myShouCangLv3.getResId());
                context.startActivity(intent);
            }
        });
        holder.tv_teacher_name.setText(myShouCangLv3.getCreateUserText());
        // Loaded without requestOptions, so the centre-crop setting is not applied to this avatar.
        Glide.with(context).load(myShouCangLv3.getHeadImg()).into(holder.iv_teacher_image);

        // This listener is the one in effect: a tap on the row opens DocumentOpenActivityLv1 with
        // the "resourceId" extra.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DocumentOpenActivityLv1.class);
                intent.putExtra("resourceId", myShouCangLv3.getResId());
                context.startActivity(intent);
            }
        });

        // The path is always empty here, so the type icon is never set
        String PathExtension = "";
        if (!TextUtils.isEmpty(PathExtension)) {
            // The suffix is the text after the last dot. "notes.docx" gives "docx"; with no dot,
            // lastIndexOf returns -1, so "readme" stays "readme".
            String suffix = PathExtension.substring(PathExtension.lastIndexOf(".") + 1);
            // Comparisons are case-sensitive, so "PDF" matches nothing, and a suffix outside this
            // chain leaves iv_type unchanged.
            if (suffix.equals("doc") || suffix.equals("docx")) {
                holder.iv_type.setImageResource(R.drawable.ic_word);
            } else if (suffix.equals("doc") || suffix.equals("docx")) {
                holder.iv_type.setImageResource(R.drawable.ic_word);
            } else if (suffix.equals("ppt") || suffix.equals("pptx")) {
                holder.iv_type.setImageResource(R.drawable.ic_ppt);
            } else if (suffix.equals("xls") || suffix.equals("xlsx")) {
                holder.iv_type.setImageResource(R.drawable.ic_excel);
            } else if (suffix.equals("txt")) {
                holder.iv_type.setImageResource(R.drawable.ic_txt);
            } else if (suffix.equals("pdf")) {
                holder.iv_type.setImageResource(R.drawable.ic_pdf);
            } else if (suffix.equals("wps")) {
                holder.iv_type.setImageResource(R.drawable.ic_wps);
            } else if (suffix.equals("et")) {
                holder.iv_type.setImageResource(R.drawable.ic_et);
            } else if (suffix.equals("dps")) {
                holder.iv_type.setImageResource(R.drawable.ic_dps);
            }
        }

        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is found again by resId at removal time, since this bind-time position
                // can be stale after earlier deletions.
                showConfirmDialog(myShouCangLv3.getResId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData(null), counts as zero rows.
        return myShouCangLv3s == null ? 0 : myShouCangLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_container;
        ImageView iv_type;
        CircleImageView iv_teacher_image;
        TextView tv_teacher_name;
        TextView tv_time;
        TextView tv_title;
        LinearLayout ll_collect;

        public ViewHolder(View view) {
            super(view);

            ll_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_container);
            iv_type = (ImageView) ButterKnife.findById(view, R.id.iv_type);
            iv_teacher_image = (CircleImageView) ButterKnife.findById(view, R.id.iv_teacher_image);
            tv_teacher_name = (TextView) ButterKnife.findById(view, R.id.tv_teacher_name);
            tv_time = (TextView) ButterKnife.findById(view, R.id.tv_time);
            tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            ll_collect = (LinearLayout) ButterKnife.findById(view, R.id.ll_collect);
        }
    }

    /**
     * Only the positive button triggers removal; the negative button has no callback here.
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

    /**
     * The index is clamped to the current size. For example, restoring at index 3 into a list of 2
     * items inserts at min(3, 2) = 2, the end, so add never goes past the list's end.
     */
    private void restoreItem(int position, MyShouCangLv3 item) {
        myShouCangLv3s.add(Math.min(position, myShouCangLv3s.size()), item);
        notifyDataSetChanged();
    }

    private void module_delCollection(final int resourceId, final int position) {
        // The single request parameter is the resource id as a decimal string; 27 is sent as "27".
        final String[][] paramsArr = {{"resourceId", String.valueOf(resourceId)}};
        // The row is dropped before the request is made and redrawn immediately. On failure, or on
        // a reply that is not a success, it is put back and a message appears.
        int index = -1;
        for (int i = 0; i < myShouCangLv3s.size(); i++) {
            if (myShouCangLv3s.get(i).getResId() == resourceId) {
                index = i;
                break;
            }
        }
        // No row with this resId, for example after an earlier confirmation already removed it,
        // means no request and no change.
        if (index < 0)
            return;
        final int removedIndex = index;
        // The index and item are held in finals for the callbacks. For example, with ids [2, 6,
        // 9], deleting 9 removes index 2 and leaves [2, 6].
        final MyShouCangLv3 removed = myShouCangLv3s.remove(index);
        notifyDataSetChanged();
        BaseClient.get(context, Gloable.module_delCollection, paramsArr, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean b) {
                // A reply that reports failure is treated like a failed request. A success reply
                // leaves things as they are, since the row is already removed.
                if (!b.isSuccess()) {
                    restoreItem(removedIndex, removed);
                    T.show(b.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                restoreItem(removedIndex, removed);
                T.show("取消收藏失败");
            }

            // Cached replies are ignored; only the live response can bring the row back.
            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

}
