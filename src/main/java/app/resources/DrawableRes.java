package app.resources;

/**
 * Drawable resource ids under the names their callers use.
 */
public final class DrawableRes {
    // accounts: quick access
    public static int accountsIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_accounts;
    public static int payTransferIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_pay_transfer;
    public static int cardsIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_cards;
    public static int timelineIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_timeline;
    public static int payeesIcon = nz.co.dorrifen.one.R.drawable.quick_access_tab_payees;
    public static int accountRowBackground = nz.co.dorrifen.one.R.drawable.quick_access_account_row;

    public static int errorIcon = nz.co.dorrifen.one.R.drawable.ic_error;
    public static int ic_warning = nz.co.dorrifen.one.R.drawable.ic_warning;
    public static int ic_information = nz.co.dorrifen.one.R.drawable.ic_information;
}
