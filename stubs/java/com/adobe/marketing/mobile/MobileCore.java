// Stand-in for Adobe's MobileCore (not served here): records every tracked action and state in memory.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobileCore {

    /** One tracked action or state, with the context data it was given. */
    public static final class Hit {
        public final String type;
        public final String name;
        public final Map<String, String> contextData;

        Hit(String type, String name, Map<String, String> contextData) {
            this.type = type;
            this.name = name;
            this.contextData = contextData == null ? Collections.emptyMap() : Collections.unmodifiableMap(contextData);
        }

        @Override
        public String toString() {
            return type + " " + name + " " + contextData;
        }
    }

    private static final List<Hit> hits = new ArrayList<>();

    private MobileCore() {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        record(new Hit("action", action, contextData));
    }

    public static void trackState(String state, Map<String, String> contextData) {
        record(new Hit("state", state, contextData));
    }

    /** What has been tracked so far, oldest first. */
    public static List<Hit> getHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    private static void record(Hit hit) {
        synchronized (hits) {
            hits.add(hit);
        }
    }
}
