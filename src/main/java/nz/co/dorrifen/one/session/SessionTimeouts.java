package nz.co.dorrifen.one.session;

import android.content.SharedPreferences;

/**
 * The session limits in seconds: idle time before the timeout warning, and time in the
 * background before a logout. Stored values override the defaults.
 */
public class SessionTimeouts {

    private static final int DEFAULT_SESSION_TIMEOUT = 300;
    private static final int DEFAULT_BACKGROUND_TIMEOUT = 60;

    private final SharedPreferences preferences;

    public SessionTimeouts(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getSessionTimeout() {
        return preferences.getInt("sessionTimeout", DEFAULT_SESSION_TIMEOUT);
    }

    public int getBackgroundTimeout() {
        return preferences.getInt("backgroundTimeout", DEFAULT_BACKGROUND_TIMEOUT);
    }
}
