/*
 * Fills five fields of a messaging service instance, taking each value from its own
 * ViewModelKeySource. The sources are fixed at construction or through create. injectMembers calls
 * get on each source in turn and hands the result to a static setter that assigns the field
 * directly. The static setters can also be called one at a time to set a single field without
 * going through the sources.
 */
package nz.co.dorrifen.one.push_notification;

import android.content.SharedPreferences;

import provider.ViewModelKeySource;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

import atomic.AtomicInteractor;

import featureflags.FeatureFlagChecker;

public final class DorrifenOneMessagingService_MembersInjector implements MembersInjector<DorrifenOneMessagingService> {
  private final ViewModelKeySource<SharedPreferences> sharedPreferencesProvider;

  private final ViewModelKeySource<AnalyticsTracker> analyticsTrackerProvider;

  private final ViewModelKeySource<FeatureFlagChecker> featureFlagInteractorProvider;

  private final ViewModelKeySource<AtomicInteractor> atomicInteractorProvider;

  private final ViewModelKeySource<PushNotificationInteractor> pushNotificationInteractorProvider;

  /**
   * Keeps the five sources as given, with no null checks, so a null source fails only later, when
   * injectMembers calls get on it.
   */
  public DorrifenOneMessagingService_MembersInjector(
      ViewModelKeySource<SharedPreferences> sharedPreferencesProvider,
      ViewModelKeySource<AnalyticsTracker> analyticsTrackerProvider,
      ViewModelKeySource<FeatureFlagChecker> featureFlagInteractorProvider,
      ViewModelKeySource<AtomicInteractor> atomicInteractorProvider,
      ViewModelKeySource<PushNotificationInteractor> pushNotificationInteractorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.featureFlagInteractorProvider = featureFlagInteractorProvider;
    this.atomicInteractorProvider = atomicInteractorProvider;
    this.pushNotificationInteractorProvider = pushNotificationInteractorProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<DorrifenOneMessagingService> create(
      ViewModelKeySource<SharedPreferences> sharedPreferencesProvider,
      ViewModelKeySource<AnalyticsTracker> analyticsTrackerProvider,
      ViewModelKeySource<FeatureFlagChecker> featureFlagInteractorProvider,
      ViewModelKeySource<AtomicInteractor> atomicInteractorProvider,
      ViewModelKeySource<PushNotificationInteractor> pushNotificationInteractorProvider) {
    return new DorrifenOneMessagingService_MembersInjector(sharedPreferencesProvider, analyticsTrackerProvider, featureFlagInteractorProvider, atomicInteractorProvider, pushNotificationInteractorProvider);
  }

  /**
   * Calls get on every source each time it runs, so injecting two services asks each source twice.
   * Sources are read in field order, shared preferences first and the push notification interactor
   * last.
   */
  @Override
  public void injectMembers(DorrifenOneMessagingService instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectFeatureFlagInteractor(instance, featureFlagInteractorProvider.get());
    injectAtomicInteractor(instance, atomicInteractorProvider.get());
    injectPushNotificationInteractor(instance, pushNotificationInteractorProvider.get());
  }

  /**
   * Assigns the field straight on the instance, so the service's field must be visible within this
   * package. Neither argument is checked, and a null instance throws NullPointerException.
   */
  public static void injectSharedPreferences(DorrifenOneMessagingService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsTracker(DorrifenOneMessagingService instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectFeatureFlagInteractor(DorrifenOneMessagingService instance,
      FeatureFlagChecker featureFlagInteractor) {
    instance.featureFlagInteractor = featureFlagInteractor;
  }

  public static void injectAtomicInteractor(DorrifenOneMessagingService instance,
      AtomicInteractor atomicInteractor) {
    instance.atomicInteractor = atomicInteractor;
  }

  public static void injectPushNotificationInteractor(DorrifenOneMessagingService instance,
      PushNotificationInteractor pushNotificationInteractor) {
    instance.pushNotificationInteractor = pushNotificationInteractor;
  }
}
