/*
 * Shows MuLuShu entries as a single-choice list with its own checked and unchecked styling, one
 * row per entry and no extra leading row. setData supplies the entries, and either
 * setSelectedPosition or a tap moves the single highlighted row. A tap also passes the entry and
 * its index to the registered listener. Row position and list index are the same throughout.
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

public class ZiYuanFilterGradeBlueAdapter extends RecyclerView.Adapter<ZiYuanFilterGradeBlueAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<MuLuShu> indexTreeList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Redraws all rows so the previously highlighted one loses its checked background. The
     * position is not checked against the list size; a value outside it leaves no row highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Row 0 is highlighted by default and stays so across setData calls until changed.
     */
    public int selectedPosition = 0;

    public ZiYuanFilterGradeBlueAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MuLuShu> indexTreeList) {
        this.indexTreeList = indexTreeList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.ziyuan_filter_blue_adapter_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Styling depends only on this comparison and is applied in both branches, so recycled
        // rows lose an earlier highlight.
        if (i == selectedPosition) {
            viewHolder.tv_name.setBackgroundResource(R.drawable.grade_select_tv_bg_checked);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.tv_name.setBackgroundResource(R.drawable.grade_select_tv_bg_unchecked);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
        }
        viewHolder.tv_name.setText(indexTreeList.get(i).getText());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bind-time i is current because notifyDataSetChanged rebinds every row with a
                // fresh listener.
                selectedPosition = i;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // Fires after the highlight has moved, so the listener sees the adapter
                    // already in its new state.
                    mOnItemClickListener.onItemClick(view, indexTreeList.get(i), i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null before setData, in which case the list shows nothing.
        return indexTreeList == null ? 0 : indexTreeList.size();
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
            // Resolved once per created row and reused by each bind.
            tv_name = ((TextView) ButterKnife.findById(view, R.id.tv_name));
        }
    }
}
