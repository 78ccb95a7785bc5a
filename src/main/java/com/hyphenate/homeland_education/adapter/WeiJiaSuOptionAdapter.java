/*
 * Shows WeiJiaSu entries in a RecyclerView, with each row giving the operation name and its record
 * value prefixed by a plus sign. setData replaces the whole list and redraws. Until setData is
 * called the list is null, and getItemCount reports zero rows.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.WeiJiaSu;

import java.util.List;

public class WeiJiaSuOptionAdapter extends RecyclerView.Adapter<WeiJiaSuOptionAdapter.ViewHolder>{

    Context context;
    LayoutInflater inflater;
    List<WeiJiaSu> weiJiaSus;

    public WeiJiaSuOptionAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<WeiJiaSu> weiJiaSus){
        this.weiJiaSus = weiJiaSus;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.weijiasu_option_adapter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeiJiaSu weiJiaSu = weiJiaSus.get(position);
        holder.tv_option_name.setText(weiJiaSu.getOperateName());
        // A record value of 5 is shown as +5.
        holder.tv_number.setText("+"+weiJiaSu.getRecordValue());
    }

    @Override
    public int getItemCount() {
        return weiJiaSus == null?0:weiJiaSus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_option_name,tv_number;
        ImageView iv_status;
        public ViewHolder(View view){
            super(view);
            // Views are found by id once per holder, so binding only has to set text.
            tv_option_name = (TextView) ButterKnife.findById(view,R.id.tv_option_name);
            tv_number = (TextView) ButterKnife.findById(view,R.id.tv_number);
            iv_status = (ImageView) ButterKnife.findById(view,R.id.iv_status);
        }
    }
}
