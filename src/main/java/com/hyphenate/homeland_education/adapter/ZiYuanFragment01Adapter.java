/*
 * Binds a list of ResourceBean records to cards showing an image, title, price, date range and
 * school name, and reports taps on a card along with its record. setData replaces the list and
 * addData appends a further batch; each is followed by a full refresh. Clicks go through one
 * shared handler, the adapter itself: onCreateViewHolder registers it on every row view,
 * onBindViewHolder stores the row's bean as the view's tag, and onClick reads that tag back.
 * getTimeString builds the date range from two "yyyy-MM-dd HH:mm" strings.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ZiYuanFragment01Adapter extends RecyclerView.Adapter<ZiYuanFragment01Adapter.ViewHolder> implements View.OnClickListener {
    Activity activity;
    List<ResourceBean> resourceBeen;

    /**
     * One formatter per adapter, matching the layout expected of both time strings. Text in any
     * other layout fails to parse.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * The context is cast to Activity, so any other Context type fails here with a
     * ClassCastException. ImageLoader later receives this activity.
     */
    public ZiYuanFragment01Adapter(Context context) {
        this.activity = (Activity) context;

    }


    public void setData(List<ResourceBean> resourceBeen) {
        this.resourceBeen = resourceBeen;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, so setData must be called first. The list given to setData
     * is extended in place, not copied.
     */
    public void addData(List<ResourceBean> resourceBeen) {
        this.resourceBeen.addAll(resourceBeen);
        notifyDataSetChanged();
    }

    public List<ResourceBean> getData() {
        return resourceBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated from the parent's context rather than the stored activity.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziyuan_fragment01_adapter_item, viewGroup, false);
        ZiYuanFragment01Adapter.ViewHolder holder = new ZiYuanFragment01Adapter.ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ResourceBean bean = resourceBeen.get(i);
        // Shows only the first character of the education text, or a fixed unknown label when that
        // text is null or empty.
        if (TextUtils.isEmpty(bean.getEducationText())) {
            viewHolder.tv_grade.setText("未知");
        } else {
            viewHolder.tv_grade.setText(bean.getEducationText().substring(0, 1));
        }

        ImageLoader.loadImage(activity, viewHolder.iv_img, bean.getPcImg());
        viewHolder.tv_title.setText(bean.getResourceName());
        // Concatenating an empty string turns the price into text for setText.
        viewHolder.tv_price.setText(bean.getPrice() + "");
        try {
            // getTimeString declares ParseException but catches its own parse failures; this
            // handler prints and logs one if it does arrive.
            viewHolder.tv_between.setText(getTimeString(bean.getPcTem(), bean.getPhoneTem()));

        } catch (ParseException e) {
            e.printStackTrace();
            T.log("时间转换异常");
        }
        viewHolder.tv_schoolname.setText(bean.getT2Text());
        // Binding refreshes the tag whenever a recycled view gets a new row, so onClick reads the
        // bean currently shown.
        viewHolder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return resourceBeen == null ? 0 : resourceBeen.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // A tap does nothing until a listener is registered.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (ResourceBean) view.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ResourceBean bean);
    }

    /**
     * Returns a fixed unknown text when either string is null or empty. Otherwise it parses both
     * and formats only the year, month and day of each, joined by a dash, dropping hours and
     * minutes. Months get + 1 because Calendar counts them from zero, and no value is zero-padded,
     * so a zero-based month of 2 prints as 3.
     */
    private String getTimeString(String pctem, String phonetem) throws ParseException {
        if (TextUtils.isEmpty(pctem) || TextUtils.isEmpty(phonetem)) {
            return "开课时间未知";
        }
        // If a string fails to parse, the same fixed text is returned instead of a range.
        Date pctime = new Date();
        Date phonetime = new Date();
        try {
            pctime = simpleDateFormat.parse(pctem);
            phonetime = simpleDateFormat.parse(phonetem);
        } catch (ParseException e) {
            e.printStackTrace();
            return "开课时间未知";
        }
        Calendar now1 = Calendar.getInstance();
        now1.setTime(pctime);
        int year1 = now1.get(Calendar.YEAR);
        int month1 = now1.get(Calendar.MONTH) + 1;
        int day1 = now1.get(Calendar.DAY_OF_MONTH);
        //0-23
        int hour1 = now1.get(Calendar.HOUR_OF_DAY);
        //0-59
        int minu1 = now1.get(Calendar.MINUTE);

        Calendar now2 = Calendar.getInstance();
        now2.setTime(phonetime);
        int year2 = now2.get(Calendar.YEAR);
        int month2 = now2.get(Calendar.MONTH) + 1;
        int day2 = now2.get(Calendar.DAY_OF_MONTH);
        //0-23
        int hour2 = now2.get(Calendar.HOUR_OF_DAY);
        //0-59
        int minu2 = now2.get(Calendar.MINUTE);
        return (year1 + "年" + (month1) + "月" + day1 + "日-" + year2 + "年" + (month2) + "月" + day2 + "日");
    }

    /**
     * Pads a one-digit number to two digits, so 5 becomes "05" while 12 stays "12". A negative
     * one-digit value such as -5 already has two characters and is left as is.
     */
    private String addZero(int number) {
        if ((number + "").length() == 1) {
            return String.format("%02d", number);
        } else {
            return number + "";
        }
    }


    /**
     * Holds each card's views, found once when the row is created so later binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title, tv_price, tv_between, tv_subject, tv_grade, tv_schoolname;

        public ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) ButterKnife.findById(view, R.id.iv_img);
            tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            tv_price = (TextView) ButterKnife.findById(view, R.id.tv_price);
            tv_between = (TextView) ButterKnife.findById(view, R.id.tv_between);
            tv_schoolname = (TextView) ButterKnife.findById(view, R.id.tv_schoolname);
            tv_subject = (TextView) ButterKnife.findById(view, R.id.tv_subject);
            tv_grade = (TextView) ButterKnife.findById(view, R.id.tv_grade);
        }
    }
}
