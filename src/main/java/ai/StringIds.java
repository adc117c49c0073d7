/*
 * Holds string identifiers as mutable public static int fields. The first nineteen are consecutive
 * fixed integer literals. The rest are read from the generated R.string class, in two groups:
 * fingerprint, help, confirmation and PIN-failure texts, then account-list texts.
 */
package ai;

public final class StringIds {
  public static int stringId1 = 2131886219;

  public static int stringId2 = 2131886220;

  public static int stringId3 = 2131886221;

  public static int stringId4 = 2131886222;

  public static int stringId5 = 2131886223;

  public static int stringId6 = 2131886224;

  public static int stringId7 = 2131886225;

  public static int stringId8 = 2131886226;

  public static int stringId9 = 2131886227;

  public static int stringId10 = 2131886228;

  public static int stringId11 = 2131886229;

  public static int stringId12 = 2131886230;

  public static int stringId13 = 2131886231;

  public static int stringId14 = 2131886232;

  public static int stringId15 = 2131886233;

  public static int stringId16 = 2131886234;

  public static int stringId17 = 2131886235;

  public static int stringId18 = 2131886236;

  public static int stringId19 = 2131886237;

  public static int fingerprint_disabled_title = nz.co.dorrifen.one.R.string.fingerprint_disabled_title;
  public static int fingerprint_disabled_message = nz.co.dorrifen.one.R.string.fingerprint_disabled_message;
  public static int fingerprint_scanner_security_update = nz.co.dorrifen.one.R.string.fingerprint_scanner_security_update;
  public static int fingerprint_prompt_message = nz.co.dorrifen.one.R.string.fingerprint_prompt_message;
  public static int help_url = nz.co.dorrifen.one.R.string.help_url;
  public static int okay = nz.co.dorrifen.one.R.string.okay;
  public static int pin_login_fail_message = nz.co.dorrifen.one.R.string.pin_login_fail_message;

  /**
   * These are account-list texts: the title, the back-press exit message, the open-and-apply card
   * message and the empty-state title and message. The four privaNix fields hold a request, its
   * amount, a button label and a timed-out message.
   */
  public static int accountsTitle = nz.co.dorrifen.one.R.string.accounts_title;
  public static int backPressExitMessage = nz.co.dorrifen.one.R.string.accounts_back_press_exit_message;
  public static int cardMessage = nz.co.dorrifen.one.R.string.accounts_open_and_apply_message;
  public static int noAccountsTitle = nz.co.dorrifen.one.R.string.accounts_no_accounts_title;
  public static int noAccountsMessage = nz.co.dorrifen.one.R.string.accounts_no_accounts_message;
  public static int privaNixRequest = nz.co.dorrifen.one.R.string.accounts_privanix_request;
  public static int privaNixAmount = nz.co.dorrifen.one.R.string.accounts_privanix_amount;
  public static int privaNixButton = nz.co.dorrifen.one.R.string.accounts_privanix_button;
  public static int privaNixTimedOut = nz.co.dorrifen.one.R.string.accounts_privanix_timed_out;
}
