/*
 * Shows MuLuShu entries as a single-choice row of text chips, with an optional fixed 全部 entry in
 * front that stands for no filter. The caller supplies the entries through setData and may move
 * the highlight with setSelectedPosition. A tap moves the highlight itself and then reports the
 * chosen bean to the registered listener. Selection is held as one adapter position in
 * selectedPosition, so when the extra entry is shown, every list index is shifted by one against
 * its row position.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;

import java.util.List;

public class ZiYuanFilterGradeAdapter extends RecyclerView.Adapter<ZiYuanFilterGradeAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<MuLuShu> indexTreeList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Takes an adapter position, not a list index: with isShowAll set, 0 highlights the 全部 row and
     * list item k sits at k + 1. The full refresh redraws both the old and the new highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, the first row. setData does not reset it, so a new list keeps the previously
     * highlighted position.
     */
    public int selectedPosition = 0;
    /**
     * Fixed at construction. When true, one extra leading row exists and every list lookup uses i
     * - 1.
     */
    boolean isShowAll;

    public ZiYuanFilterGradeAdapter(Context context, boolean isShowAll) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isShowAll = isShowAll;
    }

    public void setData(List<MuLuShu> indexTreeList) {
        this.indexTreeList = indexTreeList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.ziyuan_filter_adapter_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // Re-evaluated on every bind, which is why each selection change calls
        // notifyDataSetChanged: rows recycled from an earlier highlight get restyled.
        if (i == selectedPosition) {
            viewHolder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_checked);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_unchecked);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }

        if (isShowAll) {
            if (i == 0) {
                viewHolder.tv_name.setText("全部");
            } else {
                viewHolder.tv_name.setText(indexTreeList.get(i - 1).getText());
            }
        } else {
            viewHolder.tv_name.setText(indexTreeList.get(i).getText());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured i stays valid because the full refresh rebinds each row and
                // installs a new listener with its current position.
                selectedPosition = i;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    if (isShowAll) {
                        if (i == 0) {
                            // The 全部 row has no bean, so the listener receives null. Its position
                            // 0 is also what the first real entry reports below.
                            mOnItemClickListener.onItemClick(view, null, 0);
                        } else {
                            // Converts the row back to a list index: with three entries there are
                            // four rows, and tapping row 2 reports the entry at index 1 with
                            // position 1.
                            mOnItemClickListener.onItemClick(view, indexTreeList.get(i - 1), i - 1);
                        }
                    } else {
                        mOnItemClickListener.onItemClick(view, indexTreeList.get(i), i);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            // A null list yields no rows at all, so the 全部 entry appears only once setData has
            // passed a list. An empty list gives just that one row.
            return indexTreeList == null ? 0 : indexTreeList.size() + 1;
        } else {
            return indexTreeList == null ? 0 : indexTreeList.size();
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MuLuShu bean, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            // Looks the label up once per created row, so binding does not search the view tree
            // again.
            tv_name = ((TextView) ButterKnife.findById(view, R.id.tv_name));
        }
    }
}
