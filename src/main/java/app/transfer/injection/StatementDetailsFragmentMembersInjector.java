/*
 * A static setter writes the given ViewModelFactory, null included, straight into a
 * StatementDetailsFragment's viewModelFactory field; instances hold no state.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.StatementDetailsFragment;

import viewmodel.ViewModelFactory;

public final class StatementDetailsFragmentMembersInjector
    implements lb.a_2<StatementDetailsFragment> {

  public StatementDetailsFragmentMembersInjector() {}

  public static void injectViewModelFactory(
      StatementDetailsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
