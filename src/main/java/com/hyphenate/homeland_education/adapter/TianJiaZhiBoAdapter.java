/*
 * Lists the lessons of a live course, one row per CataLog. Each row shows the lesson's order
 * number, time range, subject, title, main teacher, classroom and two assistants, plus an edit
 * button. setData replaces the list and refreshes. getView reuses rows through the GroupViewHolder
 * stored in each row's tag, and forwards edit taps to the OnBtClickListener if one is set.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.CataLog;

import java.util.List;

public class TianJiaZhiBoAdapter extends BaseAdapter {

    Context context;
    List<CataLog> cataLogList;
    LayoutInflater inflater;
    OnBtClickListener listener;

    public TianJiaZhiBoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<CataLog> cataLogList) {
        this.cataLogList = cataLogList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return cataLogList == null ? 0 : cataLogList.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final CataLog cataLog = cataLogList.get(i);

        TianJiaZhiBoAdapter.GroupViewHolder holder;

        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the layout parameters of
            // the row's root, while the list view still adds the row itself.
            convertView = inflater.inflate(R.layout.tianjiazhibo_group_item, viewGroup, false);
            holder = new TianJiaZhiBoAdapter.GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TianJiaZhiBoAdapter.GroupViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(cataLog.getStartDate())) {
            // The start date's length picks the format for both ends of the range. A value of up
            // to 8 characters is read as a bare time, so "08:30:00" gives "08:30". A longer value
            // is read as yyyy-MM-dd HH:mm:ss, where characters 11 to 15 hold HH:mm. Both strings
            // must be at least 5 characters long, or 16 in the longer format.
            if (cataLog.getStartDate().length() <= 8) {
                String timestart = cataLog.getStartDate().substring(0, 5);
                // The end time comes from the invalid date and is cut the same way as the start,
                // so both values must share one format.
                String timeend = cataLog.getInvalidDate().substring(0, 5);
                holder.tv_time.setText(timestart + "-" + timeend);
            } else {
                String timestart = cataLog.getStartDate().substring(11, 16);
                String timeend = cataLog.getInvalidDate().substring(11, 16);
                holder.tv_time.setText(timestart + "-" + timeend);
            }
        } else {
            // Clearing the text keeps a recycled row from showing the previous lesson's time.
            holder.tv_time.setText("");
        }

        // When no listener is set, the tap is ignored.
        holder.bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEdit(cataLog);
                }
            }
        });

        // The lesson number comes from the position, not from the CataLog: position 0 shows 第1节,
        // and position 2 shows 第3节.
        holder.tv_sort_class.setText("第".concat(String.valueOf(i + 1)).concat("节"));
        if (!TextUtils.isEmpty(cataLog.getItemCodeText())) {
            holder.tv_subject.setText(cataLog.getItemCodeText());
        } else {
            // Every text field falls back to the same placeholder when empty or null. Each field
            // sets text in both branches, so reused rows carry nothing over.
            holder.tv_subject.setText("暂无");
        }
        if (!TextUtils.isEmpty(cataLog.getTitle())) {
            holder.tv_kecheng_name.setText(cataLog.getTitle());
        } else {
            holder.tv_kecheng_name.setText("暂无");
        }
        if (!TextUtils.isEmpty(cataLog.getT4Text())) {
            holder.tv_main_teacher.setText(cataLog.getT4Text());
        } else {
            holder.tv_main_teacher.setText("暂无");
        }
        if (!TextUtils.isEmpty(cataLog.getClassRoomIdText())) {
            holder.tv_classroom_name.setText(cataLog.getClassRoomIdText());
        } else {
            holder.tv_classroom_name.setText("暂无");
        }
        if (!TextUtils.isEmpty(cataLog.getAssistant1Text())) {
            holder.tv_zhujiao1.setText(cataLog.getAssistant1Text());
        } else {
            holder.tv_zhujiao1.setText("暂无");
        }
        if (!TextUtils.isEmpty(cataLog.getAssistant2Text())) {
            holder.tv_zhujiao2.setText(cataLog.getAssistant2Text());
        } else {
            holder.tv_zhujiao2.setText("暂无");
        }
        return convertView;
    }

    public void setOnBtClickListener(OnBtClickListener listener) {
        this.listener = listener;
    }

    class GroupViewHolder {
        @Bind(R.id.tv_sort_class)
        TextView tv_sort_class;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_subject)
        TextView tv_subject;
        @Bind(R.id.tv_kecheng_name)
        TextView tv_kecheng_name;
        @Bind(R.id.tv_main_teacher)
        TextView tv_main_teacher;
        @Bind(R.id.tv_classroom_name)
        TextView tv_classroom_name;
        @Bind(R.id.tv_zhujiao1)
        TextView tv_zhujiao1;
        @Bind(R.id.tv_zhujiao2)
        TextView tv_zhujiao2;
        @Bind(R.id.bt_edit)
        Button bt_edit;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the hosting screen to receive the lesson whose edit button was tapped.
     */
    public interface OnBtClickListener {
        void onEdit(CataLog cataLog);

    }

}
