/*
 * Sets FullLoginFragment's three injected dependencies by assigning its package-visible fields
 * directly, one static method per field.
 */
package nz.co.dorrifen.one.ui.login.screens;

import nz.co.dorrifen.one.AppState;

import tracking.ViewTracker;

import viewmodel.ViewModelFactory;

public final class FullLoginFragment_MembersInjector implements lb.a_2<FullLoginFragment> {
  /**
   * Each method only stores the value it is given; nothing checks it for null.
   */
  public static void injectViewModelFactory(FullLoginFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewTracker(FullLoginFragment instance, ViewTracker viewTracker) {
    instance.viewTracker = viewTracker;
  }

  public static void injectAppSession(FullLoginFragment instance, AppState appSession) {
    instance.appSession = appSession;
  }
}
