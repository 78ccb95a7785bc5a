/*
 * Drives a horizontal row of subject tabs from a string array, marking the selected tab with a
 * colour and an indicator view. A tap on another tab updates selectPos, redraws every tab and then
 * reports the position to the OnClickListener. setSelectPos changes the highlight without calling
 * the listener.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class AllSubjectHorAdapter extends RecyclerView.Adapter<AllSubjectHorAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    private String[] mTitlesSubject;
    public AllSubjectHorAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Redraws at once; a null array gives zero tabs.
     */
    public void setData(String[] mTitlesSubject){
        this.mTitlesSubject=mTitlesSubject;
        notifyDataSetChanged();
    }
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int selectPos=0;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.all_subject_hor_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(mTitlesSubject[position]);
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // Tapping the tab that is already selected does nothing, so the listener fires
                // only on a change; the call is also skipped when no listener is set.
                if(selectPos!=position){
                    selectPos=position;
                    notifyDataSetChanged();
                    if(listener!=null) listener.onClick(position);
                }

            }
        });
        // Both branches set the colour and the indicator, since a recycled holder may still show
        // the other state.
        if(selectPos==position){
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.green_xuetang_item_color));
            holder.view_indicator.setVisibility(View.VISIBLE);
        }else{
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.app_main_black_text));
            holder.view_indicator.setVisibility(View.GONE);
        }
    }
    public interface OnClickListener{
        void onClick(int position);
    }
    OnClickListener listener;
    public void setOnClickListener(OnClickListener listener){
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        return mTitlesSubject==null?0:mTitlesSubject.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        View view_indicator;
        RelativeLayout rl_container;
        public ViewHolder(View view) {
            super(view);
            tv_name= ButterKnife.findById(view,R.id.tv_name);
            view_indicator=ButterKnife.findById(view,R.id.view_indicator);
            // All three views are looked up once per holder and reused on each bind.
            rl_container=ButterKnife.findById(view,R.id.rl_container);
        }
    }
}
