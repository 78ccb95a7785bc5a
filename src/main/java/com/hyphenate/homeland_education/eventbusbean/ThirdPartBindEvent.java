package com.hyphenate.homeland_education.eventbusbean;

/**
 * Posted when a third-party account has been bound; the login screen signs in with it again.
 */
public class ThirdPartBindEvent {
}
