/*
 * SQLite helper that stores users in one table and uses the isMe column to mark the current user.
 * addUser clears that flag on every row before saving a flagged user and replaces any row with the
 * same userId; getMe reads the flagged row back into a UserDo. getInstance keeps one shared helper
 * tied to the application context.
 */
package com.prilalia.yue.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilalia.yue.dao.domain.user.UserDo;

/**
 * 本地保存登录用户
 */
public class UserDao extends SQLiteOpenHelper {
    private static UserDao instance;
    private final Context context;

    public UserDao(Context context) {
        super(context, "yue.db", null, 1);
        this.context = context;
    }

    public static synchronized UserDao getInstance(Context context) {
        // The helper always stores the application context, so calls from different activities
        // share one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Schema version 1; onUpgrade is empty, so a higher version number would leave this table
        // unchanged.
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, nick TEXT, hxNick TEXT, hxPwd TEXT, token TEXT, sex INTEGER, ecoin INTEGER, isMe INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUser(UserDo user) {
        SQLiteDatabase db = getWritableDatabase();
        // Clearing every flag first leaves only the new user marked; a user that is not flagged is
        // saved without touching other rows.
        if (user.getIsMe()) {
            ContentValues notMe = new ContentValues();
            notMe.put("isMe", 0);
            db.update("user", notMe, null, null);
        }
        // CONFLICT_REPLACE removes any row with the same userId and inserts this one, so every
        // column is overwritten.
        db.insertWithOnConflict("user", null, values(user), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateUser(UserDo user) {
        // Rewrites every column of the row with this userId, isMe included; nothing is added if no
        // such row exists.
        getWritableDatabase().update("user", values(user), "userId = ?", new String[]{user.getUserId() + ""});
    }

    /** 上次登录并保存的用户，没有为 null */
    public UserDo getMe() {
        Cursor c = getReadableDatabase().query("user", null, "isMe = ?", new String[]{"1"}, null, null, null);
        try {
            // If several rows are flagged, the first one returned is used; the finally block
            // closes the cursor on every path, this early return included.
            if (!c.moveToFirst()) return null;
            UserDo user = new UserDo();
            user.setUserId(c.getLong(c.getColumnIndexOrThrow("userId")));
            user.setNick(c.getString(c.getColumnIndexOrThrow("nick")));
            user.setHxNick(c.getString(c.getColumnIndexOrThrow("hxNick")));
            user.setHxPwd(c.getString(c.getColumnIndexOrThrow("hxPwd")));
            user.setToken(c.getString(c.getColumnIndexOrThrow("token")));
            user.setSex(c.getInt(c.getColumnIndexOrThrow("sex")));
            user.setEcoin(c.getInt(c.getColumnIndexOrThrow("ecoin")));
            // Set directly because the query returns only rows whose isMe is 1.
            user.setIsMe(true);
            return user;
        } finally {
            c.close();
        }
    }

    private ContentValues values(UserDo user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("nick", user.getNick());
        values.put("hxNick", user.getHxNick());
        values.put("hxPwd", user.getHxPwd());
        values.put("token", user.getToken());
        values.put("sex", user.getSex());
        values.put("ecoin", user.getEcoin());
        values.put("isMe", user.getIsMe() ? 1 : 0);
        return values;
    }
}
