/*
 * Holds Android colour resource ids in static fields, so callers read them by these names rather
 * than by the generated R names. The fields are plain non-final ints, set from R.color when the
 * class loads.
 */
package app.resources;

/**
 * Colour resource ids under the names their callers use.
 */
public final class ColorRes {
    // accounts: quick access
    public static int DEFAULT_COLOUR = nz.co.dorrifen.one.R.color.quick_access_account_default;
    /**
     * The quick access refresh colour, kept with the account default it is grouped under.
     */
    public static int refreshIndicator = nz.co.dorrifen.one.R.color.quick_access_refresh;


	// shell
	public static int badgeBackground = nz.co.dorrifen.one.R.color.badge_background;
	public static int cardBackground = nz.co.dorrifen.one.R.color.card_background;
    /**
     * Keeps the resource's own snake_case name, unlike the camelCase fields around it.
     */
    public static int pin_login_background = nz.co.dorrifen.one.R.color.pin_login_background;
    /**
     * Thirteen ribbon colours, numbered 1 to 13 in both field and resource name. A caller that
     * picks one by index has to map the index onto these names itself, since they are not held in
     * an array.
     */
    public static int accountRibbon1 = nz.co.dorrifen.one.R.color.account_ribbon_1;
    public static int accountRibbon2 = nz.co.dorrifen.one.R.color.account_ribbon_2;
    public static int accountRibbon3 = nz.co.dorrifen.one.R.color.account_ribbon_3;
    public static int accountRibbon4 = nz.co.dorrifen.one.R.color.account_ribbon_4;
    public static int accountRibbon5 = nz.co.dorrifen.one.R.color.account_ribbon_5;
    public static int accountRibbon6 = nz.co.dorrifen.one.R.color.account_ribbon_6;
    public static int accountRibbon7 = nz.co.dorrifen.one.R.color.account_ribbon_7;
    public static int accountRibbon8 = nz.co.dorrifen.one.R.color.account_ribbon_8;
    public static int accountRibbon9 = nz.co.dorrifen.one.R.color.account_ribbon_9;
    public static int accountRibbon10 = nz.co.dorrifen.one.R.color.account_ribbon_10;
    public static int accountRibbon11 = nz.co.dorrifen.one.R.color.account_ribbon_11;
    public static int accountRibbon12 = nz.co.dorrifen.one.R.color.account_ribbon_12;
    public static int accountRibbon13 = nz.co.dorrifen.one.R.color.account_ribbon_13;
    // More area (profile, contact, ATM finder, push)
    public static int notificationColor = nz.co.dorrifen.one.R.color.notification_color;
}
