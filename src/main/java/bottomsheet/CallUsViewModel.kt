/*
 * Tracks the call-us screen when its view is created. For either tapped number it tracks the
 * matching action, emits the number for the screen to dial and fires a one-shot dismiss event.
 */
package bottomsheet

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent
import nz.co.dorrifen.one.model.PhoneNumber

/**
 * The call-us sheet: a tapped number (the phone line or the textphone line) is dialled and the
 * sheet closes.
 */
class CallUsViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel() {

    private val analyticsScreen = AnalyticsScreen("call-us")
    private val dismissEvents = SingleLiveEvent<Unit>()

    val navigateToMakeCall = SingleLiveEvent<PhoneNumber>()

    /**
     * Only this class can fire the event; observers get it as plain LiveData.
     */
    fun dismissEvents(): LiveData<Unit> = dismissEvents

    fun onViewCreated() = analyticsTracker.trackScreen(analyticsScreen)

    fun callPhoneNumber(phoneNumber: String) = dial(phoneNumber, "call-us-phone")

    fun textPhoneNumber(phoneNumber: String) = dial(phoneNumber, "call-us-textphone")

    /**
     * The number is emitted before the dismiss event is triggered, and both use the same screen
     * name for tracking.
     */
    private fun dial(phoneNumber: String, action: String) {
        analyticsTracker.track(AnalyticsEvent.Action(action), analyticsScreen)
        navigateToMakeCall.value = PhoneNumber(phoneNumber)
        SingleEventHelper.trigger(dismissEvents)
    }
}
