/*
 * Declares the single entry point WalkthroughBaseFragment.inject reaches by casting its generated
 * component.
 */
package app.ui.walkthrough;

public interface WalkthroughInjector {
  void injectWalkthrough(WalkthroughFragment fragment);
}
