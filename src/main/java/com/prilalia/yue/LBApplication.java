/*
 * Application entry point that publishes itself as a static instance and in F.APPLICATION, then
 * loads the saved local user into F.user before any activity starts; the two setters store the
 * user name and password under the HX keys of PropertiesUtil.
 */
package com.prilalia.yue;

import android.app.Application;

import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.util.PropertiesUtil;

public class LBApplication extends Application {
    private static LBApplication instance;

    public static LBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        F.APPLICATION = this;
        F.user = UserDao.getInstance(this).getMe();
    }

    public void setUserName(String userName) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.HX_UserName, userName);
    }

    public void setPassword(String password) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.HX_Password, password);
    }
}
