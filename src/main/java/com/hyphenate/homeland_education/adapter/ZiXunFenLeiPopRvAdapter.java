/*
 * Shows a single-choice menu of four fixed category labels, highlights the selected one and tells
 * a listener when a different label is tapped. selPosition is the only state: it starts at 0 and
 * changes on a tap or through setSelPosition, and each change rebinds all rows so that exactly one
 * row carries the highlight colour.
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

public class ZiXunFenLeiPopRvAdapter extends RecyclerView.Adapter<ZiXunFenLeiPopRvAdapter.ViewHolder> {


    /**
     * Index into images; 0 selects the first label, and only values 0..3 match a row that can be
     * highlighted.
     */
    private int selPosition = 0;
    Context context;
    LayoutInflater inflater;
    /**
     * One row per label, so getItemCount returns this array's length, 4.
     */
    private String[] images = {"全部咨询", "学堂咨询", "广告咨询", "资源咨询"};


    OnClickListener listener;


    public ZiXunFenLeiPopRvAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public int getSelPosition() {
        return selPosition;
    }

    /**
     * A change made here redraws the highlight but does not notify the listener.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zixun_fenlei_pop_rv_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name.setText(images[position]);

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing; for example, with 0
                // selected, tapping row 2 sets selPosition to 2, calls the listener with (2, the
                // third label), then rebinds to move the highlight.
                if (selPosition != position) {
                    selPosition = position;
                    // The listener is called without a null check, so setOnClickListener must be
                    // called before any tap on an unselected row.
                    listener.OnClick(position, images[position]);
                    notifyDataSetChanged();
                }
            }
        });

        if (selPosition == position) {
            // The colour is set in both branches because holders are reused and would otherwise
            // keep another row's colour.
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);

        }
    }


    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void OnClick(int position, String name);
    }

}
