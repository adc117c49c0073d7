/*
 * Holds drawable resource ids: one as a hard-coded integer and two read from the generated R
 * class.
 */
package app.resources.ids;

public final class DrawableIds {
    public static int drawableIconId = 2131231211;
    // login: manage devices
    public static int iconAndroid = nz.co.dorrifen.one.R.drawable.ic_device_android;
    public static int iconIos = nz.co.dorrifen.one.R.drawable.ic_device_ios;
}
