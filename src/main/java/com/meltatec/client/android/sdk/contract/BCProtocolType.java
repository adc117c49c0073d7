/*
 * Pairs each protocol version constant with its integer number, returned by getType.
 */
package com.meltatec.client.android.sdk.contract;

/**
 * Agent protocol types.
 */

public enum BCProtocolType {
    V3(3),
    V4(4);

    private final int type;

    BCProtocolType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
