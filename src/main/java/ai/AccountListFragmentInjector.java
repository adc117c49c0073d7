/*
 * Declares one method that injects dependencies into a given AccountListFragment.
 */
package ai;

import nz.co.dorrifen.one.feature.accounts.AccountListFragment;

public interface AccountListFragmentInjector {
  void injectAccountListFragment(AccountListFragment accountListFragment);
}
