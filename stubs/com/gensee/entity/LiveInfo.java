/* Stand-in for the unserved Gensee live-class SDK: the schedule, speaker and description a room was set
 * up with in the service's console. The stand-in room has no console, so they are empty. */
package com.gensee.entity;

public class LiveInfo {

    private final String scheduleInfo;
    private final String speakerInfo;
    private final String description;

    public LiveInfo(String scheduleInfo, String speakerInfo, String description) {
        this.scheduleInfo = scheduleInfo;
        this.speakerInfo = speakerInfo;
        this.description = description;
    }

    public String getScheduleInfo() {
        return scheduleInfo;
    }

    public String getSpeakerInfo() {
        return speakerInfo;
    }

    public String getDescription() {
        return description;
    }
}
