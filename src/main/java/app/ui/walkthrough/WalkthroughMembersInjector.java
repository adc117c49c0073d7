package app.ui.walkthrough;

import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor;

public final class WalkthroughMembersInjector implements lb.a_2<WalkthroughFragment> {
  /**
   * Writes the field directly, which works because meltaTecTracker is package-private.
   */
  public static void injectTracker(WalkthroughFragment instance, MeltaTecInteractor tracker) {
    instance.meltaTecTracker = tracker;
  }
}
