/*
 * Shows the LocalMedia list given to setList as cells and, while it holds fewer than selectMax
 * items, adds an "add" cell as the last position. The item count and the view type both derive
 * from list.size(), so that position always equals the list size. The add cell and the video cells
 * share one layout and are recycled into each other, so every bind sets the delete mark's
 * visibility and replaces the click handler the cell needs. A delete tap uses the cell's live
 * position, removes the item and notifies the removal, a possible reappearing add cell, and the
 * shifted range.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the videos picked or recorded for an answer or homework, each shown by a frame of the
 * video, with an "add" cell after them while fewer than nine (the picker's limit) are picked.
 * The add cell calls onAddVideoClickListener; a video's delete mark removes it from the list the
 * caller passed to setList (the caller's list shrinks too), and tapping a video reports its
 * position.
 */
public class VideoRvAdapterLv1 extends RecyclerView.Adapter<VideoRvAdapterLv1.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    Context context;
    LayoutInflater inflater;
    List<LocalMedia> list = new ArrayList<>();
    /**
     * List size at which the add cell is no longer offered.
     */
    static final int selectMax = 9;
    onAddVideoClickListener mOnAddVideoClickListener;
    OnItemClickListener mItemClickListener;

    public VideoRvAdapterLv1(Context context, onAddVideoClickListener mOnAddVideoClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mOnAddVideoClickListener = mOnAddVideoClickListener;
    }


    /**
     * Keeps the caller's list: deletions made here change it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 5 videos there are 6 cells and the add cell is at position 5. With 9 there are 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Once the list is full, no position equals list.size(), so no cell becomes the add cell.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The duration label stays hidden for every cell.
        holder.tv_duration.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.fiv.setImageResource(R.drawable.icon_add_video_gv);
            // Kept INVISIBLE, so this cell takes no taps on the delete mark, and any delete
            // handler left from a recycled video cell never runs.
            holder.ll_del.setVisibility(View.INVISIBLE);
            // Overwrites a video click handler left on a recycled cell.
            holder.fiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddVideoClickListener != null) {
                        mOnAddVideoClickListener.onAddVideoClick();
                    }
                }
            });
            return;
        }
        holder.ll_del.setVisibility(View.VISIBLE);
        holder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taken when tapped, because earlier deletions may have moved this cell since it
                // was bound.
                int index = holder.getAdapterPosition();
                // Ignores a cell with no position yet and any index that is not a video, such as
                // the add cell's.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Going from 9 videos to 8 brings back the add cell at position 8, and the
                    // RecyclerView must be told of the insertion.
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    // Rebinds the removed index through the add cell. Deleting index 0 of 3 leaves
                    // 2 videos, so the count is 2 + 1 - 0 = 3, covering positions 0 to 2.
                    notifyItemRangeChanged(index, list.size() + 1 - index);
                }
            }
        });
        LocalMedia media = list.get(position);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6);
        // Glide is given the local file path of the video and draws the picture it decodes from
        // it.
        Glide.with(holder.itemView.getContext()).load(shownPath(media)).apply(options).into(holder.fiv);
        holder.fiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the position at tap time, which stays right after deletions.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * The compressed copy when there is one, else the original file.
     */
    static String shownPath(LocalMedia media) {
        // null or "" both count as empty, and the original path is used then.
        return TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View itemView) {
            super(itemView);
            fiv = ButterKnife.findById(itemView, R.id.fiv);
            ll_del = ButterKnife.findById(itemView, R.id.ll_del);
            tv_duration = ButterKnife.findById(itemView, R.id.tv_duration);
        }
    }

    public interface onAddVideoClickListener {
        void onAddVideoClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
