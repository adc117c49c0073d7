/*
 * Static setters assign each dependency to the matching public field of a ContainerFragment. Each
 * one is a plain field write with no null check, so passing null leaves that field null, and
 * ContainerFragment dereferences analytics and progressDialogs without checking.
 */
package nz.co.dorrifen.one.ui.base;

import analytics.AnalyticsTracker;
import app.dialogs.ProgressDialogs;
import app.features.FeatureManager;

import nz.co.dorrifen.one.AppState;

public final class ContainerMembersInjector implements lb.a_2<ContainerFragment> {

  public static void injectViewInstanceFactory(
      ContainerFragment instance, FeatureManager viewInstanceFactory) {
    instance.viewInstanceFactory = viewInstanceFactory;
  }

  public static void injectAppPreferences(ContainerFragment instance, AppState appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAnalytics(ContainerFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectProgressDialogs(
      ContainerFragment instance, ProgressDialogs progressDialogs) {
    instance.progressDialogs = progressDialogs;
  }
}
