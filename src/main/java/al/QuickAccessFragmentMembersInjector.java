/*
 * Static helpers that each set one package-visible field of a QuickAccessSettingsFragment.
 * onCreate reads the analytics field and onCreateView reads the factory, so both must be set
 * before those callbacks run.
 */
package al;

import analytics.AnalyticsTracker;

import injection.MembersInjector;

import viewmodel.ViewModelFactory;

public final class QuickAccessFragmentMembersInjector implements MembersInjector<QuickAccessSettingsFragment> {

  public static void injectAnalytics(QuickAccessSettingsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(QuickAccessSettingsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
