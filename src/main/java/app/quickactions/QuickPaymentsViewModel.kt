/*
 * Reports quick-payments analytics and the current page. trackAccountsSelected and trackScreenView
 * both pass the shared screenEvent, so the named event and the screen view are filed under the
 * same screen name. reportMeltaTecPage only forwards one fixed page enum to the interactor. The
 * three calls do not depend on each other and can run in any order.
 */
package app.quickactions

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName

/**
 * Sends analytics events under one quick-payments screen and reports the matching page to
 * MeltaTec.
 */
class QuickPaymentsViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val meltaTecInteractor: MeltaTecInteractor
) : ViewModel() {

    /**
     * Built once per view model and reused by both analytics calls.
     */
    private val screenEvent = AnalyticsScreen("quick-payments")

    fun trackAccountsSelected() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Named("quick-payments-accounts-selected"), screenEvent
        )
    }

    fun trackScreenView() {
        analyticsTracker.trackScreen(screenEvent)
    }

    fun reportMeltaTecPage() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.QUICK_ACCESS_PAYMENTS_AND_TRANSFERS)
    }
}
