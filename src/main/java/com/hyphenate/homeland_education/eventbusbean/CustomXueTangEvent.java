package com.hyphenate.homeland_education.eventbusbean;

/**
 * Posted when the school-page (xuetang) settings have changed; the resource lists read them again.
 */
public class CustomXueTangEvent {
}
