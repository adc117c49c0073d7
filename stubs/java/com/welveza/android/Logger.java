// Stand-in for the welveza library's log helper: tagged messages to android.util.Log.
package com.welveza.android;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable error, String message) {
        Log.e(tag, message, error);
    }
}
