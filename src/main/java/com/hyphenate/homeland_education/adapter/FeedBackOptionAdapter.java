/*
 * Lists DicBean options by name and reports which one was tapped by its position. setData replaces
 * the list and refreshes. getView binds each row's name and puts a click handler on the row
 * container that passes the row position to the listener given through setOnClickListener.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DicBean;

import java.util.List;

public class FeedBackOptionAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<DicBean> dicBeanList;

    FeedBackOptionAdapter.OnClickListener listener;

    public FeedBackOptionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<DicBean> dicBeanList) {
        this.dicBeanList = dicBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dicBeanList == null ? 0 : dicBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DicBean bean = dicBeanList.get(position);
        ViewHolder holder;
        // Recycled rows reuse the holder kept in the view's tag instead of binding the views
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feedback_option_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The handler reads the listener field at click time, so a listener set after setData is
        // still used; the position is captured on each bind, which keeps a recycled row pointed at
        // its current index.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position);
            }
        });
        holder.tv_name.setText(bean.getDicName());

        return convertView;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the index into the list passed to setData, not the DicBean itself.
     */
    public interface OnClickListener {
        public void onClick(int position);
    }

    public class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
