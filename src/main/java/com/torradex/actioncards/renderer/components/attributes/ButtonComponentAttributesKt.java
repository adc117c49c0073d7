/*
 * Extracts a button's action attributes as a string map, with runtime variables substituted into
 * every value.
 */
package com.torradex.actioncards.renderer.components.attributes;

import com.torradex.actioncards.feed.lib.VariableResolver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ButtonComponentAttributesKt {
    static final Map<String, String> getActionAttributes(ComponentAttributes attributes) {
        Object action = attributes.getAttributes().get("action");
        // A missing or non-map action yields null rather than an empty map.
        Map actionMap = (Map) (action instanceof Map ? action : null);
        if (actionMap == null) {
            return null;
        } else {
            // Copy the action entries, resolving runtime variables in each value
            Map resolved = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) actionMap.entrySet()) {
                // Each value is stringified first, so a number 5 becomes "5" before resolution.
                resolved.put(entry.getKey(), VariableResolver.Companion.resolveVariablesInString(entry.getValue().toString(), attributes.getRuntimeVariables()));
            }

            return resolved;
        }
    }
}
