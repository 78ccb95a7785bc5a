/*
 * Integer codes for resource kinds, from 1 for video to 8 for live. The fields are static but not
 * final, so they can be reassigned at runtime.
 */
package com.hyphenate.homeland_education.common;

public class ResourceType {
    /**
     * 视频：1
     */
    public static int VIDEOTYPE=1;
    /**
     * 指南：2
     */
    public static int GUIDTYPE=2;
    /**
     * 课程：3
     */
    public static int COURSETYPE=3;
    /**
     * 教案：4
     */
    public static int TEACHTYPE=4;
    /**
     * 练习：5
     */
    public static int PRACTTYPE=5;
    /**
     * 考试：6
     */
    public static int EXAMTYPE=6;
    /**
     * 课件：7
     */
    public static int SOURCETYPE=7;
    /**
     * 直播：8
     */
    public static int LIVETYPE=8;

}
