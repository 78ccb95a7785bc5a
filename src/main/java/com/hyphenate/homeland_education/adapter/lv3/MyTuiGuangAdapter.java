/*
 * A RecyclerView adapter that lists promotion records, each row showing a head image, a name, a
 * type label, the registration time and a price. Tapping a row opens DetailProfileActivity for the
 * registered object's id, passed in the "friendId" extra. setData replaces the list by reference.
 * addData appends to whatever list is currently held, and both methods redraw every row.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.TuiGuangRecord;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyTuiGuangAdapter extends RecyclerView.Adapter<MyTuiGuangAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData is called. getItemCount treats null as empty, but addData needs this list
     * to be set first.
     */
    List<TuiGuangRecord> tuiGuangRecords;
    public MyTuiGuangAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    public void setData(List<TuiGuangRecord> tuiGuangRecords) {
        this.tuiGuangRecords = tuiGuangRecords;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list supplied by setData, so setData must be called before this
     * method. The appended records become the last rows.
     */
    public void addData(List<TuiGuangRecord> tuiGuangRecords){
        this.tuiGuangRecords.addAll(tuiGuangRecords);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=inflater.inflate(R.layout.mytuiguang_list_adapter_item,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final TuiGuangRecord tuiGuangRecord=tuiGuangRecords.get(position);
        Glide.with(context).load(tuiGuangRecord.getHeadImg()).into(viewHolder.iv_user_head);
        viewHolder.tv_name.setText(tuiGuangRecord.getFullName());
        // Type 0 shows the teacher label and type 3 the parent label. Any other value clears the
        // label.
        if(tuiGuangRecord.getRegObjType()==0){
            viewHolder.tv_type.setText("老师");
        }else if(tuiGuangRecord.getRegObjType()==3){
            viewHolder.tv_type.setText("家长");
        }else{
            viewHolder.tv_type.setText("");
        }
        // The registration time is written into the view whose id is tv_resource_count.
        viewHolder.tv_resource_count.setText(tuiGuangRecord.getRegTime());
        // The price is joined to a ￥ prefix by string concatenation, so a value of 20 is shown as
        // "￥20".
        viewHolder.tv_price.setText("￥"+tuiGuangRecord.getPrice());
        viewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, DetailProfileActivity.class);
                // The id is converted to a String before it is put in the extra, so the receiving
                // activity reads it as a string.
                intent.putExtra("friendId",String.valueOf(tuiGuangRecord.getRegObjId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return tuiGuangRecords==null?0:tuiGuangRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_resource_count;
        TextView tv_price;
        TextView tv_type;
        RelativeLayout rl_container;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_user_head=ButterKnife.findById(itemView,R.id.iv_user_head);
            tv_name=ButterKnife.findById(itemView,R.id.tv_name);
            tv_resource_count=ButterKnife.findById(itemView,R.id.tv_resource_count);
            tv_price=ButterKnife.findById(itemView,R.id.tv_price);
            tv_type=ButterKnife.findById(itemView,R.id.tv_type);
            rl_container=ButterKnife.findById(itemView,R.id.rl_container);
        }
    }
}
