/*
 * Shows resources in a RecyclerView so they can be added under the id zhuanTiId. setData stores
 * the caller's list and marks as checked every item whose non-empty subject id text passes
 * hasSubjectId(zhuanTiId); addData marks a further batch the same way and appends it to that list.
 * onBindViewHolder fills each row and turns the two time strings into a date range. Taps on the
 * row go to the item click listener, and taps on the add area go to the OnAddListener, but only
 * for unchecked items.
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
import android.widget.LinearLayout;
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

public class Add2ZhuantiKechengAdapter extends RecyclerView.Adapter<Add2ZhuantiKechengAdapter.ViewHolder> {

    Activity activity;
    private  OnRecyclerViewItemClickListener mOnItemClickListener = null;
    List<ResourceBean> resourceBeen;
    OnAddListener listener;

    /**
     * Items are marked checked when hasSubjectId accepts this id.
     */
    int zhuanTiId = 0;

    /**
     * Only setData increments this, once per matching item, and nothing resets it, so repeated
     * setData calls keep adding to the total.
     */
    int checkCount = 0;

    /**
     * Format used for both time strings; text that does not match it makes getTimeString return
     * the unknown-time label.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * The context is cast to Activity, so it must be one; the activity is then used for image
     * loading.
     */
    public  Add2ZhuantiKechengAdapter(Context context,int zhuanTiId){
        activity = (Activity) context;
        this.zhuanTiId = zhuanTiId;
        T.log("zhuanTiId:" + zhuanTiId);
    }

    /**
     * Keeps the given list itself rather than a copy, so later addData calls append into the
     * caller's list.
     */
    public void setData( List<ResourceBean> resourceBeen){
        this.resourceBeen = resourceBeen;

        for (ResourceBean resourceBean : this.resourceBeen){
            if (!TextUtils.isEmpty(resourceBean.getSubjectIdArray())){
                if (resourceBean.hasSubjectId(zhuanTiId)){
                    resourceBean.setCheck(true);
                    checkCount++;
                }
            }
        }

        this.notifyDataSetChanged();
    }
    /**
     * setData must have run first, because the new items are appended to the list it stored;
     * matching items are marked checked before they are appended.
     */
    public void addData( List<ResourceBean> resourceBeen){

        for (ResourceBean resourceBean : resourceBeen){
            if (!TextUtils.isEmpty(resourceBean.getSubjectIdArray())){
                if (resourceBean.hasSubjectId(zhuanTiId)){
                    resourceBean.setCheck(true);
                }
            }
        }

        this.resourceBeen.addAll(resourceBeen);
        this.notifyDataSetChanged();
    }
    public  List<ResourceBean> getData(){

        return resourceBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add2_zhuanti_kecheng_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final  ResourceBean resourceBean = resourceBeen.get(position);

        // Only the first character of the education text is shown; null or empty text shows the
        // unknown label instead.
        if (TextUtils.isEmpty(resourceBean.getEducationText())){
            holder.tv_grade.setText("未知");
        }else {
            holder.tv_grade.setText(resourceBean.getEducationText().substring(0, 1));
        }
        ImageLoader.loadImage(activity, holder.iv_img, resourceBean.getPcImg());
        holder.tv_title.setText(resourceBean.getResourceName());
        holder.tv_price.setText("" + resourceBean.getPrice());
        try {
            holder.tv_between.setText(getTimeString(resourceBean.getPcTem(),resourceBean.getPhoneTem()));
        } catch (ParseException e) {
            e.printStackTrace();
            T.log("时间转换异常");
        }
        holder.tv_schoolname.setText(resourceBean.getCreateUserText());

        if (resourceBean.isCheck()){
            holder.iv_icon_status.setImageResource(R.drawable.icon_duihao);
            holder.tv_status.setText("已加入");
        }else {
            holder.iv_icon_status.setImageResource(R.drawable.icon_add);
            holder.tv_status.setText("加入");
        }
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(resourceBean);
                }
            }
        });
        // Adding is left to the listener, which gets the position captured at bind time. The
        // adapter does not set the check flag itself, so the caller must update the item and
        // refresh for the row to show as added.
        holder.ll_alpha_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resourceBean.isCheck()){
                    listener.onAdd(resourceBean,position);
                }
            }
        });
    }

    public void setOnAddListener(OnAddListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports zero until setData has supplied a list.
        return resourceBeen==null ? 0 : resourceBeen.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title,tv_price,tv_between,tv_schoolname,tv_subject,tv_grade;
        LinearLayout ll_alpha_black,ll_container;
        ImageView iv_icon_status;
        TextView tv_status;
        public ViewHolder(View view) {
            super(view);
            iv_img = ButterKnife.findById(view, R.id.iv_img);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_price = ButterKnife.findById(view, R.id.tv_price);
            tv_between = ButterKnife.findById(view, R.id.tv_between);
            tv_schoolname = ButterKnife.findById(view, R.id.tv_schoolname);
            tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            tv_grade = ButterKnife.findById(view, R.id.tv_grade);
            ll_alpha_black = ButterKnife.findById(view, R.id.ll_alpha_black);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            iv_icon_status = ButterKnife.findById(view, R.id.iv_icon_status);
            tv_status = ButterKnife.findById(view, R.id.tv_status);


        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Receives the item bound to a row when that row's container is tapped; nothing is called
         * while no listener is set.
         */
        void onItemClick( ResourceBean resourceBean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Returns the unknown-start label when either string is empty or fails to parse. Otherwise it
     * joins the year, month and day of each time with a dash, without zero padding.
     */
    private String getTimeString(String pcTime,String phoneTime) throws ParseException {
        if (TextUtils.isEmpty(pcTime) || TextUtils.isEmpty(phoneTime)){
            return "开课时间未知";
        }else {
            String time_1 = pcTime;
            String time_2 = phoneTime;

//        时间转换
            Date date_1 = new Date();
            Date date_2 = new Date();
            try {
                date_1 = simpleDateFormat.parse(time_1);
                date_2 = simpleDateFormat.parse(time_2);

            } catch (ParseException e) {
                e.printStackTrace();
                return "开课时间未知";
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_1);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 gives the calendar month; for example,
            // index 2 becomes 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);


            Calendar calendar_2 = Calendar.getInstance();
            calendar_2.setTime(date_2);
            int year_2 = calendar_2.get(Calendar.YEAR);
            int month_2 = calendar_2.get(Calendar.MONTH) + 1;
            int day_2 = calendar_2.get(Calendar.DAY_OF_MONTH);
            int hour_2 = calendar_2.get(Calendar.HOUR_OF_DAY);
            int minute_2 = calendar_2.get(Calendar.MINUTE);

            String time = "" + year + "年" + month + "月" + day + "日" + "-" + year_2 + "年" + month_2 + "月" + day_2 + "日";

            return time;
        }
    }

    /**
     * Pads a one-character number with a leading zero, so 7 becomes 07, and leaves longer ones as
     * they are, so 12 stays 12 and -5, being two characters, also stays unchanged.
     */
    private String addZero(int date){

        String date_1 = ""+date;

        if (date_1.length() == 1){

            date_1 = String.format("%02d",date);

        }else {
            date_1 = "" + date;
        }

        return date_1;
    }

    /**
     * Called with the tapped item and its bound position when an unchecked item's add area is
     * tapped.
     */
    public  interface OnAddListener {
        void onAdd(ResourceBean resourceBean, int position);
    }
}
