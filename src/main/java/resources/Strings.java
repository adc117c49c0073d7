package resources;

import nz.co.dorrifen.one.R;

/**
 * String ids under the names the pay &amp; transfers hub reads them by.
 */
public final class Strings {
    public static int PAY_AND_TRANSFERS_TITLE = R.string.pay_and_transfer_title;
}
