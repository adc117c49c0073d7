package app.resources;

/**
 * Dimension resource ids under the names their callers use.
 */
public final class DimenResources {
    public static int promoCornerRadius = nz.co.dorrifen.one.R.dimen.promo_corner_radius;
}
