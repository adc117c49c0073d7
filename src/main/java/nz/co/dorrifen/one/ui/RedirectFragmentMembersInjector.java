/*
 * Assigns RedirectFragment's public navigator, which its onStart uses to open the redirect
 * destination.
 */
package nz.co.dorrifen.one.ui;

import injection.MembersInjector;
import banking.navigation.Navigator2;

public final class RedirectFragmentMembersInjector implements MembersInjector<RedirectFragment> {
  public static void injectNavigator(RedirectFragment instance, Navigator2 navigator) {
    instance.navigator = navigator;
  }
}
