package com.hyphenate.homeland_education.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class D {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String NO_TIME = "yyyy-MM-dd";
    private static final String HOUR_MIN = "HH:mm";

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * e.g. 2018-05-12 09:30:00
     */
    public static String dealDate(Date date) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(date);
    }

    /**
     * e.g. 2018-05-12
     */
    public static String dealDateNoTime(Date date) {
        return new SimpleDateFormat(NO_TIME, Locale.CHINA).format(date);
    }

    /**
     * The date part of a server time string, e.g. "2018-05-12 09:30:00" gives "2018-05-12". Text
     * that is not a date is returned as it is.
     */
    public static String dealDateNoTime(String dateStr) {
        Date date = parse(dateStr);
        return date == null ? (dateStr == null ? "" : dateStr) : dealDateNoTime(date);
    }

    /**
     * e.g. 09:30
     */
    public static String dealDateHourAndMin(Date date) {
        return new SimpleDateFormat(HOUR_MIN, Locale.CHINA).format(date);
    }

    /**
     * Whole minutes from the given time ("yyyy-MM-dd HH:mm:ss") until now; 0 when the text is not
     * a date.
     */
    public static long getMintueBetween2Date(String startDate) {
        Date start = parse(startDate);
        if (start == null) {
            return 0;
        }
        return (System.currentTimeMillis() - start.getTime()) / (60 * 1000);
    }

    /**
     * Gson's default English date text, e.g. "Jan 5, 2018 10:20:30 AM", to "2018-01-05".
     * Text in another form is handled like dealDateNoTime(String).
     */
    public static String parseJanString(String janStr) {
        if (TextUtils.isEmpty(janStr)) {
            return "";
        }
        String[] patterns = {"MMM d, yyyy h:mm:ss a", "MMM d, yyyy HH:mm:ss", "MMM d, yyyy"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(janStr.trim());
                return dealDateNoTime(date);
            } catch (ParseException ignored) {
            }
        }
        return dealDateNoTime(janStr);
    }

    /**
     * Milliseconds since 1970 to "yyyy-MM-dd HH:mm".
     */
    public static String parseLongTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * e.g. "2018-05-12 09:30:00" gives "周六"; "" when the text is not a date.
     */
    public static String getWeekByDateStr(String dateStr) {
        Date date = parse(dateStr);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * e.g. "2018-05-12 09:30:00" gives "05月12日"; "" when the text is not a date.
     */
    public static String getMonthDayByDateStr(String dateStr) {
        Date date = parse(dateStr);
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null otherwise.
     */
    static Date parse(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        String s = dateStr.trim();
        String[] patterns = {FULL, "yyyy-MM-dd HH:mm", NO_TIME};
        for (String pattern : patterns) {
            if (s.length() < pattern.length()) {
                continue;
            }
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(s.substring(0, pattern.length()));
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
