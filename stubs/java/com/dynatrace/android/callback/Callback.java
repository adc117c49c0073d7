// Stand-in for the Dynatrace agent's instrumentation hook (not served here): the Application's onCreate hands it the app, which it keeps as the agent's started application.
package com.dynatrace.android.callback;

import android.app.Application;

public final class Callback {
    static Application application;

    private Callback() {
    }

    public static void onCreate(Application app) {
        application = app;
    }
}
