/*
 * Displays a list of children, one row per MyChildInfo with the student's name and a head image
 * loaded through Glide. The list is given once in the constructor and only read afterwards. The
 * rows have no click handling of their own.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyChildInfo;

import java.util.List;

public class SelChildAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<MyChildInfo> myChildInfoList;

    /**
     * The list must not be null, because getCount reads its size directly.
     */
    public SelChildAdapter(Context context, List<MyChildInfo> myChildInfoList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.myChildInfoList = myChildInfoList;
    }

    @Override
    public int getCount() {
        return myChildInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MyChildInfo myChildInfo = myChildInfoList.get(i);
        ViewHolder vh = null;
        // A new row is inflated, and its holder stored as the tag, only when there is no row to
        // recycle. Otherwise the stored holder is reused, so the views are not looked up again.
        if (view == null) {
            view = inflater.inflate(R.layout.sel_child_lv_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv_name.setText(myChildInfo.getStuName());
        Glide.with(context).load(myChildInfo.getHeadImg()).into(vh.iv_img);
        return view;
    }

    class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_name)
        TextView tv_name;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
