/*
 * Sets a class button's label and background by comparing a begin and an end time string with the
 * current time. The teacher and student variants share the same window, which opens 30 minutes
 * before the begin time and closes at the end time. They differ only in the label shown inside
 * that window.
 */
package com.hyphenate.homeland_education.util;

import android.widget.Button;

import com.hyphenate.homeland_education.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BindUtils {
    /**
     * Shared by both methods; SimpleDateFormat is not thread-safe, so calling them from several
     * threads at once is unsupported.
     */
    static SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public static void status0Teacher(Button btnData, String tbeginTime, String tendTime) {
        Date beginDate = new Date();
        Date endDate = new Date();
        Date nowDate = new Date();
        // If parsing fails, any date not yet parsed keeps its default of now. A bad begin time
        // also skips the end parse, so both dates stay at now.
        try {
            beginDate = simpleDateFormat1.parse(tbeginTime);
            endDate = simpleDateFormat1.parse(tendTime);
        } catch (ParseException e) {
            e.printStackTrace();
            T.log(e.toString());
        }
        // Example: a begin of 10:00:00 and an end of 11:00:00 give a window from 09:30 to 11:00,
        // so at 09:45 the button turns green.
        long beginTimeMSecond = beginDate.getTime() - 30 * 60 * 1000;//核对30分钟用的开始时间
        long endTimeMSecond = endDate.getTime();//核对30分钟用的结束时间
        long nowTimeMSecond = nowDate.getTime();//核对30分钟用的当前时间

        // All three checks use strict comparisons. At exactly the window start or end none of them
        // applies, and the button keeps whatever it showed before.
        if (nowTimeMSecond < beginTimeMSecond) {
            //                    当前时间，比开始时间提前 30分钟，设置待上课背景、状态
            btnData.setText("待上课");
            btnData.setBackgroundResource(R.drawable.orange_button_bg);

        }

        if (nowTimeMSecond > endTimeMSecond) {
            //                    显示已过期
            btnData.setText("已过期");
            btnData.setBackgroundResource(R.drawable.grey_button_bg);
        }
        if (beginTimeMSecond < nowTimeMSecond && nowTimeMSecond < endTimeMSecond) {
            btnData.setText("上课");
            btnData.setBackgroundResource(R.drawable.green_button_bg);
        }
    }

    public static void status0Student(Button btnData, String sbeginTime, String sendTime) {
        Date beginDate = new Date();
        Date endDate = new Date();
        Date nowDate = new Date();
        try {
            beginDate = simpleDateFormat1.parse(sbeginTime);
            endDate = simpleDateFormat1.parse(sendTime);
        } catch (ParseException e) {
            e.printStackTrace();
            T.log(e.toString());
        }
        long beginTimeMSecond = beginDate.getTime() - 30 * 60 * 1000;//核对30分钟用的开始时间
        long endTimeMSecond = endDate.getTime();//核对30分钟用的结束时间
        long nowTimeMSecond = nowDate.getTime();//核对30分钟用的当前时间
        if (nowTimeMSecond < beginTimeMSecond) {
            //                    当前时间，比开始时间提前 30分钟，设置待上课背景、状态
            btnData.setText("待上课");
            btnData.setBackgroundResource(R.drawable.orange_button_bg);
        }

        if (nowTimeMSecond > endTimeMSecond) {
            //                    显示已过期
            btnData.setText("已过期");
            btnData.setBackgroundResource(R.drawable.grey_button_bg);
        }
        // Inside the window students see the waiting label on the green background, rather than
        // the teacher's start label.
        if (beginTimeMSecond < nowTimeMSecond && nowTimeMSecond < endTimeMSecond) {
     //                    显示待上课
            btnData.setText("待上课");
            btnData.setBackgroundResource(R.drawable.green_button_bg);
        }
    }

}
