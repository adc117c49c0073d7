/*
 * Reports user activity to the SessionManager singleton from each input dispatch path and from
 * Back, and can briefly swallow input. lockInputFor sets a lock flag, and a callback posted on the
 * main looper clears it. While the flag is set, key, touch, trackball and generic motion
 * dispatches return true without reaching the superclass.
 */
package nz.co.dorrifen.one.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import app.logging.AppLogger;

import nz.co.dorrifen.one.session.SessionManager;

/**
 * Sub-classes AppCompat activity and handles against logging users out of the system.
 *
 */
abstract public class BaseActivity extends HiltBaseActivity {
    private static final String TAG = "b";

    /**
     * Main-thread only: lockInputFor and the posted unlock write it, and the dispatch methods read
     * it. Locks do not stack; whichever posted unlock runs first clears it.
     */
    private boolean inputLocked;

    public void lockInputFor(int milliseconds) {
        inputLocked = true;
        new Handler(Looper.getMainLooper()).postDelayed(this::unlockInput, milliseconds);
    }

    public void lockInputBriefly() {
        lockInputFor(250);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // MOVE samples are skipped, so a drag reports interaction on its other actions, such as
        // down and up, rather than on every frame.
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            SessionManager.getInstance().onUserInteraction();
        }
        // Interaction is reported even while locked; the || short-circuits, so a locked event is
        // consumed before super runs.
        return inputLocked || super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.onUserInteraction();
        return inputLocked || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The input lock never blocks accessibility events.
        SessionManager.getInstance().onUserInteraction();
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            SessionManager.getInstance().onUserInteraction();
        }
        return inputLocked || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        SessionManager.getInstance().onUserInteraction();
        return inputLocked || super.dispatchTrackballEvent(event);
    }

    @Override
    public void onBackPressed() {
        AppLogger.logDebug(TAG, "Back pressed");

        SessionManager.getInstance().onUserInteraction();
        super.onBackPressed();
    }

    private void unlockInput() {
        inputLocked = false;
    }
}
