/*
 * Shows each TeacherAuth as a selectable chip labelled with its T1 and T2 texts, and keeps at most
 * one chip highlighted. The caller fills the list with setData and can move the highlight with
 * setSelectedPosition. A tap also moves the highlight and then reports the item's T1, T2 and both
 * texts to the listener set through setOnItemClickListener. Each of these paths calls
 * notifyDataSetChanged, so every row's checked or unchecked style is worked out again from the
 * single selectedPosition field.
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
import com.hyphenate.homeland_education.bean.TeacherAuth;

import java.util.List;

public class XueDuanKeMuAdapter extends RecyclerView.Adapter<XueDuanKeMuAdapter.ViewHolder> {

    LayoutInflater inflater;
    List<TeacherAuth> teacherAuthList;
    Context context;

    /**
     * Stays null until setOnItemClickListener is called; taps still move the highlight without it.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    //声明自定义的接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped view, then the item's T1 and T2 values, then their display texts, in
         * that order.
         */
        void onItemClick(View view, String t1, String t2, String t1Text, String t2Text);
    }


    public XueDuanKeMuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list shows no rows, because getItemCount reports 0 for it.
     */
    public void setData(List<TeacherAuth> teacherAuthList) {
        this.teacherAuthList = teacherAuthList;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the chip that was checked before is restyled as unchecked; a position
     * outside 0 to size-1 leaves every chip unchecked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first item is checked before any tap or setter call.
     */
    public int selectedPosition=0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xueduan_kemu_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TeacherAuth teacherAuth = teacherAuthList.get(position);
        // Both branches set the background and the text colour, because a recycled holder keeps
        // the style of the row it last showed.
        if (position==selectedPosition){
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else{
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.app_main_gray_text));
        }
        // The two texts are joined with no separator, so T1Text "A" and T2Text "B" show as "AB".
        holder.tv_name.setText(teacherAuth.getT1Text()+teacherAuth.getT2Text());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position stays current because every change calls
                // notifyDataSetChanged, which rebinds all rows and replaces this listener.
                selectedPosition = position;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, teacherAuth.getT1(),teacherAuth.getT2(),teacherAuth.getT1Text(),teacherAuth.getT2Text());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // While the count is 0, onBindViewHolder is not called, so it never reads a list that has
        // not been set.
        return teacherAuthList == null ? 0 : teacherAuthList.size();
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;


        public ViewHolder(View itemView) {
            super(itemView);
            // The label is looked up once per holder, so binding does not search the view tree
            // again.
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
        }
    }

}
