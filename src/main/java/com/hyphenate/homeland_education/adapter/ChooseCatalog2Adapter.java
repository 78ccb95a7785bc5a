/*
 * Shows living-class catalogue entries as check-box rows and records the checked rows in a map
 * keyed by list position. Each checked row gets a PushKeCheng holding the entry's catalogue id and
 * title, and callers read the selection through getMaps. getView reuses rows through a holder
 * stored in the view tag. On each bind it attaches a fresh click listener that captures the
 * current position, then sets the box from the map, so a recycled row never shows another row's
 * check.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.PushKeCheng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCatalog2Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<LivingClass> livingClasses;
    /**
     * Keyed by position, not by catalogue id. setData does not touch it, so entries remain under
     * the same positions after new data is set.
     */
    Map<Integer,PushKeCheng> maps;
    public ChooseCatalog2Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        maps = new HashMap<>();
    }

    public Map<Integer, PushKeCheng> getMaps() {
        return maps;
    }

    public void setData(List<LivingClass> livingClasses){
        this.livingClasses = livingClasses;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return livingClasses==null?0:livingClasses.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.push_kecheng_adapter_child_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A click listener, unlike a check-change listener, does not fire on the setChecked call
        // further down, so rebinding a row never edits the map.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb_temp = (CheckBox) v;
                // By the time onClick runs, the click has already toggled the box, so isChecked is
                // the new state.
                if (cb_temp.isChecked()){
                    PushKeCheng pushKeCheng = new PushKeCheng();
                    pushKeCheng.setId(livingClasses.get(position).getCatalogueId());
                    pushKeCheng.setText(livingClasses.get(position).getTitle());
                    maps.put(position,pushKeCheng);
                }else {
                    maps.remove(position);
                }
            }
        });
       // Rebuilding the state from the map makes the map the single source of truth for a recycled
       // row.
       holder.cb.setChecked(maps.containsKey(position));
       holder.tv_name.setText(livingClasses.get(position).getTitle());
        return convertView;
    }
    public class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
