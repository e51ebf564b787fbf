/*
 * Holds process-wide static state shared across the app: the server address, the current user, the
 * application context, several flags, package and channel identifiers, the build version code and
 * the last stored location. No field is final, so any class can overwrite any of them.
 */
package com.prilalia.yue;

import android.content.Context;

import com.prilalia.yue.dao.domain.user.UserDo;

/**
 * 全局变量
 */
public class F {
    /** 服务器地址：系统属性 yue.server 可改，测试与 Phone 直接赋值 */
    public static String PROXY_SERVER_URL = System.getProperty("yue.server", "http://127.0.0.1:8080");
    /**
     * Set by LBApplication at startup from the locally saved user, and null when none was saved.
     */
    public static UserDo user;
    public static Context APPLICATION;
    public static boolean iS_LOGIN = false;
    public static boolean HXisSuccess = false;
    public static boolean ISSHOW = false;
    public static boolean AdvertSwitch = true;
    public static String PACK_NAME = "com.prilalia.yue";
    public static String CHANNEL_ID = "official";
    public static int versionCode = 1;
    public static double loc_Longitude;
    public static double loc_Latitude;
    public static String loc_Province;
    public static String loc_City;
    public static String loc_District;
    public static SystemState PRE_SYSTEM_STATE = SystemState.RUNNING;

    public enum SystemState {RUNNING, BACK, LOCK}
}
