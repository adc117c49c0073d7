// Stand-in for the Dynatrace agent's click instrumentation (under its obfuscated name; not served here): a click
// handler runs inside a user action, entered before it (g) and left after it (h).
package com.dynatrace.android.callback;

import android.view.View;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;

public final class a_2 {
    private static DTXAction click;

    private a_2() {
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
