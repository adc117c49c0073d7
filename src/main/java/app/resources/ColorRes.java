package app.resources;

/**
 * Colour resource ids under the names their callers use.
 */
public final class ColorRes {
    // accounts: quick access
    public static int DEFAULT_COLOUR = nz.co.dorrifen.one.R.color.quick_access_account_default;
    public static int refreshIndicator = nz.co.dorrifen.one.R.color.quick_access_refresh;

    public static int pin_login_background = nz.co.dorrifen.one.R.color.pin_login_background;
}
