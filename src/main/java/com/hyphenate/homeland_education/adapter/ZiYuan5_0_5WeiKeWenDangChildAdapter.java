/*
 * Binds the knowledge-point groups (ZiYuan.RowsChild) of one school. Each row shows the group's
 * item code text, a "more" link and a nested list of its resources. resourceType, fixed at
 * construction, picks how the nested list is shown: 1 gives a two-column grid of
 * XueTangTinyTAdapter items, 0 gives a vertical XueTangDocuTAdapter list with dividers, and any
 * other value sets no nested adapter. The "more" link opens MorePlatFormWeiKeActivity for type 1
 * and MorePlatFormWenDangActivity otherwise. It passes the knowledge point id along with the
 * XueDuanId and TagId stored through setXueDuanIdAndTagId.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZiYuan;
import com.hyphenate.homeland_education.ui.MorePlatFormWeiKeActivity;
import com.hyphenate.homeland_education.ui.MorePlatFormWenDangActivity;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ZiYuan5_0_5WeiKeWenDangChildAdapter extends RecyclerView.Adapter<ZiYuan5_0_5WeiKeWenDangChildAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ZiYuan.RowsChild> rowsChildList;
    String XueDuanId;
    String TagId;
    /**
     * The only constructor overwrites this initial value, so the type always comes from the
     * caller.
     */
    int resourceType = 1;

    public ZiYuan5_0_5WeiKeWenDangChildAdapter(Context context, int resourceType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resourceType = resourceType;
    }

    /**
     * The fields are read when the "more" link is clicked, so ids set after binding still reach
     * the started activity.
     */
    public void setXueDuanIdAndTagId(String xueDuanId, String tagId) {
        XueDuanId = xueDuanId;
        TagId = tagId;
    }

    /**
     * Keeps the caller's list and redraws all rows. A null list shows no rows.
     */
    public void setData(List<ZiYuan.RowsChild> rowsChildList) {
        this.rowsChildList = rowsChildList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_5_0_5_weikewendang_child_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZiYuan.RowsChild rowsChild = rowsChildList.get(position);

        // The two type checks are independent. For a type other than 0 or 1, neither branch runs
        // and the recycled RecyclerView keeps whatever adapter it already had, or none.
        if (resourceType == 1) {
            final XueTangTinyTAdapter adapter5 = new XueTangTinyTAdapter(context, false);
            // Two grid columns for resource type 1.
            holder.recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
            holder.recyclerview.setAdapter(adapter5);
            adapter5.setData(rowsChild.getResource());
        }

        if (resourceType == 0) {
            final XueTangDocuTAdapter adapter5 = new XueTangDocuTAdapter(context, false);
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerview.setAdapter(adapter5);
            // The divider is added once per holder and remembered in holder.itemDecoration. Adding
            // it on every bind would stack another size-10 divider each time the holder is reused.
            if (holder.itemDecoration == null) {
                HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                        .drawable(R.drawable.custom_divider)
                        .size(10)
                        .build();
                holder.recyclerview.addItemDecoration(itemDecoration);
                holder.itemDecoration = itemDecoration;
            }
            adapter5.setData(rowsChild.getResource());
        }
        holder.tv_name.setText(rowsChild.getItemCodeText());
        // Replaced on every bind so it captures this row's rowsChild. The branch tests only
        // resourceType == 1, so type 0 and any other value open the document screen.
        holder.tv_more_weike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resourceType == 1) {
                    Intent intent = new Intent(context, MorePlatFormWeiKeActivity.class);
                    intent.putExtra("knowPointId", rowsChild.getKnowPointId());
                    intent.putExtra("XueDuanId", XueDuanId);
                    intent.putExtra("TagId", TagId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MorePlatFormWenDangActivity.class);
                    intent.putExtra("knowPointId", rowsChild.getKnowPointId());
                    intent.putExtra("XueDuanId", XueDuanId);
                    intent.putExtra("TagId", TagId);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rowsChildList == null ? 0 : rowsChildList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_more_weike;
        RecyclerView recyclerview;
        /**
         * Null until the holder's first type-0 bind, which sets it so the divider decoration is
         * added at most once per holder.
         */
        HorizontalDividerItemDecoration itemDecoration;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_more_weike = ButterKnife.findById(itemView, R.id.tv_more_weike);
            recyclerview = ButterKnife.findById(itemView, R.id.recyclerview);
        }
    }
}
