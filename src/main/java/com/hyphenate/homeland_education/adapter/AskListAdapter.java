/*
 * Shows a list of asked questions, each with title, time, the asker's avatar and name, the
 * resource name, and one-character subject and grade labels. setData replaces the list, addData
 * appends a page to it, and both redraw. Tapping a row opens HaveAskDetailActivity with the
 * question's id under the "problemId" extra.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.ui.HaveAskDetailActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AskListAdapter extends RecyclerView.Adapter<AskListAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<Ask> askList;
    public AskListAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Keeps the given list object itself; later addData calls append into this same object.
     */
    public void setData(List<Ask> askList){
        this.askList=askList;
        notifyDataSetChanged();
    }
    /**
     * Needs an earlier setData with a non-null list that allows addAll; the new items go after the
     * rows already shown.
     */
    public void addData(List<Ask> askList){
        this.askList.addAll(askList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ask_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Ask ask=askList.get(position);
        // An empty title is set explicitly so a recycled holder does not keep the previous title.
        if(TextUtils.isEmpty(ask.getProblemTitle())){
            holder.tv_title.setText("");
        }else{
            holder.tv_title.setText(ask.getProblemTitle());
        }
        holder.tv_create_time.setText(ask.getCreateTime());
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // Only the problem id is passed, read from the Ask captured when this row was
                // bound.
                Intent intent=new Intent(context, HaveAskDetailActivity.class);
                intent.putExtra("problemId", ask.getProblemId());
                context.startActivity(intent);
            }
        });
        ImageLoader.loadImage(context,holder.iv_img,ask.getHeadImg());
        holder.tv_username.setText(ask.getCreateUserText());
        holder.tv_resource_name.setText(ask.getResourceName());
        // Only the first character of the text is shown, or "未知" when the text is empty or null;
        // e.g. "ABC" shows "A".
        if(TextUtils.isEmpty(ask.getKnowPointIdText())){
            holder.tv_subject.setText("未知");
        }else{
            holder.tv_subject.setText(ask.getKnowPointIdText().substring(0,1));
        }
        // The grade label follows the same first-character rule.
        if(TextUtils.isEmpty(ask.getTeachMaterIdText())){
            holder.tv_grade.setText("未知");
        }else{
            holder.tv_grade.setText(ask.getTeachMaterIdText().substring(0,1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return askList==null?0:askList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_create_time,tv_resource_name,tv_username,tv_subject,tv_grade;
        LinearLayout ll_container;
        CircleImageView iv_img;
        /**
         * Views are looked up once when the holder is created and reused for every bind.
         */
        public ViewHolder(View view) {
            super(view);
            tv_title= ButterKnife.findById(view,R.id.tv_title);
            tv_create_time= ButterKnife.findById(view,R.id.tv_create_time);
            ll_container= ButterKnife.findById(view,R.id.ll_container);
            iv_img=ButterKnife.findById(view,R.id.iv_img);
            tv_username=ButterKnife.findById(view,R.id.tv_username);
            tv_subject=ButterKnife.findById(view,R.id.tv_subject);
            tv_grade=ButterKnife.findById(view,R.id.tv_grade);
            tv_resource_name=ButterKnife.findById(view,R.id.tv_resource_name);
        }
    }
}
