/*
 * Adapter for a RecyclerView of promotion records shown with the student row layout, one row per
 * TuiGuangRecord. It handles the list the same way as TuiGuangJiluAdapter: setData replaces the
 * list, addData appends to it, and both refresh every row. Its holder finds only an avatar and
 * three text views.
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
import com.hyphenate.homeland_education.fragment.TuiGuangRecord;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TuiGuangJiluStudentAdapter extends RecyclerView.Adapter<TuiGuangJiluStudentAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<TuiGuangRecord> tuiGuangRecordList;

    /**
     * Keeps the list by reference. Null gives zero rows.
     */
    public void setData(List<TuiGuangRecord> tuiGuangRecordList) {
        this.tuiGuangRecordList = tuiGuangRecordList;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null, modifiable list from an earlier setData call, because the new records are
     * added into that same list object.
     */
    public void addData(List<TuiGuangRecord> tuiGuangRecordList) {
        this.tuiGuangRecordList.addAll(tuiGuangRecordList);
        notifyDataSetChanged();
    }

    public TuiGuangJiluStudentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public TuiGuangJiluStudentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself while the parent still
        // supplies the layout parameters.
        View views = inflater.inflate(R.layout.tuiguangjilu_student_adapter_item, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(TuiGuangJiluStudentAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return tuiGuangRecordList == null ? 0 : tuiGuangRecordList.size();
    }

    /**
     * Views are looked up once here and reused whenever RecyclerView recycles this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_headimg;
        TextView tv_username;
        TextView tv_register_time;
        TextView tv_register;

        public ViewHolder(View view) {
            super(view);
            iv_headimg = (CircleImageView) ButterKnife.findById(view, R.id.iv_headimg);
            tv_username = ButterKnife.findById(view, R.id.tv_username);
            tv_register_time = ButterKnife.findById(view, R.id.tv_register_time);
            tv_register = ButterKnife.findById(view, R.id.tv_register);
        }
    }
}
