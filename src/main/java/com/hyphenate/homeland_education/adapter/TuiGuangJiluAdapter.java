/*
 * Adapter for a RecyclerView of promotion records, one row per TuiGuangRecord, built from the
 * tuiguangjilu_adapter_item layout. setData replaces the list and addData appends to it, and each
 * is followed by a full refresh. getItemCount follows the list size, and each ViewHolder finds its
 * avatar and seven text views once, when it is created.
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

public class TuiGuangJiluAdapter extends RecyclerView.Adapter<TuiGuangJiluAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<TuiGuangRecord> tuiGuangRecordList;

    /**
     * Keeps the list by reference. Null is accepted and gives an empty list.
     */
    public void setData(List<TuiGuangRecord> tuiGuangRecordList) {
        this.tuiGuangRecordList = tuiGuangRecordList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list set earlier, so setData must have been given a non-null, modifiable
     * list. The caller's list object is changed too.
     */
    public void addData(List<TuiGuangRecord> tuiGuangRecordList) {
        this.tuiGuangRecordList.addAll(tuiGuangRecordList);
        notifyDataSetChanged();
    }

    public TuiGuangJiluAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public TuiGuangJiluAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row keeps its layout parameters and
        // RecyclerView adds the row itself.
        View views = inflater.inflate(R.layout.tuiguangjilu_adapter_item, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(TuiGuangJiluAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a list.
        return tuiGuangRecordList == null ? 0 : tuiGuangRecordList.size();
    }

    /**
     * Non-static, so each holder is tied to its adapter instance. The avatar is a CircleImageView
     * and the other seven views are TextViews.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_headimg;
        TextView tv_username;
        TextView tv_register_time;
        TextView tv_shiming_renzheng_time;
        TextView tv_jiangli_tips;
        TextView tv_register;
        TextView tv_shiming_renzheng;
        TextView tv_zige_renzheng;

        public ViewHolder(View view) {
            super(view);
            iv_headimg = (CircleImageView) ButterKnife.findById(view, R.id.iv_headimg);
            tv_username = ButterKnife.findById(view, R.id.tv_username);
            tv_register_time = ButterKnife.findById(view, R.id.tv_register_time);
            tv_shiming_renzheng_time = ButterKnife.findById(view, R.id.tv_shiming_renzheng_time);
            tv_jiangli_tips = ButterKnife.findById(view, R.id.tv_jiangli_tips);
            tv_register = ButterKnife.findById(view, R.id.tv_register);
            tv_shiming_renzheng = ButterKnife.findById(view, R.id.tv_shiming_renzheng);
            tv_zige_renzheng = ButterKnife.findById(view, R.id.tv_zige_renzheng);
        }
    }
}
