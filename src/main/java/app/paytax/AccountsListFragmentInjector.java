/*
 * HiltAccountsListFragment casts its generated component to this to inject itself.
 */
package app.paytax;

import nz.co.dorrifen.one.paytax.PayTaxAccountsListFragment;

public interface AccountsListFragmentInjector {
  void inject(PayTaxAccountsListFragment fragment);
}
