package app.databinding.common;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import nz.co.dorrifen.one.session.SessionManager;

/**
 * What the app starts once its first screen is up: the session manager follows the app going to
 * and coming back from the background.
 */
public class StartupHelper {

    public void attach(Context context) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(SessionManager.getInstance());
    }
}
