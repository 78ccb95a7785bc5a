/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.hyphenate.homeland_education.bean;

public class BankName {
}
