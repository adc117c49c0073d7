/*
 * Reacts to the user's help choices on the reset-password screens by reporting each choice to
 * analytics under a screen name set by the chosen mode, then raising one-shot events that the view
 * observes. onNeedHelpSelected must run before either call method, because it sets the screen that
 * both of them report against.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import androidx.lifecycle.ViewModel
import kotlin.Unit as Signal
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent2
import nz.co.dorrifen.one.model.PhoneNumber
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker

class NeedHelpViewModel(private val analytics: AnalyticsTracker) : ViewModel() {

    /**
     * This uses a getter rather than an initializer because phoneNumberEvents is declared below
     * and would still be null at this point.
     */
    val navigateToMakeCall: SingleLiveEvent2<PhoneNumber>
        get() = phoneNumberEvents

    private val phoneNumberEvents = SingleLiveEvent2<PhoneNumber>()

    val enterDetailsEvents = SingleLiveEvent2<Signal>()

    val callDialogEvents = SingleLiveEvent2<Signal>()

    private lateinit var analyticsPage: AnalyticsScreen

    /**
     * With TemporaryPassword, the choice is only tracked, under the screen enterTemporaryPassword.
     * With CustomerDetails, it is tracked under enterYourDetails and also fires
     * enterDetailsEvents.
     */
    fun onNeedHelpSelected(mode: NeedHelpBottomFragment.Mode) {
        analyticsPage = AnalyticsScreen(
                when (mode) {
                    NeedHelpBottomFragment.Mode.CustomerDetails -> "enterYourDetails"
                    NeedHelpBottomFragment.Mode.TemporaryPassword -> "enterTemporaryPassword"
                }
        )
        analytics.track(AnalyticsEvent.Action("need-help"), analyticsPage)
        if (mode == NeedHelpBottomFragment.Mode.CustomerDetails)
            SingleEventHelper.trigger(enterDetailsEvents)
    }

    fun callNewZealand(phoneNumber: String) {
        analytics.track(AnalyticsEvent.Action("contact-us-new-zealand"), analyticsPage)
        phoneNumberEvents.value = PhoneNumber(phoneNumber)
        SingleEventHelper.trigger(callDialogEvents)
    }

    fun callOverseas(phoneNumber: String) {
        analytics.track(AnalyticsEvent.Action("contact-us-overseas"), analyticsPage)
        phoneNumberEvents.value = PhoneNumber(phoneNumber)
        SingleEventHelper.trigger(callDialogEvents)
    }

    companion object
}
