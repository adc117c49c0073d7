/*
 * Holds drawable identifiers as public static int fields. The first ten are consecutive fixed
 * integer literals, and the last four are read from the generated R.drawable class. No field is
 * final, so any code can reassign one at run time.
 */
package ai;

public final class DrawableIds {
  public static int drawableIcon1 = 2131230835;

  public static int drawableIcon2 = 2131230836;

  public static int drawableIcon3 = 2131230837;

  public static int drawableIcon4 = 2131230838;

  public static int drawableIcon5 = 2131230839;

  public static int drawableIcon6 = 2131230840;

  public static int drawableIcon7 = 2131230841;

  public static int drawableIcon8 = 2131230842;

  public static int drawableIcon9 = 2131230843;

  public static int drawableIcon10 = 2131230844;

  public static int fingerprint_disabled_icon = nz.co.dorrifen.one.R.drawable.fingerprint_disabled_icon;

  public static int accountIcon = nz.co.dorrifen.one.R.drawable.ic_account;
  public static int creditCardIcon = nz.co.dorrifen.one.R.drawable.ic_credit_card;
  public static int noAccountsImage = nz.co.dorrifen.one.R.drawable.accounts_no_accounts;
}
