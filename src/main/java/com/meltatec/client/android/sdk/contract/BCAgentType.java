/*
 * Maps each agent kind to the lowercase string returned by getType.
 */
package com.meltatec.client.android.sdk.contract;

/**
 * Agent types.
 */

public enum BCAgentType {
    PRIMARY("primary"),
    SECONDARY("secondary");

    private final String type;

    BCAgentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
