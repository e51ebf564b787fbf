/*
 * Static readers of device facts: manufacturer and model, the Android release string, the secure
 * ANDROID_ID setting, and a MAC address parsed from busybox ifconfig output.
 */
package com.prilalia.yue.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SystemUtil {

    public static String getDevice() {
        // Joins manufacturer and model with a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** busybox ifconfig 读出的 HWaddr，读不到为 "" */
    public static String getLocalMacAddressFromBusybox() {
        try {
            // Fails when busybox is not on the path. The exception is swallowed and "" is
            // returned.
            Process process = Runtime.getRuntime().exec(new String[]{"busybox", "ifconfig"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf("HWaddr");
                if (index >= 0) {
                    // Skips the six characters of "HWaddr" and trims the rest. Only the first
                    // matching line is returned.
                    return line.substring(index + 6).trim();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
