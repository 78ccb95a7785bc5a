/*
 * Shows MuLuShu tags with at most one highlighted, tracked by the index selectedPosition rather
 * than by the items. Loading data through setData highlights the first row again; tapping an
 * unselected row makes it the selection and passes its item to the click listener, while tapping
 * the highlighted row clears the selection and passes null. setSelectedPosition lets callers move
 * the highlight without firing the listener.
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

public class GradeSelectRvAdapter extends RecyclerView.Adapter<GradeSelectRvAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MuLuShu> ziYuanTagsList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Index of the highlighted row, starting at 0 so the first row is highlighted; -1 means none,
     * and any value outside the list likewise highlights nothing.
     */
    public int selectedPosition = 0;


    public GradeSelectRvAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setData(List<MuLuShu> ziYuanTagsList) {
        this.ziYuanTagsList = ziYuanTagsList;
        // Resetting to 0 means a fresh list always opens with its first row highlighted.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grade_select_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position == selectedPosition) {
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }
        holder.tv_name.setText(ziYuanTagsList.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the position captured at bind time, so tapping the highlighted
                // row again toggles it off to -1.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                    if (mOnItemClickListener != null) {
                        // A null item tells the listener that nothing is selected any more.
                        mOnItemClickListener.onItemClick(v, null);
                    }
                } else {
                    selectedPosition = position;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, ziYuanTagsList.get(position));
                    }
                }
                // All rows are redrawn because two rows change their look: the old selection and
                // the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ziYuanTagsList == null ? 0 : ziYuanTagsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public  interface OnRecyclerViewItemClickListener {
        /**
         * 点击事件方法
         * @param view      Item布局
         * @param muLuShu    当前项的数据源bean
         */
        void onItemClick(View view, MuLuShu muLuShu);
    }
}
