package com.hyphenate.homeland_education.utils;

public class MessageDigestUtil {

    /**
     * 密码强度: the number of kinds of characters used (digits, lower-case letters, upper-case
     * letters, other characters), or 0 when the password is shorter than 8 characters. Callers
     * ask for at least 2, i.e. 8 or more characters mixing digits and letters.
     */
    public static int checkStrong(String password) {
        if (password == null || password.length() < 8) {
            return 0;
        }
        boolean digit = false;
        boolean lower = false;
        boolean upper = false;
        boolean other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int kinds = 0;
        if (digit) kinds++;
        if (lower) kinds++;
        if (upper) kinds++;
        if (other) kinds++;
        return kinds;
    }
}
