/*
 * Fills a ListView with the IDCInfo array given to setData and ticks the row whose id equals the
 * stored curId. getView reuses convertView, sets the name and tick, and attaches a row click
 * handler that holds that row's IDCInfo. The listener is read only when a row is tapped. Calling
 * setData again with a new curId moves the tick, because the whole list is redrawn.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.routine.IDCInfo;
import com.hyphenate.homeland_education.R;

/**
 * List of the live-class server regions (IDCs). The one in use is ticked; tapping a row reports its
 * IDCInfo.
 */
public class ZhiBoIDCAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData; getCount then returns 0, so the ListView never calls getItem or getView.
     */
    IDCInfo[] idcInfos;
    String curId;
    OnClickListener listener;

    public ZhiBoIDCAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param curId id of the IDC in use, ticked in the list
     */
    public void setData(IDCInfo[] idcInfos, String curId) {
        this.idcInfos = idcInfos;
        this.curId = curId;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return idcInfos == null ? 0 : idcInfos.length;
    }

    @Override
    public Object getItem(int position) {
        return idcInfos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhibo_idc_adapter_item, parent, false);
        }
        // Looked up on every call, because no holder is stored on the reused view.
        TextView tv_name = ButterKnife.findById(convertView, R.id.tv_name);
        ImageView iv_check = ButterKnife.findById(convertView, R.id.iv_check);
        final IDCInfo info = idcInfos[position];
        tv_name.setText(info.getName());
        // Ticked only when the row's id is non-null and equal to curId. A null curId ticks no row.
        // INVISIBLE, not GONE, keeps the tick's space, so names line up whether or not a row is
        // ticked.
        iv_check.setVisibility(info.getId() != null && info.getId().equals(curId) ? View.VISIBLE : View.INVISIBLE);
        // Replaced on each call, so a reused row reports the IDCInfo it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(info);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void onClick(IDCInfo info);
    }
}
