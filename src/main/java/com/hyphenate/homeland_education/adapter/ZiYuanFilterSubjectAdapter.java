/*
 * Shows MuLuShu entries as a single-choice chip list, with an optional leading 全部 row that means
 * no particular entry. Each new list from setData resets the highlight to the first row. Taps move
 * the highlight and hand the listener the chosen bean, or null for 全部. The highlight is one
 * adapter position, so with the extra row on, list index k sits at row k + 1.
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

public class ZiYuanFilterSubjectAdapter extends RecyclerView.Adapter<ZiYuanFilterSubjectAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<MuLuShu> indexTreeList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Takes a row position, which includes the 全部 row when isShowAll is set.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int selectedPosition = 0;
    /**
     * Fixed at construction. It decides both the extra row in getItemCount and the i - 1 offset
     * used in binding and clicks.
     */
    boolean isShowAll;

    public ZiYuanFilterSubjectAdapter(Context context, boolean isShowAll) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isShowAll = isShowAll;
    }

    public void setData(List<MuLuShu> indexTreeList) {
        this.indexTreeList = indexTreeList;
        // Resetting here keeps the highlight from pointing past a shorter new list. With isShowAll
        // on, row 0 is the 全部 entry, so a new list starts unfiltered.
        selectedPosition = 0;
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
        // Compared against the row position and restyled in both branches, so recycled rows never
        // keep an old highlight.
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
                // Row i maps to list index i - 1; for example, row 1 shows the first entry.
                viewHolder.tv_name.setText(indexTreeList.get(i - 1).getText());
            }
        } else {
            viewHolder.tv_name.setText(indexTreeList.get(i).getText());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Valid because the refresh rebinds all rows, giving each a listener with its
                // current position.
                selectedPosition = i;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    if (isShowAll) {
                        if (i == 0) {
                            // Only the bean is reported, so the listener tells the 全部 choice apart
                            // by the null.
                            mOnItemClickListener.onItemClick(view, null);
                        } else {
                            mOnItemClickListener.onItemClick(view, indexTreeList.get(i - 1));
                        }
                    } else {
                        mOnItemClickListener.onItemClick(view, indexTreeList.get(i));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            // Null before setData, so no rows show, not even 全部. An empty list shows only the 全部
            // row.
            return indexTreeList == null ? 0 : indexTreeList.size() + 1;
        } else {
            return indexTreeList == null ? 0 : indexTreeList.size();
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * Unlike the grade adapters, no position is passed; callers work from the bean alone.
         */
        void onItemClick(View view, MuLuShu bean);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = ((TextView) ButterKnife.findById(view, R.id.tv_name));
        }
    }
}
