/*
 * Fills the single analytics tracker field of a dismissed-notification receiver from a
 * ViewModelKeySource.
 */
package nz.co.dorrifen.one.push_notification;

import provider.ViewModelKeySource;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

public final class DorrifenOneNotificationDismissedReceiver_MembersInjector implements MembersInjector<DorrifenOneNotificationDismissedReceiver> {
  private final ViewModelKeySource<AnalyticsTracker> analyticsTrackerProvider;

  public DorrifenOneNotificationDismissedReceiver_MembersInjector(
      ViewModelKeySource<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<DorrifenOneNotificationDismissedReceiver> create(
      ViewModelKeySource<AnalyticsTracker> analyticsTrackerProvider) {
    return new DorrifenOneNotificationDismissedReceiver_MembersInjector(analyticsTrackerProvider);
  }

  /**
   * Calls get on the source on every call, so each receiver gets whatever the source returns at
   * that moment.
   */
  @Override
  public void injectMembers(DorrifenOneNotificationDismissedReceiver instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Sets the field directly, so the field must not be private. It can be called on its own,
   * without a source.
   */
  public static void injectAnalyticsTracker(DorrifenOneNotificationDismissedReceiver instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
