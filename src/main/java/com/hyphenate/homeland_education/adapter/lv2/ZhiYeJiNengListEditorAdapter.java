/*
 * Always shows one more cell than the list holds, and the last position is the add cell.
 * onBindViewHolder tells the two kinds apart by comparing the position with the list size. Cells
 * are recycled between the kinds, so each branch resets the picture, the status text, the delete
 * mark's visibility and the click handlers. A delete tap uses the live position, removes the item,
 * refreshes every cell and then calls onDelete. The full refresh also rebinds the add cell with
 * its new position.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZiZhiInfo;

import java.util.List;

/**
 * Editable list of a teacher's vocational skill certificates, with an "add" cell at the end. The
 * add cell reports its position through onClick; a certificate's delete mark removes it from the
 * list given to setData and reports the position and the list. addOneData appends to that same
 * list, so the caller's list follows both changes.
 */
public class ZhiYeJiNengListEditorAdapter extends RecyclerView.Adapter<ZhiYeJiNengListEditorAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData, which shows only the add cell.
     */
    List<ZiZhiInfo> ziZhiInfoList;
    OnClickListener listener;

    public ZhiYeJiNengListEditorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list (which must not be null): deletions and additions change it.
     */
    public void setData(List<ZiZhiInfo> ziZhiInfoList) {
        this.ziZhiInfoList = ziZhiInfoList;
        notifyDataSetChanged();
    }

    /**
     * Needs a list from setData first, since it adds to that list directly.
     */
    public void addOneData(ZiZhiInfo ziZhiInfo) {
        ziZhiInfoList.add(ziZhiInfo);
        // Refreshing everything moves the add cell one step right and rebinds it with its new
        // position.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zhiye_jineng_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null list gives one cell at position 0, and it is the add cell.
        if (ziZhiInfoList == null || position == ziZhiInfoList.size()) {
            holder.iv_img.setImageResource(R.drawable.icon_add_picture_gv);
            holder.tv_status.setText("添加证书");
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position captured at bind time, which equals the list size
                        // then. With 3 certificates it reports 3.
                        listener.onClick(position);
                    }
                }
            });
            return;
        }
        ZiZhiInfo info = ziZhiInfoList.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_4_3)
                .error(R.drawable.placeholder_4_3).centerInside();
        Glide.with(holder.itemView.getContext()).load(info.getProtcol()).apply(options).into(holder.iv_img);
        holder.tv_status.setText(ZhiYeJiNengListAdapter.statusText(info.getProtcolStatus()));
        // Clears the add handler a recycled add cell would otherwise keep, so tapping a
        // certificate picture does nothing.
        holder.iv_img.setOnClickListener(null);
        holder.iv_delete.setVisibility(View.VISIBLE);
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, because positions shift after earlier deletions.
                int current = holder.getAdapterPosition();
                // Ignores a cell with no position, and any index past the list.
                if (current == RecyclerView.NO_POSITION || current >= ziZhiInfoList.size()) {
                    return;
                }
                ziZhiInfoList.remove(current);
                // Rebinds every cell, so the add cell's captured position becomes the new list
                // size.
                notifyDataSetChanged();
                if (listener != null) {
                    // Gets the removed index and the same, already shorter list. Deleting index 1
                    // of 3 calls onDelete(1, list of 2), and the add cell moves to position 2.
                    listener.onDelete(current, ziZhiInfoList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add cell; an empty or null list still shows it.
        return ziZhiInfoList == null ? 1 : ziZhiInfoList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        ImageView iv_delete;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            iv_delete = ButterKnife.findById(itemView, R.id.iv_delete);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
        }
    }

    public interface OnClickListener {
        /**
         * The add cell was tapped.
         */
        void onClick(int position);

        void onDelete(int position, List<ZiZhiInfo> ziZhiInfoList);
    }
}
