// Stand-in for ActiveAndroid (com.activeandroid), which is not served: its debug log, over android.util.Log.
package com.activeandroid.util;

public final class Log {
    private Log() {
    }

    public static int d(String tag, String message) {
        return android.util.Log.d(tag, message);
    }
}
