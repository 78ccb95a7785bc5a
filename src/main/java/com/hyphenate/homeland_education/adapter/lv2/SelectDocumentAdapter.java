/*
 * Shows a list of documents where the user can pick at most one, and reports which one is picked.
 * setData replaces the list and clears the pick. Tapping a row stores its position in
 * selectedPosition and redraws every row, so the old row's check mark clears and the new one's
 * appears. getSelectData turns that position back into a DocBean. For each row, onBindViewHolder
 * picks the type icon from the file-name ending, formats the creation time, and shows a source
 * badge.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DocBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectDocumentAdapter extends RecyclerView.Adapter<SelectDocumentAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<DocBean> docBeanList;
    SimpleDateFormat sdf;
    /**
     * Index of the picked row, or -1 when none is picked; it always indexes docBeanList as it
     * stood when the pick was made.
     */
    int selectedPosition=-1;
    public SelectDocumentAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // One formatter is shared by all rows; times are shown to the minute in the device's
        // default time zone.
        sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
    public void setData(List<DocBean> docBeanList)
    {
        // The pick is cleared before the list is swapped, so getSelectData never indexes a row of
        // the new list that the user did not choose.
        selectedPosition=-1;
        this.docBeanList=docBeanList;
        notifyDataSetChanged();
    }

    public DocBean getSelectData() {
        // Returns null when nothing is picked, including right after setData.
        if(selectedPosition==-1)return null;
        return docBeanList.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.select_document_adapter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DocBean bean=docBeanList.get(position);
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already picked does nothing; there is no way to unpick
                // except calling setData.
                if(selectedPosition!=position)
                {
                    selectedPosition=position;
                    // A full refresh is used because two rows change at once: the one losing the
                    // check mark and the one gaining it.
                    notifyDataSetChanged();
                }
            }
        });
        // Endings are tested in order and are case-sensitive; for example "slides.pptx" fails both
        // Word tests, then passes endsWith(".pptx") and gets the ppt icon.
        if(bean.getName().endsWith(".doc")||bean.getName().endsWith(".docx"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_word);
        }else if(bean.getName().endsWith(".ppt")||bean.getName().endsWith(".pptx"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_ppt);
        }else if(bean.getName().endsWith(".xls")||bean.getName().endsWith(".xlsx"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_excel);
        }else if(bean.getName().endsWith(".pdf"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_pdf);
        }else if(bean.getName().endsWith(".txt"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_txt);
        }else if(bean.getName().endsWith(".wps"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_wps);
        }else if(bean.getName().endsWith(".et"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_et);
        }else if(bean.getName().endsWith(".dps"))
        {
            holder.iv_type.setImageResource(R.drawable.ic_dps);
        }
        holder.tv_file_name.setText(bean.getName());
        holder.tv_file_size.setText(bean.getSize());
        // A creation time of 0 means none is known, so a fixed placeholder text is shown instead
        // of a date.
        if(bean.getCreateTime()==0){
            holder.tv_time.setText("未知");
        }else{
            holder.tv_time.setText(sdf.format(new Date(bean.getCreateTime())));
        }
        // The source row is hidden for a null or empty source; otherwise its badge depends on
        // whether the source equals the ShareSDK QQ or Wechat platform name.
        if(TextUtils.isEmpty(bean.getSource()))
        {
            holder.ll_source.setVisibility(View.GONE);
        }else{
            holder.ll_source.setVisibility(View.VISIBLE);
            if(bean.getSource().equals(QQ.NAME))
                holder.iv_source.setImageResource(R.drawable.qq_transparent);
            else if(bean.getSource().equals(Wechat.NAME))
                holder.iv_source.setImageResource(R.drawable.wechat_transparent);
        }
        // The check mark is set on every bind, so recycled views never carry another row's state.
        if(selectedPosition==position)
        {
            holder.iv_checkbox.setImageResource(R.drawable.checkbox_green_checked);
        }else{
            holder.iv_checkbox.setImageResource(R.drawable.checkbox_green_unchecked);
        }
    }

    @Override
    public int getItemCount() {
        return docBeanList==null?0:docBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_checkbox;
        ImageView iv_type;
        TextView tv_file_name,tv_file_size,tv_time;
        LinearLayout ll_source;
        ImageView iv_source;
        RelativeLayout rl_container;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_checkbox=ButterKnife.findById(itemView,R.id.iv_checkbox);
            iv_type=ButterKnife.findById(itemView,R.id.iv_type);
            tv_file_name=ButterKnife.findById(itemView,R.id.tv_file_name);
            tv_file_size=ButterKnife.findById(itemView,R.id.tv_file_size);
            tv_time=ButterKnife.findById(itemView,R.id.tv_time);
            ll_source=ButterKnife.findById(itemView,R.id.ll_source);
            iv_source=ButterKnife.findById(itemView,R.id.iv_source);
            rl_container=ButterKnife.findById(itemView,R.id.rl_container);
        }
    }
}
