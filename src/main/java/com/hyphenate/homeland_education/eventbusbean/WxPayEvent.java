package com.hyphenate.homeland_education.eventbusbean;

/**
 * Posted when a WeChat payment has succeeded.
 */
public class WxPayEvent {
}
