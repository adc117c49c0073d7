// Stand-in for the Dynatrace agent's user action (not served here): records what is reported on it.
package com.dynatrace.android.agent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DTXAction {
    private final String name;
    private final List<String> reports = new ArrayList<>();
    private boolean left;

    DTXAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void leaveAction() {
        left = true;
    }

    public synchronized void reportError(String errorName, Throwable throwable) {
        reports.add("error " + errorName + ": " + throwable);
    }

    public synchronized void reportValue(String valueName, String value) {
        reports.add("value " + valueName + "=" + value);
    }

    public synchronized boolean isLeft() {
        return left;
    }

    /** The errors and values reported on this action, oldest first. */
    public synchronized List<String> getReports() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }
}
