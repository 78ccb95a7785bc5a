/*
 * Supplies the rows for an indexed RecyclerView of selectable users. The indexablerv base class
 * asks for header rows carrying an index title and for content rows built from XuanZeUser entries.
 * Content rows load the avatar with Glide and show the full name and the first character of each
 * of two text fields.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.bean.XuanZeUser;
import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.indexablerv.IndexableAdapter;

public class XuanZeMingShiAdapter extends IndexableAdapter<XuanZeUser> {
    private LayoutInflater mInflater;
    Context context;

    public XuanZeMingShiAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on the base class passing back the holder built by
        // onCreateTitleViewHolder.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, XuanZeUser entity) {
        ContentVH vh = (ContentVH) holder;
        // Glide loads the head image into the circular avatar view asynchronously, so the name and
        // labels can be set before the picture appears.
        Glide.with(context).load(entity.getHeadImg()).into(vh.img_avatar);
        vh.tvName.setText(entity.getFullName());
        // A null or empty text shows the placeholder 无. Otherwise only the first character is
        // kept, so a text such as Math is shown as M.
        if(TextUtils.isEmpty(entity.getT1Text())){
            vh.tv_grade.setText("无");
        }else{
            vh.tv_grade.setText(entity.getT1Text().substring(0,1));
        }
        if(TextUtils.isEmpty(entity.getT2Text())){
            vh.tv_subject.setText("无");
        }else{
            vh.tv_subject.setText(entity.getT2Text().substring(0,1));
        }

    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        CircleImageView img_avatar;
        TextView tv_grade,tv_subject;
        public ContentVH(View view){
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            img_avatar = (CircleImageView) view.findViewById(R.id.img_avatar);
            tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
        }
    }
}
