/*
 * Logs a debug message under the tag "yue". Prefixing "" makes a null message print as "null".
 */
package com.prilalia.yue.util;

import android.util.Log;

public class LogUtil {

    public static void d_msg(String msg) {
        Log.d("yue", "" + msg);
    }
}
