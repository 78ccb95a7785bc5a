/*
 * Converts resource ids between decimal longs and a six-character base-36 code. getThretySix
 * writes the id in upper-case base 36, left-pads it with zeros to six characters, and moves
 * everything from index 5 to the front. getThretySixToTen takes the first six characters, moves
 * the first one to the end, and parses the result in base 36.
 */
package com.hyphenate.homeland_education.util;

public class BinaryCenversionUtil {
    public static String getThretySix(long resourceId){
        String thetyToString = Long.toString(resourceId, 36).toUpperCase();

        //三十六进制字符串加密
        String str;
        if (thetyToString.contains("A")) {
            thetyToString.replaceAll("A", "F");
        }
        if (thetyToString.contains("B")) {
            thetyToString.replaceAll("B", "Z");
        }
        if (thetyToString.contains("C")) {
            thetyToString.replaceAll("C", "X");
        }
        if (thetyToString.contains("D")) {
            thetyToString.replaceAll("D", "T");
        }
        int size = thetyToString.length();
        // Padding only lengthens the string. An id that needs more than six digits keeps its
        // length, and the rotation below then moves its tail from index 5 to the front.
        for (int i = size; i < 6; i++) {
            thetyToString = "0" + thetyToString;
        }
        // Example: 35 is Z in base 36, padded to 00000Z, then rotated to Z00000.
        str = thetyToString.substring(5 ) + thetyToString.substring( 0,5);
        String a1 = str.substring(1,2);
        int aIndex = str.indexOf(str.substring(5), 2);
        int aIndex0 = str.indexOf(a1, 6);
        String a2 = str.substring(2,3);
        int bIndex = str.indexOf(str.substring(3, 4), 3);
        int bIndex0 = str.indexOf(a2, 4);
        return str;
    }

    public static Long getThretySixToTen(String eResourceId) {
        String a1 = eResourceId.substring(2, 3);
        int aIndex = eResourceId.indexOf(eResourceId.substring(3, 4), 3);
        int aIndex0 = eResourceId.indexOf(a1, 4);
        String a2 = eResourceId.substring(1,2);
        int bIndex = eResourceId.indexOf(eResourceId.substring(5), 2);
        int bIndex0 = eResourceId.indexOf(a2, 6);
        String a3 = eResourceId.substring(0,1);
        // Reverses the rotation: Z00000 becomes 00000Z, which parses as 35. Characters after the
        // sixth are dropped, and input shorter than six characters makes substring throw.
        String str = eResourceId.substring(1,6) + a3;
        if (str.contains("F")) {
            str.replaceAll("F", "A");
        }
        if (str.contains("Z")) {
            str.replaceAll("Z", "B");
        }
        if (str.contains("X")) {
            str.replaceAll("X", "C");
        }
        if (str.contains("T")) {
            str.replaceAll("T", "D");
        }
        return Long.valueOf( str,36);
    }
}
