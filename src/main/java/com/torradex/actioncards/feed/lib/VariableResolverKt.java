/*
 * Holds the shared regex for runtime variable placeholders.
 */
package com.torradex.actioncards.feed.lib;

import kotlin.text.Regex;

public final class VariableResolverKt {
    public static final Regex getRuntimeVariableRegex() {
        return runtimeVariableRegex;
    }

    /**
     * Matches "!{user.name}" and captures "user.name"; only word characters and dots are allowed
     * inside.
     */
    private static final Regex runtimeVariableRegex = new Regex("\\!\\{([\\w\\.]+?)\\}");
}
