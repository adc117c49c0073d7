package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view or for the focused view of an activity.
 */
public class KeyboardUtils {

    protected KeyboardUtils() {
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view (or its window), if the context is an
     * activity.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View focused = activity.getCurrentFocus();
            hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
        }
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    /**
     * Focuses the view and shows the keyboard for it; with delayed set, once the view is attached
     * and laid out.
     */
    public static void showKeyboard(View view, boolean delayed) {
        if (view == null) {
            return;
        }
        Runnable show = () -> {
            view.requestFocus();
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delayed) {
            view.post(show);
        } else {
            show.run();
        }
    }

    /**
     * Shows the keyboard for the activity's focused view.
     */
    public static void showKeyboard(Activity activity, boolean delayed) {
        if (activity != null && activity.getCurrentFocus() != null) {
            showKeyboard(activity.getCurrentFocus(), delayed);
        }
    }

    /**
     * While the overlay is on, the activity's window takes no touches, so nothing can be typed or
     * tapped during loading.
     */
    public static void setLoadingOverlay(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        if (show) {
            hideKeyboard(activity);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
