/*
 * Event carrying the strMessage string, fixed at construction and returned by getStrMessage.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ImagePagerDeleteEvent {

    private String strMessage;

    public ImagePagerDeleteEvent(String strMessage) {
        this.strMessage = strMessage;
    }

    public String getStrMessage() {
        return strMessage;
    }
}
