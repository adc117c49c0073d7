/*
 * Backs a feedback form: its fields live in LiveData that the screen binds to, and send() checks
 * them before posting a FeedbackRequest through FeedBackService in viewModelScope. Results reach
 * the screen as one-shot events: sendEvents for sending, emailEvents for the address lookup.
 * loadUserEmailAddress() can fill the email field before sending. Each user action is also
 * reported to the analytics tracker under the one screen.
 */
package nz.co.dorrifen.one.contactcentre.feedback

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.databinding.common.SingleLiveEvent2
import app.logging.AppLogger
import app.resources.ResourceIds
import app.resources.ViewIds
import kotlinx.coroutines.launch
import feedbackmodel.FeedbackEvent
import feedbackmodel.FeedbackFailure
import feedbackmodel.FeedbackRequest
import feedbackmodel.FeedbackSendingSuccess
import feedbackmodel.FeedbackWarning
import nz.co.dorrifen.one.contactcentre.feedback.service.FeedBackService
import nz.co.dorrifen.one.service.exception.DorrifenError
import analytics.AnalyticsEvent as AnalyticsEvent2
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker

/**
 * The lint warning is suppressed because the view model keeps a Context field, used to resolve
 * label strings.
 */
@SuppressLint("StaticFieldLeak")
class FeedbackViewModel(
    private val context: Context,
    private val feedBackService: FeedBackService,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {

    // Maps each option's view id to the string id of its category label
    private val optionLabelIds = mapOf(
        ViewIds.feedbackGoodRadioBtn to ResourceIds.general,
        ViewIds.feedbackBadRadioBtn to ResourceIds.accessibility,
        ViewIds.feedbackAwesomeRadioBtn to ResourceIds.appLab
    )

    val feedbackText = MutableLiveData<String>()
    /**
     * Holds the view id of the chosen option; null or 0 means nothing is chosen.
     */
    val selectedOption = MutableLiveData<Int>()
    val email = MutableLiveData<String>()
    /**
     * Zero means no message is shown.
     */
    val errorMessageId = MutableLiveData<Int>()
    /**
     * Set to true only when no option is chosen; a missing comment is reported through
     * errorMessageId instead.
     */
    var validationFailed = MutableLiveData<Boolean>()
        private set
    /**
     * Carries FeedbackSendingSuccess or FeedbackWarning after a send attempt.
     */
    val sendEvents = SingleLiveEvent2<FeedbackEvent>()
    val emailEvents = SingleLiveEvent2<FeedbackEvent>()
    var loading = MutableLiveData<Boolean>()
        private set
    /**
     * Starts true and is set back to true on every reset, so a callback is requested by default.
     */
    val requireResponseSwitch = MutableLiveData(true)

    private val analyticsScreen = AnalyticsScreen("feedback")

    /**
     * Runs before each validation, on reset and after a failed send, so a stale error never
     * outlives the next attempt.
     */
    private fun clearValidation() {
        validationFailed.value = false
        errorMessageId.value = 0
    }

    /**
     * Checks run in order and stop at the first failure. For example, with no option chosen and
     * empty text, only validationFailed becomes true and errorMessageId stays 0.
     */
    private fun validateInput(): Boolean {
        clearValidation()
        val currentSelectedOption = selectedOption.value
        if (currentSelectedOption == null || currentSelectedOption == 0) {
            validationFailed.value = true
            return false
        }
        if (feedbackText.value.isNullOrEmpty()) {
            errorMessageId.value = ResourceIds.commentsMandatory
            return false
        }
        return true
    }

    fun onCancel() {
        analyticsTracker.track(AnalyticsEvent2("feedback-cancel"), analyticsScreen)
    }

    fun resetForm() {
        // Zero puts the option back into the "nothing chosen" state that validateInput() rejects.
        selectedOption.value = 0
        requireResponseSwitch.value = true
        feedbackText.value = ""
        email.value = ""
        clearValidation()
    }

    fun send() {
        analyticsTracker.track(AnalyticsEvent2("feedback-sendFromCTA"), analyticsScreen)
        if (!validateInput()) {
            analyticsTracker.track(
                AnalyticsEvent2("feedback-validateion-fail"),
                analyticsScreen
            )
            return
        }
        loading.value = true
        // Validation has already rejected null and 0. Only ids listed in optionLabelIds produce a
        // request, and the category sent is the resolved label text, not the view id.
        optionLabelIds[selectedOption.value!!]?.let { it ->
            val selectedText = context.getString(it)
            AppLogger.logDebug("FeedbackViewModel", "selectedOption is $selectedText")
            viewModelScope.launch {
                try {
                    // The callback answer is sent as localized text picked from the switch state.
                    val response = context.getString(
                        if (requireResponseSwitch.value == true)
                            ResourceIds.SettingsNotificationOnTitle
                        else
                            ResourceIds.no
                    )
                    feedBackService.sendFeedback(
                        FeedbackRequest(
                            msg = feedbackText.value!!,
                            email = email.value.orEmpty(),
                            category = selectedText,
                            customerrequestedacallback = response
                        )
                    )
                    // The form is cleared only after sendFeedback returns without throwing. That
                    // way a failed send keeps what the user typed.
                    resetForm()
                    loading.value = false
                    sendEvents.setValue(FeedbackSendingSuccess)
                    analyticsTracker.track(
                        AnalyticsEvent2("feedback-success"),
                        analyticsScreen
                    )
                    analyticsTracker.track(AnalyticsEvent2("send"), analyticsScreen)
                } catch (e: Exception) {
                    clearValidation()
                    analyticsTracker.track(
                        AnalyticsEvent2("feedback-warning"),
                        analyticsScreen
                    )
                    loading.value = false
                    sendEvents.setValue(FeedbackWarning)
                }
            }
        }
    }

    fun onNoEmailAdd() {
        analyticsTracker.track(AnalyticsEvent2("feedback-noEmail-add"), analyticsScreen)
    }

    fun onNoEmailCancel() {
        analyticsTracker.track(AnalyticsEvent2("feedback-noEmail-cancel"), analyticsScreen)
    }

    fun loadUserEmailAddress() {
        loading.value = true
        viewModelScope.launch {
            try {
                val emailAddress = feedBackService.getUserEmail()
                // A null or empty address leaves the email field untouched.
                if (!emailAddress.isNullOrEmpty()) {
                    email.value = emailAddress
                } else {
                    analyticsTracker.track(
                        AnalyticsEvent2("feedback-noEmail"),
                        analyticsScreen
                    )
                    emailEvents.setValue(FeedbackWarning)
                }
                // This runs after both branches, so when no address is found observers get
                // FeedbackWarning and then FeedbackSendingSuccess.
                emailEvents.setValue(FeedbackSendingSuccess)
            } catch (e: Exception) {
                // A failure other than DorrifenError is reported as a network error, so observers
                // always get a DorrifenError.
                val error = if (e is DorrifenError) {
                    FeedbackFailure(e)
                } else {
                    FeedbackFailure(error = DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR))
                }
                emailEvents.setValue(error)
            } finally {
                // Runs on success and on failure, so the loading state started above is always
                // cleared.
                loading.value = false
            }
        }
    }

    companion object
}
