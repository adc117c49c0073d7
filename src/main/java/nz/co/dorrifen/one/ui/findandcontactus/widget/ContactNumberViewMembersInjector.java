/*
 * Static setter that assigns the analytics tracker straight into ContactNumberView's
 * package-visible field.
 */
package nz.co.dorrifen.one.ui.findandcontactus.widget;

import analytics.AnalyticsTracker;
import injection.MembersInjector;

public final class ContactNumberViewMembersInjector implements MembersInjector<ContactNumberView>
{
    public static void injectAnalyticsTracker(ContactNumberView instance, AnalyticsTracker analyticsTracker)
    {
        instance.analyticsTracker = analyticsTracker;
    }
}
