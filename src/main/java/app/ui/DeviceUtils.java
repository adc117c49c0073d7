package app.ui;

import nz.co.dorrifen.one.App;

/**
 * What the device the app runs on is like.
 */
final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True on a tablet: a device whose smaller screen side is at least 600 dp.
     */
    static boolean isTablet() {
        return App.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
