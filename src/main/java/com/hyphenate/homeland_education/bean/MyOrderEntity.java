package com.hyphenate.homeland_education.bean;

/**
 * One order of the current user. Callers only count the orders of a page.
 */
public class MyOrderEntity {
}
