/*
 * Assigns PinLoginFragment's package-private sessionState field from outside the fragment, which
 * never sets it itself.
 */
package nz.co.dorrifen.one.ui.login.screens;

import injection.Injector;

import nz.co.dorrifen.one.AppState;

public final class PinLoginMembersInjector implements Injector<PinLoginFragment> {
  public static void injectSessionState(PinLoginFragment instance, AppState sessionState) {
    instance.sessionState = sessionState;
  }
}
