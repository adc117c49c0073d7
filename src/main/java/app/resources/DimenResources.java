package app.resources;

/**
 * Dimension resource ids under the names their callers use.
 */
public final class DimenResources {
    // accounts: quick access
    public static int mainHeaderDimen = nz.co.dorrifen.one.R.dimen.quick_access_header_height;
    public static int toolbarExtraHeight = nz.co.dorrifen.one.R.dimen.quick_access_toolbar_extra_height;

    public static int promoCornerRadius = nz.co.dorrifen.one.R.dimen.promo_corner_radius;
    // More area (profile, contact, ATM finder, push)
    public static int smallTextSize = nz.co.dorrifen.one.R.dimen.map_cluster_text_small;
    public static int mediumTextSize = nz.co.dorrifen.one.R.dimen.map_cluster_text_medium;
    public static int largeTextSize = nz.co.dorrifen.one.R.dimen.map_cluster_text_large;
    // shell
    public static int sectionHeaderHeight = nz.co.dorrifen.one.R.dimen.section_header_height;
    public static int slaveCardLeftMargin = nz.co.dorrifen.one.R.dimen.slave_card_left_margin;
}
