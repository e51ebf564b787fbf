/*
 * Stand-in for the Easemob IM client's group manager (a sign-in service that can't be had here).
 */
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here. The Easemob client loads saved groups into memory.
     */
    public void loadAllGroups() {
    }
}
