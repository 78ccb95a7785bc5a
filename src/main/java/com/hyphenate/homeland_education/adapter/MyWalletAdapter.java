/*
 * Feeds payment records (MyPayRecorde) to a ListView, one row per record, showing the resource
 * name and pay time. setData replaces the list and addData appends to it, and each one refreshes
 * the list. getView reuses recycled rows by keeping a ViewHolder in the row view's tag.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyPayRecorde;

import java.util.List;

public class MyWalletAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Stays null until setData is called, and getCount reports 0 rows until then.
     */
    List<MyPayRecorde> payRecorde;

    public MyWalletAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<MyPayRecorde> payRecorde) {
        this.payRecorde = payRecorde;
        this.notifyDataSetChanged();
    }

    /**
     * Needs an earlier setData with a list that can grow, because it adds to that same list
     * object.
     */
    public void addData(List<MyPayRecorde> list) {
        this.payRecorde.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payRecorde == null ? 0 : payRecorde.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always returns 0, so callers cannot fetch a
        // record or a distinct ID by position through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MyPayRecorde myPayRecorde=payRecorde.get(i);
        ViewHolder viewHolder=null;

        // A fresh row gets a new holder stored as its tag, and a recycled row gets its holder back
        // from the tag, so view lookups happen once per row view.
        if(view==null){
            view=inflater.inflate(R.layout.myremain_listview_item,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) view.getTag();
        }
        // Only the name and time are written, so whatever the layout puts in tv_remain and
        // tv_money is shown as is.
        viewHolder.tv_name.setText(myPayRecorde.getResourceName());
        viewHolder.tv_time.setText(myPayRecorde.getPayTime());
        return view;
    }
    /**
     * Its four fields are assigned by ButterKnife.bind through the matching ViewBinder, so they
     * must stay non-private.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_remain)
        TextView tv_remain;
        @Bind(R.id.tv_money)
        TextView tv_money;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }


    }
}
