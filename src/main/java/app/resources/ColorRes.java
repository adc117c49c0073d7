package app.resources;

/**
 * Colour resource ids under the names their callers use.
 */
public final class ColorRes {
    public static int pin_login_background = nz.co.dorrifen.one.R.color.pin_login_background;
    // More area (profile, contact, ATM finder, push)
    public static int notificationColor = nz.co.dorrifen.one.R.color.notification_color;
}
