/*
 * Assigns HomeFragment's package-private deepLinkHandler directly, which works only because both
 * classes are in this package.
 */
package nz.co.dorrifen.one.ui;

import injection.MembersInjector;
import app.routing.DeepLinkHandler;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  public static void injectDeepLinkHandler(HomeFragment instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
