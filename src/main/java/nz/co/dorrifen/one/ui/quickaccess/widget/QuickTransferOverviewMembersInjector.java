/*
 * Static helper that assigns the analytics tracker to a QuickTransferOverview's injected analytics
 * field.
 */
package nz.co.dorrifen.one.ui.quickaccess.widget;

import analytics.AnalyticsTracker;

import di.MembersInjector;

public final class QuickTransferOverviewMembersInjector implements MembersInjector<QuickTransferOverview> {
    public static void injectAnalytics(QuickTransferOverview quickTransferOverview, AnalyticsTracker analyticsTracker) {
        quickTransferOverview.analytics = analyticsTracker;
    }
}
