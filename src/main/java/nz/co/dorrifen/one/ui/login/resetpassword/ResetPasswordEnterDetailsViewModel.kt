/*
 * Backs a reset-password form that asks for a customer id and a mobile number, and asks the
 * repository to send a temporary password. Text-change callbacks store each value and a validity
 * flag, and a submit click checks those flags before starting the request. The request's result
 * goes to one of four places: field errors, a snackbar message, a contact-us style dialog, or a
 * verification event that carries the stored values onward. While the request runs, inProgress
 * disables the fields and hides the send button. Every dialog records its analytics screen first,
 * because its button callbacks report against that stored screen.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import app.databinding.common.ErrorMessages
import app.databinding.common.SingleEventHelper
import common.SingleLiveEvent
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.login.resetpassword.model.MaskedPhoneNumber
import nz.co.dorrifen.one.R
import temporarypassword.TemporaryPasswordResult
import analytics.AnalyticsConstants
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import verification.VerificationResult

/**
 * Screens and dialogs are exposed as LiveData and single events for the view to observe; nothing
 * here holds a view reference.
 */
class ResetPasswordEnterDetailsViewModel(
    private val repository: ResetPasswordEnterDetailsRepository,
    private val analytics: AnalyticsTracker,
    private val meltaTecInteractor: MeltaTecInteractor,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val appState: AppState
) : ViewModel() {

    /**
     * The two values below are set only by the change callbacks. A request is only made when both
     * validity flags are true, and only those callbacks set the flags, so both values are always
     * assigned before the Success branch reads them.
     */
    private lateinit var customerIdValue: String
    private lateinit var mobileNumberValue: String
    /**
     * Built from the Success response and passed on inside VerificationResult.
     */
    private lateinit var maskedPhoneNumber: MaskedPhoneNumber

    private val enterDetailsPage = AnalyticsScreen("enterYourDetails")
    /**
     * Written by trackPromptPage and read by the prompt cancel and contact-us trackers. It must be
     * set before a dialog's callbacks run, or reading it throws.
     */
    private lateinit var analyticsPromptPage: AnalyticsScreen

    /**
     * Fired by dismissDialog, which the positive (contact-us) button of every dialog calls.
     */
    val contactUsEvent = SingleLiveEvent<Unit>()

    /**
     * Lets the view trigger a submit, for example from a keyboard action, which is ignored while a
     * request is running.
     */
    val submitEvent = SingleLiveEvent<Unit>()

    val verificationResult = SingleLiveEvent<VerificationResult>()

    val customerIdErrorText = MutableLiveData<String?>()
    val mobileNumberErrorText = MutableLiveData<String?>()
    val customerIdError = MutableLiveData<Boolean>(false)
    val mobileNumberError = MutableLiveData<Boolean>(false)
    /**
     * Receives the text that a generic-error snackbar message hands to its onUpdate callback.
     */
    val genericError = SingleLiveEvent<String?>()
    val alertDialog = SingleLiveEvent<AlertDialogContent>()
    val requestStartedEvent = SingleLiveEvent<Unit>()
    val requestFinishedEvent = SingleLiveEvent<Unit>()
    /**
     * True from the moment a request starts until its result comes back. The two mappings below
     * and progressState all follow this one source.
     */
    val inProgress = MutableLiveData<Boolean>(false)
    val textFieldsEnabled = inProgress.map { !it }
    val sendTemporaryPasswordButtonVisibility =
        inProgress.map { inProgress -> if (inProgress) View.INVISIBLE else View.VISIBLE }
    /**
     * The same object as inProgress, not a copy, so writing either changes both.
     */
    val progressState: MutableLiveData<Boolean> = inProgress
    /**
     * The feature flag is read once, when the ViewModel is built; a later flag change does not
     * update this value.
     */
    val deregisterVisibility = MutableLiveData(if (featureFlagInteractor.isEnabled(FeatureFlag.FORGOT_PASSWORD_DEREGISTER)) View.VISIBLE else View.GONE)

    private var customerIdValid = false
    private var mobileNumberValid = false

    fun dismissDialog() {
        SingleEventHelper.trigger(contactUsEvent)
    }

    /**
     * A null value counts as idle, because only an explicit true blocks the submit.
     */
    fun submitIfIdle() {
        if (inProgress.value != true) {
            SingleEventHelper.trigger(submitEvent)
        }
    }

    /**
     * Fires on every call with more than one character, so 1 sends nothing and 2 or more sends the
     * event each time. Any de-duplication is up to the caller.
     */
    fun trackCustomerIdFilled(nbrChars: Int) {
        if (nbrChars > 1) {
            analytics.track(
                AnalyticsEvent.Action("did-fill-customerID"),
                AnalyticsScreen(AnalyticsConstants.ANALYTICS_SCREEN_FORGOT_PASSWORD_ENTER_DETAILS)
            )
        }
    }

    fun onCustomerIdChanged(customerId: String) {
        customerIdError.value = false
        // The length check is replaced, not combined, when the next condition matches. For
        // example, "abc" is invalid (3 < 4), "12345" is valid, "1234567890" is invalid (over 9
        // characters with no letter), and "a.b" is valid even at length 3 because it has a
        // separator and a letter.
        customerIdValid = customerId.length >= MIN_LENGTH_CUSTOMER_ID
        if (customerId.any { listOf('-', '_', '.').contains(it) } || customerId.length > MAX_LENGTH_EASY_ID) {
            customerIdValid = customerId.any { it.isLetter() }
        }
        // Sent on each change that leaves the field empty, so clearing the field twice sends the
        // event twice.
        if (customerId.isEmpty()) {
            analytics.track(
                AnalyticsEvent.Action("did-clear-customerID"),
                AnalyticsScreen(AnalyticsConstants.ANALYTICS_SCREEN_FORGOT_PASSWORD_ENTER_DETAILS)
            )
        }
        this.customerIdValue = customerId
    }

    fun onMobileNumberChanged(mobileNumber: String) {
        mobileNumberError.value = false
        // Only the length is checked here: six or more characters is valid, whatever they are.
        mobileNumberValid = mobileNumber.length >= MIN_LENGTH_MOBILE
        this.mobileNumberValue = mobileNumber
        if (mobileNumber.isEmpty()) {
            analytics.track(
                AnalyticsEvent.Action("did-clear-registeredMobile"),
                AnalyticsScreen(AnalyticsConstants.ANALYTICS_SCREEN_FORGOT_PASSWORD_ENTER_DETAILS)
            )
        }
    }

    fun trackMobileNumberFilled(nbrChars: Int) {
        if (nbrChars > 1) {
            analytics.track(
                AnalyticsEvent.Action("did-fill-registeredMobile"),
                AnalyticsScreen(AnalyticsConstants.ANALYTICS_SCREEN_FORGOT_PASSWORD_ENTER_DETAILS)
            )
        }
    }

    /**
     * Validity comes from the flags set by the last change callbacks, not from these arguments.
     * The request, however, uses these arguments, while VerificationResult uses the stored values.
     */
    fun onSendTemporaryPasswordClicked(customerId: String, phoneNumber: String) {
        analytics.track(AnalyticsEvent.Action("send-temporary-password"), enterDetailsPage)
        clearErrors()
        if (validateFields()) {
            // Only the last six characters are sent, so "0211234567" becomes "234567". A shorter
            // string is sent whole.
            makeTemporaryPasswordRequest(customerId, phoneNumber.takeLast(NBR_LAST_CHARS_MOBILE_NBR))
        }
    }

    private fun clearErrors() {
        customerIdError.value = false
        mobileNumberError.value = false
    }

    private fun showContactUsError() {
        // The prompt screen is recorded before the dialog is posted, so its callbacks have a
        // screen to report against.
        trackPromptPage(ResetPasswordEnterDetailsViewModel.ErrorType.ContactUsError)
        alertDialog.value = AlertDialogContent(
            message = ResetPasswordEnterDetailsViewModel.Message.MessageResource(R.string.resetPassword_error_invalid_details_cru_message_v1),
            titleId = R.string.resetPassword_error_invalid_details_cru_title_w1,
            positiveActionLabelId = R.string.generic_contact_us_o0,
            negativeActionLabelId = R.string.generic_not_now_s0,
            positiveActionCallback = {
                trackPromptContactUs(ResetPasswordEnterDetailsViewModel.ErrorType.ContactUsError)
                dismissDialog()
            },
            negativeActionCallback = {
                trackPromptCancel(ResetPasswordEnterDetailsViewModel.ErrorType.ContactUsError)
            })
    }

    private fun showFeatureDisabledError() {
        trackPromptPage(ResetPasswordEnterDetailsViewModel.ErrorType.FeatureDisabledError)
        alertDialog.value = AlertDialogContent(
            message = ResetPasswordEnterDetailsViewModel.Message.MessageResource(R.string.resetPassword_error_invalid_details_forgot_password_disabled_message_t1),
            titleId = R.string.resetPassword_error_invalid_details_forgot_password_disabled_title_u1,
            positiveActionLabelId = R.string.generic_contact_us_o0,
            negativeActionLabelId = R.string.generic_not_now_s0,
            positiveActionCallback = {
                trackPromptContactUs(ResetPasswordEnterDetailsViewModel.ErrorType.FeatureDisabledError)
                dismissDialog()
            },
            negativeActionCallback = {
                trackPromptCancel(ResetPasswordEnterDetailsViewModel.ErrorType.FeatureDisabledError)
            })
    }

    /**
     * The snackbar text id comes from the error's type, and the onUpdate callback forwards the
     * text it receives into genericError.
     */
    private fun showGenericError(webError: DorrifenError) {
        snackbarMessage.value = ErrorMessages.ErrorMessage(
            errorMessageStringId = webError.errorType.errorString,
            onUpdate = { genericError.value = it },
        )
    }

    /**
     * This sits below its first use in the source, but all property initializers run during
     * construction, so it exists before any method can post to it.
     */
    val snackbarMessage = SingleLiveEvent<ErrorMessages.ErrorMessage>()

    private fun showInvalidDetails(result: TemporaryPasswordResult.InvalidDetails) {
        // The single server message is shown under both fields, because the response does not say
        // which field is wrong.
        customerIdError.value = true
        mobileNumberError.value = true
        customerIdErrorText.value = result.message
        mobileNumberErrorText.value = result.message
    }

    private fun showTooManyAttemptsError(result: TemporaryPasswordResult.TooManyAttempts) {
        trackPromptPage(ResetPasswordEnterDetailsViewModel.ErrorType.TooManyAttemptsError)
        // This marks the dialog as its own page for MeltaTec. The cancel callback switches back to
        // FORGOT_PASSWORD when the user returns to the form.
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FORGOT_PASSWORD_INCORRECT_USER_DETAILS_DIALOG)
        alertDialog.value = AlertDialogContent(
            titleId = R.string.reset_password_error_invalid_details_too_many_attempt_title_x2,
            message = ResetPasswordEnterDetailsViewModel.Message.MessageString(result.message),
            positiveActionLabelId = R.string.generic_contact_us_o0,
            negativeActionLabelId = R.string.generic_not_now_s0,
            positiveActionCallback = {
                trackPromptContactUs(ResetPasswordEnterDetailsViewModel.ErrorType.TooManyAttemptsError)
                dismissDialog()
            },
            negativeActionCallback = {
                meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FORGOT_PASSWORD)
                trackPromptCancel(ResetPasswordEnterDetailsViewModel.ErrorType.TooManyAttemptsError)
            }
        )
    }

    private fun showUserSuspendedError(result: TemporaryPasswordResult.UserSuspended) {
        trackPromptPage(ResetPasswordEnterDetailsViewModel.ErrorType.UserSuspendedError)
        alertDialog.value = AlertDialogContent(
            titleId = R.string.login_error_user_suspended_title_r6,
            message = ResetPasswordEnterDetailsViewModel.Message.MessageString(result.message),
            positiveActionLabelId = R.string.generic_contact_us_o0,
            negativeActionLabelId = R.string.generic_not_now_s0,
            positiveActionCallback = {
                trackPromptContactUs(ResetPasswordEnterDetailsViewModel.ErrorType.UserSuspendedError)
                dismissDialog()
            },
            negativeActionCallback = {
                trackPromptCancel(ResetPasswordEnterDetailsViewModel.ErrorType.UserSuspendedError)
            })
    }

    private fun makeTemporaryPasswordRequest(customerId: String, mobileNumber: String) {
        // Set before the coroutine starts, on the caller's thread, so the fields lock at once.
        // viewModelScope runs on the main dispatcher, so the later LiveData writes also happen on
        // the main thread.
        inProgress.value = true
        SingleEventHelper.trigger(requestStartedEvent)
        viewModelScope.launch {
            // The MeltaTec session id goes with the request so the behaviour tracked on these
            // pages can be tied to it.
            val authResult = repository.sendTemporaryPassword(customerId, mobileNumber, meltaTecInteractor.getCsid())
            // Reset before the result is handled, so whichever branch runs, the form is usable
            // again.
            inProgress.value = false
            SingleEventHelper.trigger(requestFinishedEvent)
            when (authResult) {
                is TemporaryPasswordResult.Success -> {
                    // The deregister state is pushed to app state only after a successful request
                    // and only while the same flag used for deregisterVisibility is on.
                    if (featureFlagInteractor.isEnabled(FeatureFlag.FORGOT_PASSWORD_DEREGISTER)) {
                        appState.showDeregister()
                    }
                    analytics.track(AnalyticsEvent.Action("submit-customer-id"), enterDetailsPage)
                    maskedPhoneNumber = MaskedPhoneNumber(authResult.details.phoneNumber, authResult.details.maskingString)
                    // Carries the stored field values together with the masked number returned by
                    // the service.
                    verificationResult.value = VerificationResult(
                        customerIdValue,
                        mobileNumberValue,
                        maskedPhoneNumber,
                    )
                }
                is TemporaryPasswordResult.ServiceError -> showGenericError(authResult.error)
                is TemporaryPasswordResult.InvalidDetails -> showInvalidDetails(authResult)
                is TemporaryPasswordResult.UserSuspended -> showUserSuspendedError(authResult)
                is TemporaryPasswordResult.TooManyAttempts -> showTooManyAttemptsError(authResult)
                is TemporaryPasswordResult.GenericError -> showGenericError(authResult.error)
                is TemporaryPasswordResult.FeatureDisabled -> showFeatureDisabledError()
                is TemporaryPasswordResult.ContactUs -> showContactUsError()
                is TemporaryPasswordResult.Unexpected -> showGenericError(DorrifenError(DorrifenError.ErrorType.GENERIC_ERROR))
            }
        }
    }

    /**
     * The ids are string resource ids for the title and the button labels. The view calls the
     * callbacks when the matching button is pressed.
     */
    data class AlertDialogContent(
        val titleId: Int,
        val message: ResetPasswordEnterDetailsViewModel.Message,
        val negativeActionLabelId: Int,
        val positiveActionLabelId: Int,
        val positiveActionCallback: () -> Unit,
        val negativeActionCallback: () -> Unit
    )

    /**
     * Holds either a local string resource or message text returned with the result, which is used
     * by the too-many-attempts and suspended dialogs.
     */
    sealed class Message {
        data class MessageResource(@StringRes val resourceId: Int) : ResetPasswordEnterDetailsViewModel.Message()
        data class MessageString(val messageString: String) : ResetPasswordEnterDetailsViewModel.Message()
    }

    /**
     * Chooses both the prompt screen name and the action names that are tracked for a dialog.
     */
    enum class ErrorType {
        TooManyAttemptsError,
        UserSuspendedError,
        FeatureDisabledError,
        ContactUsError,
    }

    /**
     * Reports against analyticsPromptPage, which is the screen of the most recently shown dialog.
     */
    private fun trackPromptCancel(type: ErrorType) {
        when (type) {
            ErrorType.TooManyAttemptsError -> analytics.track(
                AnalyticsEvent.Action("attemptsExceededPrompt-cancel"),
                analyticsPromptPage
            )
            ErrorType.UserSuspendedError ->
                analytics.track(AnalyticsEvent.Action("accountLockedPrompt-cancel"), analyticsPromptPage)
            ErrorType.FeatureDisabledError ->
                analytics.track(AnalyticsEvent.Action("featureToggleOff-cancel"), analyticsPromptPage)
            ErrorType.ContactUsError ->
                analytics.track(AnalyticsEvent.Action("contactUsPrompt-cancel"), analyticsPromptPage)
        }
    }

    /**
     * Works the same way as the cancel tracker, with a contact-us action name for each dialog
     * type.
     */
    private fun trackPromptContactUs(type: ErrorType) {
        when (type) {
            ErrorType.TooManyAttemptsError ->
                analytics.track(AnalyticsEvent.Action("attemptsExceededPrompt-contactUs"), analyticsPromptPage)
            ErrorType.UserSuspendedError ->
                analytics.track(AnalyticsEvent.Action("accountLockedPrompt-contactUs"), analyticsPromptPage)
            ErrorType.FeatureDisabledError ->
                analytics.track(AnalyticsEvent.Action("featureToggleOff-contactUs"), analyticsPromptPage)
            ErrorType.ContactUsError ->
                analytics.track(AnalyticsEvent.Action("contactUsPrompt-contactUs"), analyticsPromptPage)
        }
    }

    /*
      Track prompt screen
     */
    private fun trackPromptPage(type: ErrorType) = when (type) {
        // Maps each dialog type to its own screen path under enterYourDetails.
        ErrorType.TooManyAttemptsError -> AnalyticsScreen("enterYourDetails/attemptsExceededPrompt")
        ErrorType.UserSuspendedError -> AnalyticsScreen("enterYourDetails/accountLockedPrompt")
        ErrorType.FeatureDisabledError -> AnalyticsScreen("enterYourDetails/featureDisabledPrompt")
        ErrorType.ContactUsError -> AnalyticsScreen("enterYourDetails/contactUsPrompt")
    }.also {
        // Stored before tracking, so the dialog's later button callbacks report against this
        // screen.
        analyticsPromptPage = it
        analytics.trackScreen(it)
    }

    fun onViewCreated() {
        // Tracks the form screen. The MeltaTec page name set next is the same one that the
        // too-many-attempts cancel path restores.
        analytics.trackScreen(enterDetailsPage)
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FORGOT_PASSWORD)
    }

    /**
     * Validate field and show a snackbar error message if field is not valid
     * Return [true] if *both* field are valid to continue otherwise [false]
     */
    private fun validateFields(): Boolean {
        // Both fields are checked even when the first one fails, so both can be flagged on a
        // single submit.
        customerIdError.value = !customerIdValid
        if (!customerIdValid) {
            snackbarMessage.value = ErrorMessages.ErrorMessage(
                errorMessageStringId = R.string.resetPassword_error_customer_id_w9_message_o1,
                onUpdate = { customerIdErrorText.value = it },
            )
        } else {
            customerIdErrorText.value = null
        }

        mobileNumberError.value = !mobileNumberValid
        if (!mobileNumberValid) {
            // When both fields are invalid, two messages are posted in turn to snackbarMessage,
            // and the mobile one is posted last.
            snackbarMessage.value = ErrorMessages.ErrorMessage(
                errorMessageStringId = R.string.resetPassword_error_mobile_w8_message_p1,
                onUpdate = { mobileNumberErrorText.value = it },
            )
        } else {
            mobileNumberErrorText.value = null
        }
        // For example, a customer id of "12345" with a mobile of "021" gives true && false, which
        // is false, so no request is made.
        return customerIdValid && mobileNumberValid
    }

    /**
     * The minimum lengths apply in the change callbacks. NBR_LAST_CHARS_MOBILE_NBR sets how much
     * of the mobile number is sent. MAX_LENGTH_EASY_ID is the length above which a customer id
     * must contain a letter.
     */
    companion object {
        private const val MIN_LENGTH_CUSTOMER_ID = 4
        private const val MIN_LENGTH_MOBILE = 6
        private const val NBR_LAST_CHARS_MOBILE_NBR = 6
        private const val MAX_LENGTH_EASY_ID = 9
    }


}
