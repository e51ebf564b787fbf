/*
 * Returns true only for a non-null string that has a non-whitespace character. null, "" and "  "
 * all give false.
 */
package com.prilalia.yue.util;

public class StringUtil {

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
