package com.hyphenate.homeland_education.receiver;

public class ExampleUtil {

    /**
     * true for null, "", blank text and the text "null".
     */
    public static boolean isEmpty(String s) {
        if (null == s) {
            return true;
        }
        if (s.length() == 0) {
            return true;
        }
        if (s.trim().length() == 0) {
            return true;
        }
        return "null".equalsIgnoreCase(s.trim());
    }
}
