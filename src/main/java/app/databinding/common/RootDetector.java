package app.databinding.common;

import android.os.Build;

/**
 * Device facts for support reports.
 */
public final class RootDetector {
    private RootDetector() {
    }

    /** The maker and model, e.g. "Google Pixel 8"; the model alone when it already starts with the maker. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
    }
}
