/*
 * A static setter writes the given ViewModelFactory, null included, straight into a
 * TransferAccountsFragment's viewModelFactory field; instances hold no state.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.TransferAccountsFragment;

import viewmodel.ViewModelFactory;

public final class TransferAccountsFragmentMembersInjector
    implements lb.a_2<TransferAccountsFragment> {

  public TransferAccountsFragmentMembersInjector() {}

  public static void injectViewModelFactory(
      TransferAccountsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
