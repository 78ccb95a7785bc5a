/*
 * Holds one app-wide static flag, false until some code sets it.
 */
package com.hyphenate.homeland_education.config;

public class KeChengDetailConfig {
    // 是否显示课程详情
    public static boolean isShowKeChengDetail = false;

}
