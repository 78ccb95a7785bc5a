/*
 * Shows a row of MemConfig entries as selectable labels and reports which one was picked. setData
 * swaps in a new list and clears the selection. A tap on a row stores its position in
 * selectedPosition and redraws every row, so only that row uses the checked background and white
 * text. It then hands the entry's education and item code to the registered listener. Callers can
 * also read or set the selection directly.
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
import com.hyphenate.homeland_education.bean.MemConfig;

import java.util.List;

public class ZiYuanTypeHorAdapter extends RecyclerView.Adapter<ZiYuanTypeHorAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MemConfig> memConfigList;

    public ZiYuanTypeHorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Resets the selection to -1 so that no label of the new list starts checked, since an old
     * index could point at a different entry or past the end of the new list.
     */
    public void setData(List<MemConfig> memConfigList){
        this.memConfigList = memConfigList;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * -1 means nothing is selected: no row position equals it, so every row binds with the
     * unchecked look.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_type_hor_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MemConfig memConfig = memConfigList.get(position);
        // Both branches set the background and the text colour because holders are recycled and
        // would otherwise keep a previous row's checked look.
        if (position == selectedPosition) {
            holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.white));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.app_main_black_text));
        }
        // The label is the education text directly followed by the item code text, with no
        // separator.
        holder.tv_name.setText(memConfig.getEducationText() + memConfig.getItemCodeText());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; the full
                // notifyDataSetChanged rebinds every row, so each listener is replaced with one
                // holding a fresh position.
                selectedPosition = position;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(memConfig.getEducation(), memConfig.getItemCode());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return memConfigList == null ? 0 : memConfigList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        /**
         * id receives MemConfig.getEducation() and itemCode receives getItemCode() of the tapped
         * entry.
         */
        void onItemClick(int id, int itemCode);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
