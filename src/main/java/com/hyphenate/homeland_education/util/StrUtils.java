/*
 * Turns nested HashMap and ArrayList values into indented JSON-like text. Each nesting level adds
 * one tab to the indent passed down. Maps and lists call each other recursively, and any other
 * value is printed inline.
 */
package com.hyphenate.homeland_education.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用String提供的方法实现对JSON格式的美化
 */
public class StrUtils {

    /**
     * Walks the map in HashMap iteration order, not insertion order. For example, format("",
     * {a:1}) returns "{\n\t\"a\":1\n}". A nested value starts on the key's line, and its closing
     * bracket sits at this entry's indent.
     */
    public static String format(String preSpace, HashMap<String, Object> object) {
        StringBuffer buf = new StringBuffer();
        buf.append("{\n");
        // i counts the entries written so far, so the comma separator goes before every entry
        // except the first.
        int i = 0;
        String curSpace = preSpace + "\t";
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            if (i > 0) {
                buf.append(",\n");
            }
            i++;
            buf.append(curSpace);
            buf.append('\"').append(entry.getKey()).append("\":");
            Object value = entry.getValue();
            // Only HashMap and ArrayList instances (including subclasses) are expanded; any other
            // Map or List falls through to the plain append.
            if (value instanceof HashMap) {
                buf.append(format(curSpace, (HashMap<String, Object>) value));

            } else if (value instanceof ArrayList) {
                buf.append(format(curSpace, (ArrayList<Object>) value));
            } else if (value instanceof String) {
                // Strings get surrounding quotes, but any quotes or backslashes inside them are
                // not escaped.
                buf.append('\"').append(value).append('\"');
            } else {
                // StringBuffer.append(Object) uses String.valueOf, so a null value prints as null
                // without quotes.
                buf.append(value);
            }
        }
        // An empty map still produces a blank line between the braces: "{\n" + "\n" + preSpace +
        // "}".
        buf.append('\n').append(preSpace).append('}');
        return buf.toString();
    }

    /**
     * Private, and reached only through nested values; the layout rules match the map version,
     * with square brackets and no keys.
     */
    private static String format(String preSpace, ArrayList<Object> value) {
        StringBuffer buf = new StringBuffer();
        buf.append("[\n");
        String curSpace = preSpace + "\t";
        int i = 0;
        for (Object obj : value) {
            if (i > 0) {
                buf.append(",\n");
            }
            i++;
            buf.append(curSpace);
            if (obj instanceof HashMap) {
                buf.append(format(curSpace, (HashMap<String, Object>) obj));
            } else if (obj instanceof ArrayList) {
                buf.append(format(curSpace, (ArrayList<Object>) obj));
            } else if (obj instanceof String) {
                buf.append('\"').append(obj).append('\"');
            } else {
                buf.append(obj);
            }
        }
        buf.append('\n').append(preSpace).append(']');
        return buf.toString();
    }

}
