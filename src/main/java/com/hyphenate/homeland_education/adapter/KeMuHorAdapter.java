/*
 * Shows a horizontal strip of title tabs from a String array, with exactly one selected tab marked
 * by a visible indicator view and the TextView's selected state. selectPos is the single shared
 * state. setData resets it to the first tab, setSelectedTitles moves it to the first title equal
 * to a given string, and a tap moves it to the tapped row. After a tap, the OnClickListener is
 * told the new index and every row is redrawn.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class KeMuHorAdapter extends RecyclerView.Adapter<KeMuHorAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    String[] mTitles;

    private int selectPos = 0;//选中的下标，默认为0

    public KeMuHorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(String[] titles) {
        mTitles = titles;
        // Reset so an index left from the previous array cannot point past the end of the new one
        // or at an unrelated title.
        selectPos = 0;
        notifyDataSetChanged();
    }

    /**
     * setData must have run first, as mTitles is read without a null check. If no title matches,
     * selectPos keeps its old value but rows are still redrawn. For titles {"A","B","A"} and text
     * "A", the first match wins and selectPos becomes 0.
     */
    public void setSelectedTitles(String text) {
        for (int i = 0; i < mTitles.length; i++ ) {
            if (mTitles[i].equals(text)) {
                selectPos = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public KeMuHorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.kemu_hor_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KeMuHorAdapter.ViewHolder holder, final int position) {
        holder.tv_name.setText(mTitles[position]);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing: there is no callback and
                // no redraw. The listener runs after selectPos is updated, so it already sees the
                // new index.
                if (selectPos != position) {
                    selectPos = position;
                    if (listener != null) {
                        listener.onClick(position);
                    }
                    // A full redraw is needed because both the old and the new tab must change
                    // their indicator.
                    notifyDataSetChanged();
                }
            }
        });

        // Both branches set visibility and selected state, so a recycled holder never keeps
        // another row's highlight.
        if (selectPos == position) {
            holder.view_indicator.setVisibility(View.VISIBLE);
            holder.tv_name.setSelected(true);
        } else {
            holder.view_indicator.setVisibility(View.GONE);
            holder.tv_name.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mTitles == null ? 0 : mTitles.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView view_indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            view_indicator = ButterKnife.findById(itemView, R.id.view_indicator);
        }

    }

    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
