/*
 * A single static setter stores the ViewModelFactory, passed under the name repository, into the
 * fragment's viewModelFactory field by plain assignment without checks.
 */
package app.paytax;

import injection.MembersInjector;
import nz.co.dorrifen.one.paytax.PayTaxAccountsListFragment;
import viewmodel.ViewModelFactory;

/**
 * Sets the injected fields of a PayTaxAccountsListFragment.
 */
public final class AccountsListFragment_MembersInjector implements MembersInjector<PayTaxAccountsListFragment> {
  public static void injectRepository(PayTaxAccountsListFragment instance,
      ViewModelFactory repository) {
    instance.viewModelFactory = repository;
  }
}
