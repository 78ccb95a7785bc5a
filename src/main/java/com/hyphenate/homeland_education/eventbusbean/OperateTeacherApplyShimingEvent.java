/*
 * Event carrying a message string, fixed at construction and returned by getMessage.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class OperateTeacherApplyShimingEvent {

    private String message;

    public OperateTeacherApplyShimingEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
