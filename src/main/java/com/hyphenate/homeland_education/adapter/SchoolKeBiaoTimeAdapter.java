/*
 * Lists a school's class periods in a swipe-menu list, one row per KeBiaoTime, numbered from 1 and
 * showing its start and end time. Rows reuse their views through a ViewHolder kept in the view's
 * tag. Each row's edit button passes that row's KeBiaoTime to the listener set with
 * setOnBtClickListener.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.BaseSwipListAdapter;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.KeBiaoTime;

import java.util.List;

public class SchoolKeBiaoTimeAdapter extends BaseSwipListAdapter {
    List<KeBiaoTime> keBiaoTimeList;
    Context context;
    LayoutInflater inflater;
    OnBtClickListener listener;//点击监听

    public SchoolKeBiaoTimeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setData(List<KeBiaoTime> keBiaoTimeList) {
        this.keBiaoTimeList = keBiaoTimeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keBiaoTimeList == null ? 0 : keBiaoTimeList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final KeBiaoTime keBiaoTime=keBiaoTimeList.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.school_kebiao_time_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // The listener is read when the button is tapped, so setOnBtClickListener must have been
        // called before any edit button is pressed.
        viewHolder.bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(keBiaoTime);
            }
        });
        // Periods are numbered from the list position, so position 0 shows as 第1节.
        viewHolder.tv_sort.setText("第"+(position+1)+"节");
        // The start time's length decides the format of both times: above 4 characters both are
        // cut to their first five, so 08:00:00 shows as 08:00.
        if(keBiaoTime.getStartTime().length()>4){//较长的时间只显示前5位(时:分)
            viewHolder.tv_start_time.setText(keBiaoTime.getStartTime().substring(0, 5));
            viewHolder.tv_end_time.setText(keBiaoTime.getEndTime().substring(0, 5));
        }else {
            viewHolder.tv_start_time.setText(keBiaoTime.getStartTime());
            viewHolder.tv_end_time.setText(keBiaoTime.getEndTime());
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.bt_edit)
        Button bt_edit;
        @Bind(R.id.tv_sort)
        TextView tv_sort;
        @Bind(R.id.tv_start_time)
        TextView tv_start_time;
        @Bind(R.id.tv_end_time)
        TextView tv_end_time;
        public ViewHolder(View convertView) {
            // Fills the @Bind fields from the row view.
            ButterKnife.bind(this,convertView);
        }
    }

    /**
     * 点击监听
     */
    public interface OnBtClickListener {
        void onEdit(KeBiaoTime keBiaoTime);
    }

    public void setOnBtClickListener(OnBtClickListener listener) {
        this.listener=listener;
    }
}
