// Stand-in for the Dynatrace agent (not served here): hands out user actions and keeps each one it entered.
package com.dynatrace.android.agent;

import java.util.ArrayList;
import java.util.List;

public final class Dynatrace {
    private static final List<DTXAction> actions = new ArrayList<>();

    private Dynatrace() {
    }

    public static DTXAction enterAction(String actionName) {
        DTXAction action = new DTXAction(actionName);
        synchronized (actions) {
            actions.add(action);
        }
        return action;
    }

    /** The actions entered so far, oldest first. */
    public static List<DTXAction> getActions() {
        synchronized (actions) {
            return new ArrayList<>(actions);
        }
    }
}
