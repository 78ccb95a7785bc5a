/*
 * Holds one time slot: scheduleTimeId, startTime and endTime, all as text, so ordering them
 * compares strings.
 */
package com.hyphenate.homeland_education.bean;

public class KeBiaoTime {

    private String endTime;
    private String scheduleTimeId;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getScheduleTimeId() {
        return scheduleTimeId;
    }

    public String getStartTime() {
        return startTime;
    }
}
