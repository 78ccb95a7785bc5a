/*
 * Event holding an int type, given only at construction.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class TuiSongEventlv3 {

    private int type;

    public TuiSongEventlv3(int type) {
        this.type = type;
    }
}
