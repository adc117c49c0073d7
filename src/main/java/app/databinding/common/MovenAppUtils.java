package app.databinding.common;

import android.content.Intent;
import android.content.pm.PackageManager;

import nz.co.dorrifen.one.App;

/**
 * The Moven (cash-nav) partner app: whether it is installed and how to open it.
 */
public final class MovenAppUtils {

    private static final String MOVEN_PACKAGE = "nz.co.dorrifen.cashnav";

    private MovenAppUtils() {
    }

    /**
     * The intent that opens the Moven app, or null when it is not installed.
     */
    public static Intent getMovenLaunchIntent() {
        return App.getInstance().getPackageManager().getLaunchIntentForPackage(MOVEN_PACKAGE);
    }

    public static Intent createMovenIntent() {
        return getMovenLaunchIntent();
    }

    public static boolean isMovenAppInstalled() {
        try {
            App.getInstance().getPackageManager().getPackageInfo(MOVEN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMovenInstalled() {
        return isMovenAppInstalled();
    }
}
