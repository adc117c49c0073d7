/*
 * Static setters that assign a PayTaxFragment's fields directly, one field per method, without
 * null checks. The BottomNavController goes into bottomTabManager, the FeatureManager into
 * featuresManager and the ViewModelFactory into viewModelFactory.
 */
package app.paytax;

import app.features.FeatureManager;
import app.navigation.BottomNavController;
import injection.MembersInjector;
import nz.co.dorrifen.one.paytax.PayTaxFragment;
import viewmodel.ViewModelFactory;

/**
 * Sets the injected fields of a PayTaxFragment.
 */
public final class PayTaxFragment_MembersInjector implements MembersInjector<PayTaxFragment> {
  public static void injectBottomTabManager(PayTaxFragment instance,
      BottomNavController bottomTabManager) {
    instance.bottomTabManager = bottomTabManager;
  }

  public static void injectFeaturesManager(PayTaxFragment instance,
      FeatureManager featuresManager) {
    instance.featuresManager = featuresManager;
  }

  public static void injectViewModelFactory(PayTaxFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
