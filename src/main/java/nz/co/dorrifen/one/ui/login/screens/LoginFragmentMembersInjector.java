/*
 * Static setters that place injected services straight into LoginFragmentBase's package-visible
 * fields, one method per field. Each setter only assigns and checks nothing for null, so a missing
 * value shows up later when the fragment uses it, for example analyticsTracker in onResume.
 */
package nz.co.dorrifen.one.ui.login.screens;

import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;
import injection.MembersInjector;

import nz.co.dorrifen.one.service.QuickAccountsRepository;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragmentBase>
{
    public static void injectAnalyticsTracker(LoginFragmentBase instance, AnalyticsTracker analyticsTracker)
    {
        // Must be set before onResume, which records the screen through this tracker.
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectLoggedInStatusTracker(LoginFragmentBase instance, GlobalAnalyticsState loggedInStatusTracker)
    {
        instance.loggedInStatusTracker = loggedInStatusTracker;
    }

    public static void injectQuickAccountsRepository(LoginFragmentBase instance, QuickAccountsRepository quickAccountsRepository)
    {
        instance.quickAccountsRepository = quickAccountsRepository;
    }

    /**
     * meltaTecTracker must be set before a login task loads, since onBeforeLoad and risk
     * assessment call it.
     */
    public static void injectMeltaTecTracker(LoginFragmentBase instance, MeltaTecInteractor2 meltaTecTracker)
    {
        instance.meltaTecTracker = meltaTecTracker;
    }
}
