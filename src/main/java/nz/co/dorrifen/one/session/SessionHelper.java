package nz.co.dorrifen.one.session;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Session chores for the activity.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    /**
     * Takes down the timeout warning: in the background the background limit decides instead.
     */
    public static void pause(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment warning = fragmentManager.findFragmentByTag(SessionTimeoutDialogFragment.TAG);
        if (warning instanceof SessionTimeoutDialogFragment) {
            ((SessionTimeoutDialogFragment) warning).dismissAllowingStateLoss();
        }
    }
}
