/*
 * Shows a fixed palette of eight colours as swatches, with exactly one selected at a time; the
 * selection starts at index 0. Tapping a different swatch updates selectedPos, passes its colour
 * and index to the optional listener, and redraws every row. After the redraw only the selected
 * row shows its second, highlight view. Tapping the swatch that is already selected does nothing.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ChooseDocColorAdapter extends RecyclerView.Adapter<ChooseDocColorAdapter.ViewHolder> {
    private int selectedPos = 0;
    /**
     * Colours are ARGB ints with full alpha; the array length alone sets the item count.
     */
    int[] datas = new int[]{0xFFFE0000,0xFF00FF01,0xFFFF00FE,0xFF0000FE,0xFFFFFF00,0xFFFF7F00,0xFF9A6600,0xFF000000};
    Context context;
    LayoutInflater inflater;
    OnClickListener listener;
    public ChooseDocColorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.choose_doc_color_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the current swatch skips both the callback and the redraw.
                if (selectedPos != position) {
                    selectedPos = position;
                    if (listener!=null){
                        listener.onClick(datas[position],position);
                    }
                    // A full refresh is required so the previously selected row hides its
                    // highlight view.
                    notifyDataSetChanged();
                }
            }
        });
        // tv_01 always shows the swatch colour; tv_02 appears only on the selected row, in the
        // same colour.
        holder.tv_01.setBackgroundColor(datas[position]);
        if (selectedPos==position){
            holder.tv_02.setVisibility(View.VISIBLE);
            holder.tv_02.setBackgroundColor(datas[position]);
        }else {
            holder.tv_02.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return datas.length;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_01;
        TextView tv_02;
        FrameLayout fl_container;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_01 = (TextView) ButterKnife.findById(itemView, R.id.tv_01);
            tv_02 = (TextView) ButterKnife.findById(itemView, R.id.tv_02);
            fl_container = (FrameLayout) ButterKnife.findById(itemView, R.id.fl_container);
        }
    }


    /**
     * Receives the chosen ARGB colour and its index into the palette.
     */
    public interface OnClickListener{
        void onClick(int color,int postition);
    }
}
