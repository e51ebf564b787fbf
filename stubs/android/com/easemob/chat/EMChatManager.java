/*
 * Stand-in for the Easemob IM client's chat manager: a sign-in service that can't be had here.
 * login answers on a background thread, onError when the user or password is blank, else onSuccess.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(final String user, final String password, final EMCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (user == null || user.trim().isEmpty() || password == null || password.trim().isEmpty()) {
                    callBack.onError(-1, "user or password is blank");
                } else {
                    callBack.onSuccess();
                }
            }
        }).start();
    }

    /**
     * Always true here. The Easemob client sends the nick to its server.
     */
    public boolean updateCurrentUserNick(String nick) {
        return true;
    }

    public void loadAllConversations() {
    }
}
