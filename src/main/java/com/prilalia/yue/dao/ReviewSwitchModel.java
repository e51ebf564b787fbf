/*
 * Holds a single open flag, readable through isOpen, with no setter in this class.
 */
package com.prilalia.yue.dao;

/**
 * 审核开关
 */
public class ReviewSwitchModel {
    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
