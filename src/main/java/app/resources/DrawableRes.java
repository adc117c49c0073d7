/*
 * Gathers drawable resource ids into static fields named for their callers, grouped by the screens
 * that use them. Several names share one drawable, so changing a resource behind one field does
 * not change the others. Changing what a name shows means pointing its field at a different
 * R.drawable id.
 */
package app.resources;

/**
 * Drawable resource ids under the names their callers use.
 */
public final class DrawableRes {
    // accounts: quick access
    public static int accountsIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_accounts;
    /**
     * The tab icons of quick access, one field per tab.
     */
    public static int payTransferIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_pay_transfer;
    public static int cardsIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_cards;
    public static int timelineIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_timeline;
    public static int payeesIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_payees;
    public static int accountRowBackground = nz.co.dorrifen.one.R.drawable.quick_access_account_row;
    /**
     * Shown in place of an image, as its resource name says.
     */
    public static int placeholder = nz.co.dorrifen.one.R.drawable.image_placeholder;

    public static int errorIcon = nz.co.dorrifen.one.R.drawable.ic_error;
    public static int ic_warning = nz.co.dorrifen.one.R.drawable.ic_warning;
    public static int ic_information = nz.co.dorrifen.one.R.drawable.ic_information;
    /**
     * The dot for an attempt not yet used; attemptUsed below is the dot for one already used.
     */
    public static int attemptAvailable = nz.co.dorrifen.one.R.drawable.dot_remaining;
    public static int attemptUsed = nz.co.dorrifen.one.R.drawable.dot_used;
    /**
     * Points at the same ic_back drawable as backIcon and toolbarBackIndicator further down.
     * Pointing one of them elsewhere leaves the other two unchanged.
     */
    public static int toolbarNavigationIcon = nz.co.dorrifen.one.R.drawable.ic_back;
    public static int genericAccountIcon = nz.co.dorrifen.one.R.drawable.generic_account_icon;

    // nav: menu rows of the features
    public static int iconAlerts = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    /**
     * Like iconAlerts above, every feature menu row field from here to profile points at the
     * single ic_menu_feature drawable. All these rows show the same icon until a field is given
     * its own.
     */
    public static int iconAtmFinder = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int iconContactUs = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int iconContactPreferences = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int iconFeedback = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int iconGuestLogin = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int manageCards = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int notifications = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int notifyTravel = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int personalDetails = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int phone = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    public static int profile = nz.co.dorrifen.one.R.drawable.ic_menu_feature;
    // More area (profile, contact, ATM finder, push)
    public static int drawableBranch = nz.co.dorrifen.one.R.drawable.map_marker_branch;
    /**
     * Map markers for the ATM finder: a branch, an ATM, a smart ATM, and a cluster of several
     * markers together.
     */
    public static int drawableAtm = nz.co.dorrifen.one.R.drawable.map_marker_atm;
    public static int drawableSmartAtm = nz.co.dorrifen.one.R.drawable.map_marker_smart_atm;
    public static int drawableCluster = nz.co.dorrifen.one.R.drawable.map_marker_cluster;
    /**
     * The small icon for push notifications.
     */
    public static int notificationIcon = nz.co.dorrifen.one.R.drawable.ic_notification;
    public static int bg_contact_number = nz.co.dorrifen.one.R.drawable.bg_contact_number;
    // shell
    public static int backIcon = nz.co.dorrifen.one.R.drawable.ic_back;
    /**
     * The menu icon, kept beside backIcon for the shell's toolbar.
     */
    public static int hamburgerIcon = nz.co.dorrifen.one.R.drawable.ic_hamburger;
    public static int sectionBackground = nz.co.dorrifen.one.R.drawable.section_background;
    // reset
    public static int toolbarBackIndicator = nz.co.dorrifen.one.R.drawable.ic_back;
    // fingerprint
    public static int fingerprint = nz.co.dorrifen.one.R.drawable.ic_fingerprint;
}
