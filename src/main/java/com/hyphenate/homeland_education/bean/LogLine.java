/*
 * Public fields hold one log entry: a color int, time text and content.
 */
package com.hyphenate.homeland_education.bean;

public class LogLine {
    public int color;
    public String time;
    public String content;
}
