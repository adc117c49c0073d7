/*
 * Exposes the account list view's id, read from the generated R.id class.
 */
package ai;

import nz.co.dorrifen.one.R;

public final class ViewIds {
  public static int accountListViewId = R.id.account_list;
}
