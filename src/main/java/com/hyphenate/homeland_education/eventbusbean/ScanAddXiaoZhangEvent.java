/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ScanAddXiaoZhangEvent {

    private String message;

    public ScanAddXiaoZhangEvent(String message) {
        this.message = message;
    }
}
