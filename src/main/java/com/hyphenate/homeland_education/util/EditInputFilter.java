/*
 * Accepts an edit only when the text it would produce is a non-negative amount with at most two
 * decimals, no leading zero before a digit, and no more than MAX_VALUE. Returning null keeps the
 * edit, and "" drops it.
 */
package com.hyphenate.homeland_education.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤: digits and one dot, at most two decimals, at most MAX_VALUE.
 */
public class EditInputFilter implements InputFilter {

    /**
     * 最大金额
     */
    public static final double MAX_VALUE = 99999.99;

    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // The whole resulting text is checked, not just the typed characters, e.g. typing 5 after
        // "12.34" gives "12.345", which is refused.
        String result = dest.subSequence(0, dstart).toString() + input
                + dest.subSequence(dend, dest.length()).toString();
        if (result.length() == 0) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > POINTER_LENGTH) {
            return "";
        }
        // "0.5" passes but "05" is refused.
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            return "";
        }
        try {
            if (Double.parseDouble(result) > MAX_VALUE) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
