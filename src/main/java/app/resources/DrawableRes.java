package app.resources;

/**
 * Drawable resource ids under the names their callers use.
 */
public final class DrawableRes {
    public static int errorIcon = nz.co.dorrifen.one.R.drawable.ic_error;
    public static int ic_warning = nz.co.dorrifen.one.R.drawable.ic_warning;
    public static int ic_information = nz.co.dorrifen.one.R.drawable.ic_information;
    // More area (profile, contact, ATM finder, push)
    public static int drawableBranch = nz.co.dorrifen.one.R.drawable.map_marker_branch;
    public static int drawableAtm = nz.co.dorrifen.one.R.drawable.map_marker_atm;
    public static int drawableSmartAtm = nz.co.dorrifen.one.R.drawable.map_marker_smart_atm;
    public static int drawableCluster = nz.co.dorrifen.one.R.drawable.map_marker_cluster;
    public static int notificationIcon = nz.co.dorrifen.one.R.drawable.ic_notification;
}
