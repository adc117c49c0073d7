/*
 * Static setters that each write one dependency straight into the same-named field of a
 * PayeesFragment, with no null check and no required order between calls. Field names follow the
 * parameter names rather than the types, so the Navigator2 lands in appNavigator, the
 * BottomNavController lands in bottomTabManager and the FeatureFlagChecker lands in
 * featureFlagInteractor.
 */
package app.payees;

import analytics.AnalyticsTracker;
import app.navigation.BottomNavController;
import banking.navigation.Navigator2;
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor;
import featureflags.FeatureFlagChecker;
import injection.MembersInjector;
import nz.co.dorrifen.one.feature.payees.PayeesFragment;

/**
 * Sets the injected fields of a PayeesFragment.
 */
public final class PayeesFragment_MembersInjector implements MembersInjector<PayeesFragment> {
  public static void injectAnalyticsTracker(PayeesFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAppNavigator(PayeesFragment instance,
      Navigator2 appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectMeltaTecInteractor(PayeesFragment instance,
      MeltaTecInteractor meltaTecInteractor) {
    instance.meltaTecInteractor = meltaTecInteractor;
  }

  public static void injectBottomTabManager(PayeesFragment instance,
      BottomNavController bottomTabManager) {
    instance.bottomTabManager = bottomTabManager;
  }

  public static void injectFeatureFlagInteractor(PayeesFragment instance,
      FeatureFlagChecker featureFlagInteractor) {
    instance.featureFlagInteractor = featureFlagInteractor;
  }
}
