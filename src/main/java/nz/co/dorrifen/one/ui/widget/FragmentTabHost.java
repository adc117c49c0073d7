/*
 * Fragment tab host that logs an IllegalStateException thrown while attaching to the window
 * instead of letting it propagate.
 */
package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.logging.AppLogger;

public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (IllegalStateException ex) {
            // The exception is swallowed after logging, so attachment carries on without the
            // parent's full setup.
            AppLogger.logError(this.getClass().getSimpleName(), ex, "Failed to attach");
        }
    }

}
