/*
 * Reports find-us analytics to the tracker. The ATM, all, branch and locate-me choices are sent as
 * action events tagged with the ATM/branch screen. Switching to the list, map or ATM/branch view
 * logs a screen view instead. The three screen objects are built once in init and reused by every
 * call.
 */
package app.findus

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel

class FindUsViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel() {

    /**
     * The base path that the map and list paths each extend by one segment.
     */
    private val atmBranchScreen: AnalyticsScreen
    private val mapScreen: AnalyticsScreen
    private val listScreen: AnalyticsScreen

    init {
        atmBranchScreen = AnalyticsScreen("find-us/atm-branch")
        mapScreen = AnalyticsScreen("find-us/atm-branch/map")
        listScreen = AnalyticsScreen("find-us/atm-branch/list")
    }

    fun trackAtmSelected() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Action(
                "find-us-ATM"
            ), atmBranchScreen
        )
    }

    fun trackAllSelected() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Action(
                "find-us-all"
            ), atmBranchScreen
        )
    }

    fun trackBranchSelected() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Action(
                "find-us-branch"
            ), atmBranchScreen
        )
    }

    /**
     * Logs a screen view only, with no action event.
     */
    fun viewList() {
        analyticsTracker.trackScreen(listScreen)
    }

    fun trackLocateMe() {
        analyticsTracker.trackEvent(
            AnalyticsEvent.Action(
                "find-us-locate-me"
            ), atmBranchScreen
        )
    }

    fun viewMap() {
        analyticsTracker.trackScreen(mapScreen)
    }

    fun viewAtmBranch() {
        analyticsTracker.trackScreen(atmBranchScreen)
    }
}
