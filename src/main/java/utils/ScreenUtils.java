package utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen measurements.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The display size in pixels, as width x and height y; swapped gives it turned to landscape
     * (the longer side as x).
     */
    public static Point getDisplaySize(Context context, boolean landscape) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        if (landscape) {
            return new Point(longer, shorter);
        }
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
