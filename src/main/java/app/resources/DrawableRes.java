package app.resources;

/**
 * Drawable resource ids under the names their callers use.
 */
public final class DrawableRes {
    public static int errorIcon = nz.co.dorrifen.one.R.drawable.ic_error;
    public static int ic_warning = nz.co.dorrifen.one.R.drawable.ic_warning;
    public static int ic_information = nz.co.dorrifen.one.R.drawable.ic_information;
}
