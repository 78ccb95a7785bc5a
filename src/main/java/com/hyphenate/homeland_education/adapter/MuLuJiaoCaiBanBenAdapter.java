/*
 * Shows a list of MuLuShu entries as tags in a RecyclerView and remembers one chosen index. The
 * caller fills it with setData, reads the index back through getSelectPos and can reset it with
 * clearSelData. A tap writes the index before calling the listener, so inside the callback
 * getSelectPos already returns the tapped position. Every change redraws the whole list, and that
 * full redraw is what removes the highlight from the row chosen before.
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

/**
 * Single-choice grid of textbook editions (版本). The selection is a position (-1 for none); tapping an item
 * selects it and reports it with its position.
 */
public class MuLuJiaoCaiBanBenAdapter extends RecyclerView.Adapter<MuLuJiaoCaiBanBenAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MuLuShu> dataList;
    /**
     * Read by onBindViewHolder and written by the click handler. A row is styled as checked only
     * when its position equals this value, so -1, or any index past the end of the list, leaves
     * every row unchecked.
     */
    int selectPos = -1;
    OnClickListener listener;

    public MuLuJiaoCaiBanBenAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param selectPos position shown as selected, -1 for none
     */
    public void setData(List<MuLuShu> dataList, int selectPos) {
        this.dataList = dataList;
        this.selectPos = selectPos;
        // Redraws everything because the list and the highlighted row may both change in one call.
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void clearSelData() {
        selectPos = -1;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grade_select_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MuLuShu muLuShu = dataList.get(position);
        // Both branches set the background and the text colour, because a recycled holder keeps
        // the styling of the row it showed before.
        if (position == selectPos) {
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }
        holder.tv_name.setText(muLuShu.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the redraw, so the redraw restyles the rows. Example:
                // with 2 selected, tapping 4 sets selectPos to 4, and the redraw shows 2 unchecked
                // and 4 checked.
                selectPos = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(position, muLuShu);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as zero rows, so the adapter can be
        // attached before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
        }
    }

    public interface OnClickListener {
        void onClick(int position, MuLuShu muLuShu);
    }
}
