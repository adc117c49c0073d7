/*
 * A static setter writes the given ViewModelFactory, null included, straight into a
 * TransferFundsFragment's viewModelFactory field; instances hold no state.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.TransferFundsFragment;

import viewmodel.ViewModelFactory;

public final class TransferFundsFragmentMembersInjector
    implements lb.a_2<TransferFundsFragment> {

  public TransferFundsFragmentMembersInjector() {}

  public static void injectViewModelFactory(
      TransferFundsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
