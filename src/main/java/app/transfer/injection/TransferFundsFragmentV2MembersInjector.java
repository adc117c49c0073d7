/*
 * Static setters assign a ViewModelFactory, a FeatureManager as tracker and a BottomNavController
 * as options directly into a TransferFundsFragmentV2's fields; instances hold no state.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.TransferFundsFragmentV2;

import app.features.FeatureManager;
import app.navigation.BottomNavController;
import viewmodel.ViewModelFactory;

public final class TransferFundsFragmentV2MembersInjector
    implements lb.a_2<TransferFundsFragmentV2> {

  public TransferFundsFragmentV2MembersInjector() {}

  public static void injectViewModelFactory(
      TransferFundsFragmentV2 instance, ViewModelFactory viewModelFactory) {
    // There is no null check in any of these setters, so whatever is passed, null included,
    // replaces the current field value.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(TransferFundsFragmentV2 instance, FeatureManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectOptions(TransferFundsFragmentV2 instance, BottomNavController options) {
    instance.options = options;
  }
}
