/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class OperateTeacherApplyZiGeEvent {

    private String message;

    public OperateTeacherApplyZiGeEvent(String message) {
        this.message = message;
    }
}
