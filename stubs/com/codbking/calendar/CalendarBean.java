/* Replacement for the unserved codbking calendar library (see CalendarDateView): one day cell of a month page. */
package com.codbking.calendar;

public class CalendarBean {

    public final int year;
    /** 1 to 12. */
    public final int month;
    public final int day;
    /** Whether the day belongs to the month of its page (the first and last rows show the neighbouring months' days). */
    public final boolean inMonth;

    public CalendarBean(int year, int month, int day, boolean inMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.inMonth = inMonth;
    }
}
