/*
 * A single constant that gives the main app the byte type code 1.
 */
package com.prilalia.yue.dao.enums;

public enum AppEnum {
    MAIN((byte) 1);

    private final byte type;

    AppEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
