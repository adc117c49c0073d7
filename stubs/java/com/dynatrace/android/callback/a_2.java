// Stand-in for the Dynatrace agent's instrumentation hooks (under their obfuscated names; not served here): the
// Application's onCreate hands it the app (i), and a click handler runs inside a user action, entered before it (g)
// and left after it (h).
package com.dynatrace.android.callback;

import android.app.Application;
import android.view.View;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;

public final class a_2 {
    static Application application;
    private static DTXAction click;

    private a_2() {
    }

    public static void i(Application app) {
        application = app;
    }

    public static void g(View view) {
        click = Dynatrace.enterAction("Touch on " + view.getClass().getSimpleName());
    }

    public static void h() {
        if (click != null) {
            click.leaveAction();
            click = null;
        }
    }
}
