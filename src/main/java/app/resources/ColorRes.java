package app.resources;

/**
 * Colour resource ids under the names their callers use.
 */
public final class ColorRes {

	// shell
	public static int badgeBackground = nz.co.dorrifen.one.R.color.badge_background;
    public static int pin_login_background = nz.co.dorrifen.one.R.color.pin_login_background;
}
