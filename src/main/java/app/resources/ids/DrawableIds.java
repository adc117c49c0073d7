package app.resources.ids;

public final class DrawableIds {
    /**
     * Not final, so this resource id can be reassigned at runtime.
     */
    public static int drawableIconId = 2131231211;
}
