package com.hyphenate.homeland_education.bean;

/**
 * Posted when the account has logged in on another device; the live-class screens close.
 */
public class AcountConflictEvent {
}
