/*
 * Supplies a RecyclerView with rows inflated from kemu_adapter_item, each row holding one name
 * TextView found by id. The row count is a fixed ten and binding sets nothing on the rows. setData
 * and setSelectedPosition each store their value and then redraw every row through
 * notifyDataSetChanged. The item click listener is only stored by setOnItemClickListener.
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
import com.hyphenate.homeland_education.bean.TeacherAuth;

import java.util.List;

public class KeMuAdapter extends RecyclerView.Adapter<KeMuAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<TeacherAuth> teacherAuthList;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Public, so it can also be written directly, but that skips the redraw that
     * setSelectedPosition triggers.
     */
    public int selectedPosition = 0;

    public KeMuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TeacherAuth> teacherAuthList) {
        this.teacherAuthList = teacherAuthList;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public KeMuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving attachment to it.
        View view = inflater.inflate(R.layout.kemu_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KeMuAdapter.ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count does not depend on teacherAuthList, so it stays ten even before setData runs
        // or when it is given null or an empty list.
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, String data2);
    }
}
