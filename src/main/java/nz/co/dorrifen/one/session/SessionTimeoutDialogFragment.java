/*
 * A non-cancelable dialog paired with a main-thread countdown. onStart arms the countdown and
 * onStop disarms it, so it only runs while the dialog is visible. Both the countdown and the
 * log-out button reach logout, which closes the dialog before ending the session.
 */
package nz.co.dorrifen.one.session;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import nz.co.dorrifen.one.R;

/**
 * The session timeout warning: staying restarts the idle timer, logging out (or letting the grace
 * period run out) ends the session with the timed-out message.
 */
public class SessionTimeoutDialogFragment extends DialogFragment {

    public static final String TAG = "SESSION_TIMEOUT_WARNING";

    /**
     * 60 * 1000 = 60000 ms, a one-minute grace period.
     */
    private static final long GRACE_PERIOD_MILLIS = 60 * 1000;

    /**
     * Bound to the main looper, so logout and its dismiss run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks in onStop finds exactly the Runnable that onStart
     * posted.
     */
    private final Runnable timeoutRunnable = this::logout;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so the only exits are the two buttons or
        // the countdown.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.session_timeout_warning_title)
                .setMessage(R.string.session_timeout_warning_message)
                .setPositiveButton(R.string.session_timeout_stay, (dialog, which) -> SessionManager.getInstance().onUserInteraction())
                .setNegativeButton(R.string.session_timeout_logout, (dialog, which) -> logout())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start posts a fresh full minute. A stop followed by a start restarts the wait
        // rather than resuming it.
        handler.postDelayed(timeoutRunnable, GRACE_PERIOD_MILLIS);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(timeoutRunnable);
        super.onStop();
    }

    private void logout() {
        // Dismisses without the saved-state check, so it does not throw if state was already
        // saved.
        dismissAllowingStateLoss();
        SessionManager.getInstance().logoutOnTimeout();
    }
}
