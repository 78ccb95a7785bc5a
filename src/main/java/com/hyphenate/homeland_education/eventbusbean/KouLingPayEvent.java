package com.hyphenate.homeland_education.eventbusbean;

/**
 * Posted when a purchase paid with a pass code (kouling) has succeeded.
 */
public class KouLingPayEvent {
}
