package com.hyphenate.homeland_education.eventbusbean;

/**
 * Posted when a message has been read in its detail screen; the message list reloads.
 */
public class MessageDetailEvent {
}
