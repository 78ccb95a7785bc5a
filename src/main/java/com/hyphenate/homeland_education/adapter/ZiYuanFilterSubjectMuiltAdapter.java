/*
 * Shows MuLuShu entries as a multi-choice chip list in which each entry keeps its own selected
 * flag. A tap flips that flag on the entry object, redraws, and reports the entry to the listener.
 * getChooseKeMuIds later collects the ids of every flagged entry into one string. Because the
 * flags live on the beans, the selection stays with the objects the caller passed in and carries
 * over if the same beans are given to setData again.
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

public class ZiYuanFilterSubjectMuiltAdapter extends RecyclerView.Adapter<ZiYuanFilterSubjectMuiltAdapter.ViewHolder> {
    /**
     * Walks the whole list in order and appends each selected id followed by a comma, so ids 3 and
     * 7 give "3,7," and no selection gives an empty string. The list must be non-null, since it is
     * read without a check.
     */
    public String getChooseKeMuIds() {
        String keMuIds = "";
        for (int i = 0; i < indexTreeList.size(); i++) {
            MuLuShu bean = indexTreeList.get(i);
            if (bean.isSelected()) {
                keMuIds += bean.getId() + ",";
            }
        }
        return keMuIds;
    }

    Context context;
    LayoutInflater inflater;
    List<MuLuShu> indexTreeList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * The list is stored directly, so flags set by taps change the caller's own beans.
     */
    public ZiYuanFilterSubjectMuiltAdapter(Context context, List<MuLuShu> indexTreeList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.indexTreeList = indexTreeList;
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
        final MuLuShu bean = indexTreeList.get(i);
        // The highlight comes from the bean, not from a position, so any number of rows can be
        // checked at once.
        if (bean.isSelected()) {
            viewHolder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_checked);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_unchecked);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }

        viewHolder.tv_name.setText(indexTreeList.get(i).getText());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag on the bean read from the list at bind time.
                if (bean.isSelected()) {
                    bean.setSelected(false);
                } else {
                    bean.setSelected(true);
                }
                // The full refresh restyles the tapped row from its new flag.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The listener receives the entry after its flag has changed, so isSelected
                    // already shows the new state.
                    mOnItemClickListener.onItemClick(view, indexTreeList.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return indexTreeList == null ? 0 : indexTreeList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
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
