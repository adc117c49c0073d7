/*
 * Backs the password-reset success screen. It reports the screen view and button clicks to the
 * analytics tracker and fires one-shot events that observers react to.
 */
package app.passwordreset

import androidx.lifecycle.ViewModel

import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker

class PasswordResetViewModel(private val analytics: AnalyticsTracker) : ViewModel() {
    val needHelpEvent = SingleLiveEvent<Unit>()
    val loginEvent = SingleLiveEvent<Unit>()

    private val successScreen = AnalyticsScreen("password-reset-success")

    /**
     * Dismissing fires the same login event as the login button but records no click.
     */
    fun dismissSuccess() {
        SingleEventHelper.call(loginEvent)
    }

    fun onViewCreated() {
        analytics.trackScreen(successScreen)
    }

    fun onLoginClicked() {
        analytics.track(AnalyticsEvent.Click("login"))
        SingleEventHelper.call(loginEvent)
    }

    fun onNeedHelpClicked() {
        analytics.track(AnalyticsEvent.Click("need-help"))
        SingleEventHelper.call(needHelpEvent)
    }
}
