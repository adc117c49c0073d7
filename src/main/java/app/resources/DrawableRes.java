package app.resources;

/**
 * Drawable resource ids under the names their callers use.
 */
public final class DrawableRes {
    public static int errorIcon = nz.co.dorrifen.one.R.drawable.ic_error;
    public static int ic_warning = nz.co.dorrifen.one.R.drawable.ic_warning;
    public static int ic_information = nz.co.dorrifen.one.R.drawable.ic_information;
    public static int attemptAvailable = nz.co.dorrifen.one.R.drawable.dot_remaining;
    public static int attemptUsed = nz.co.dorrifen.one.R.drawable.dot_used;
    public static int toolbarNavigationIcon = nz.co.dorrifen.one.R.drawable.ic_back;
    public static int genericAccountIcon = nz.co.dorrifen.one.R.drawable.generic_account_icon;
}
