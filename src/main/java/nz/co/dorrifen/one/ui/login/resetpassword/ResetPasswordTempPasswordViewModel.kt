/*
 * Holds the temporary-password form's state and turns each step into an event that the fragment
 * observes. The SMS path runs from setMaskedPhone to the autofill handler's consent result, then
 * to intentEvent, then back through handleActivityResult, and ends with the handler's code
 * arriving as passwordTextEvent. A submit checks the field and raises retryLoginEvent; the login
 * itself is not run here. Its host reports back through onBeforeLogin, onLoginSuccess,
 * onLoginFailure, storeLoginResult, loginWithArguments and postLoginResult. loading is set by
 * onBeforeLogin and cleared by endLoading. A resend goes through the repository in viewModelScope,
 * between pendingDialogEvent and dismissPendingEvent.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.view.View
import app.databinding.common.SingleEventHelper
import common.SingleLiveEvent
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.broker.BaseLoginBroker
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2
import nz.co.dorrifen.one.model.LoginState
import nz.co.dorrifen.one.service.dto.LoginResult
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.session.SessionManager
import nz.co.dorrifen.one.ui.login.resetpassword.model.MaskedPhoneNumber
import temporarypassword.TemporaryPasswordResult

/**
 * Drives the "enter your temporary password" screen: the texted password is read from the SMS (with the user's
 * consent) or typed, the login with it runs through the login broker (login, then risk analysis), and a completed
 * login hands the temporary password on so a new password is set. The password can be texted again.
 */
class ResetPasswordTempPasswordViewModel(
    private val repository: ResetPasswordEnterDetailsRepository,
    private val autofillHandler: TemporaryPasswordAutofillHandler,
    private val analytics: AnalyticsTracker,
    private val meltaTecInteractor: MeltaTecInteractor2,
    private val appState: AppState
) : ViewModel() {

    /**
     * A message resource paired with the handler that receives its text. In onLoginFailure the
     * handler puts the text into message, which the password field shows.
     */
    data class MessageType(@StringRes val resId: Int, val handler: (String) -> Unit)

    sealed class MessageContent {
        data class ResourceMessage(@StringRes val resId: Int) : MessageContent()
        data class TextMessage(val text: String) : MessageContent()
    }

    data class ErrorDialogContent(
        @StringRes val title: Int,
        val message: MessageContent,
        @StringRes val positiveLabel: Int,
        @StringRes val negativeLabel: Int,
        val action: () -> Unit
    )

    /**
     * Sent with the analytics calls in this class except onDialogShown and onLoadingShown, which
     * name their own sub-screens.
     */
    private val screen = AnalyticsScreen("enterTemporaryPassword")

    /** The password field's error state and text, and the form's progress, as the layout binds them. */
    val error = MutableLiveData(false)
    val message = MutableLiveData<String?>()
    /**
     * True from onBeforeLogin until endLoading. enabled and count are derived from it, and
     * onBackPressed ignores back while it is true.
     */
    val loading = MutableLiveData(false)
    val enabled: LiveData<Boolean> = loading.map { !it }
    /** The visibility of the "need help" button: hidden while a login runs. */
    val count: LiveData<Int> = loading.map { if (it) View.GONE else View.VISIBLE }
    val refreshRequested = MutableLiveData<Boolean>()

    /**
     * Each event is private and exposed read-only through an accessor below, so only this class
     * can emit it.
     */
    private val messageEvents = SingleLiveEvent<MessageType>()
    private val errorDialogEvent = SingleLiveEvent<ErrorDialogContent>()
    private val showErrorDialogEvent = SingleLiveEvent<Unit>()
    private val pendingDialogEvent = SingleLiveEvent<Unit>()
    private val dismissPendingEvent = SingleLiveEvent<Unit>()
    private val showNeedHelpEvent = SingleLiveEvent<Unit>()
    private val dismissNeedHelpEvent = SingleLiveEvent<Unit>()
    private val showSecondNeedHelpEvent = SingleLiveEvent<Unit>()
    private val toastEvent = SingleLiveEvent<String>()
    private val toastEvent2 = SingleLiveEvent<String>()
    private val phoneTextEvent = SingleLiveEvent<String>()
    private val subtitleEvent = SingleLiveEvent<Int>()
    private val intentEvent = SingleLiveEvent<Intent>()
    private val passwordTextEvent = SingleLiveEvent<String>()
    private val retryLoginEvent = SingleLiveEvent<Unit>()
    private val errorEvent = SingleLiveEvent<Throwable?>()
    private val riskAnalysisEvent = SingleLiveEvent<Unit>()
    private val loginCompleteEvent = SingleLiveEvent<Unit>()
    private val loginStateEvent = SingleLiveEvent<LoginState>()
    private val bundleEvent = SingleLiveEvent<Bundle>()
    private val dismissEvent = SingleLiveEvent<Unit>()
    private val logErrorEvent = SingleLiveEvent<String>()
    private val goBackEvent = SingleLiveEvent<Unit>()

    fun messageEvents(): LiveData<MessageType> = messageEvents
    fun errorStateLiveData(): LiveData<Boolean> = error
    fun errorDialogEvent(): LiveData<ErrorDialogContent> = errorDialogEvent
    fun showErrorDialogEvent(): LiveData<Unit> = showErrorDialogEvent
    fun pendingDialogEvent(): LiveData<Unit> = pendingDialogEvent
    fun dismissPendingEvent(): LiveData<Unit> = dismissPendingEvent
    fun showNeedHelpEvent(): LiveData<Unit> = showNeedHelpEvent
    fun dismissNeedHelpEvent(): LiveData<Unit> = dismissNeedHelpEvent
    fun showSecondNeedHelpEvent(): LiveData<Unit> = showSecondNeedHelpEvent
    fun toastEvent(): LiveData<String> = toastEvent
    fun toastEvent2(): LiveData<String> = toastEvent2
    fun phoneTextEvent(): LiveData<String> = phoneTextEvent
    fun subtitleEvent(): LiveData<Int> = subtitleEvent
    fun intentEvent(): LiveData<Intent> = intentEvent
    fun passwordTextEvent(): LiveData<String> = passwordTextEvent
    fun retryLoginEvent(): LiveData<Unit> = retryLoginEvent
    fun errorEvent(): LiveData<Throwable?> = errorEvent
    fun riskAnalysisEvent(): LiveData<Unit> = riskAnalysisEvent
    fun loginCompleteEvent(): LiveData<Unit> = loginCompleteEvent
    fun loginStateEvent(): LiveData<LoginState> = loginStateEvent
    fun bundleEvent(): LiveData<Bundle> = bundleEvent
    fun dismissEvent(): LiveData<Unit> = dismissEvent
    fun logErrorEvent(): LiveData<String> = logErrorEvent
    fun goBackEvent(): LiveData<Unit> = goBackEvent

    /**
     * The latest text from onPasswordTextChanged. onSubmitClick only checks it for blankness; it
     * is not sent anywhere from here.
     */
    private var password = ""

    /** The SMS arrived: the user is asked to let the app read it. */
    private val consentObserver = Observer<TemporaryPasswordAutofillHandler.Result> { result ->
        if (result.state == TemporaryPasswordAutofillHandler.State.SUCCESS) {
            // Only a successful result that carries an intent raises intentEvent; any other state,
            // or a success without an intent, is ignored.
            result.intent?.let { intentEvent.value = it }
        }
    }

    /** The temporary password read from the SMS goes into the field. */
    private val codeObserver = Observer<String> { passwordTextEvent.value = it }

    /**
     * observeForever is not tied to any lifecycle, so both observers stay attached until onCleared
     * removes them. Without that removal, the handler would keep this view model reachable.
     */
    init {
        autofillHandler.result.observeForever(consentObserver)
        autofillHandler.otpCode.observeForever(codeObserver)
    }

    override fun onCleared() {
        autofillHandler.result.removeObserver(consentObserver)
        autofillHandler.otpCode.removeObserver(codeObserver)
    }

    /** Shows where the password went and starts listening for its SMS. */
    fun setMaskedPhone(maskedPhoneNumber: MaskedPhoneNumber) {
        analytics.trackScreen(screen)
        phoneTextEvent.value = maskedPhoneNumber.phoneNumber
        subtitleEvent.value = R.string.temp_password_need_help
        // Listening starts only after the masked number is shown. resend starts it again after
        // each new password is sent.
        autofillHandler.startSmsConsent()
    }

    /** The receiver export flags exist from Android 13. */
    fun isSdkAtLeastForSmsFlag(sdkInt: Int) = sdkInt >= Build.VERSION_CODES.TIRAMISU

    fun onSmsRetrieved(intent: Intent) = autofillHandler.onSmsReceived(intent)

    /** The consent screen's answer (request code 2): with consent, the SMS text. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored. A refused consent shows the
        // type-it-yourself hint, but the handler still receives the result either way, and its
        // data may be null.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode != Activity.RESULT_OK) {
                toastEvent2.value = "Enter the temporary password from the text message."
            }
            autofillHandler.onConsentResult(resultCode, data)
        }
    }

    /**
     * Typing clears the field error that a blank submit or an invalid-password failure set.
     */
    fun onPasswordTextChanged(text: String) {
        password = text
        error.value = false
    }

    fun onPasswordTextSet() {
        analytics.track(AnalyticsEvent.Action("autofill-temporary-password"), screen)
    }

    /**
     * A blank or whitespace-only password, e.g. "  ", only marks the field. Otherwise the tap is
     * tracked and retryLoginEvent asks the host to run the login.
     */
    fun onSubmitClick() {
        if (password.isBlank()) {
            error.value = true
            return
        }
        analytics.track(AnalyticsEvent.Action("login-temporary-password"), screen)
        SingleEventHelper.trigger(retryLoginEvent)
    }

    fun setPasswordVisible(visible: Boolean) {
        analytics.track(AnalyticsEvent.Action(if (visible) "password-shown" else "password-hidden"), screen)
    }

    /** The "need help" button: the sheet that offers to text the password again or to call. */
    fun onCancelClick() {
        SingleEventHelper.trigger(showNeedHelpEvent)
    }

    fun onNeedHelpRequested() {
        analytics.track(AnalyticsEvent.Action("need-help"), screen)
    }

    /**
     * Back is swallowed while a login is running, so the screen cannot be left mid-login.
     */
    fun onBackPressed() {
        if (loading.value != true) {
            SingleEventHelper.trigger(goBackEvent)
        }
    }

    /**
     * Turns loading on for the whole login. A ref of "login" in any case, e.g. "LOGIN", reports
     * AUTHENTICATING; any other ref, or null, reports ASSESSING.
     */
    fun onBeforeLogin(ref: String?) {
        loading.value = true
        loginStateEvent.value = if ("login".equals(ref, ignoreCase = true)) LoginState.AUTHENTICATING else LoginState.ASSESSING
    }

    /**
     * A required risk assessment raises riskAnalysisEvent and leaves loading on. Success, with or
     * without an extra action, moves the state to FETCHING_DATA and signals completion. Any other
     * response ends the login through postLoginResult(null).
     */
    fun onLoginSuccess(result: LoginResult) {
        when (result.uiResponse) {
            BaseLoginBroker.UIResponse.REQUIRED_RISK_ASSESSMENT -> SingleEventHelper.trigger(riskAnalysisEvent)
            BaseLoginBroker.UIResponse.LOGIN_SUCCESS,
            BaseLoginBroker.UIResponse.LOGIN_REQUIRES_EXTRA_ACTION -> {
                loginStateEvent.value = LoginState.FETCHING_DATA
                SingleEventHelper.trigger(loginCompleteEvent)
            }
            else -> postLoginResult(null)
        }
    }

    /** The login stopped: the form takes input again. */
    private fun endLoading() {
        loading.value = false
        SingleEventHelper.trigger(dismissEvent)
    }

    /**
     * A log line always goes out first. Invalid credentials keep the user on the form: the invalid
     * message is routed to the field and error marks it. Any other failure, including a null
     * throwable, is emitted as errorEvent.
     */
    fun onLoginFailure(throwable: Throwable?) {
        endLoading()
        logErrorEvent.value = "Login with temporary password failed: ${throwable?.message}"
        if ((throwable as? DorrifenError)?.errorType == DorrifenError.ErrorType.INVALID_CREDENTIALS) {
            messageEvents.value = MessageType(R.string.temp_password_invalid) { message.value = it }
            error.value = true
        } else {
            errorEvent.value = throwable
        }
    }

    /** The bank accepted the temporary password: the session is logged in. */
    fun storeLoginResult(result: LoginResult) {
        // The result itself is not read; only the logged-in flag and the session timer change.
        appState.setLoggedIn(true)
        SessionManager.getInstance().startTimer()
    }

    /** Hands the login's arguments on with the temporary password, which the new-password screen needs. */
    fun loginWithArguments(arguments: Bundle?, password: String) {
        endLoading()
        // The copy (or a new bundle when arguments is null) gets the password under
        // "temporary_password", so the caller's bundle is left unchanged.
        bundleEvent.value = Bundle(arguments ?: Bundle()).apply { putString("temporary_password", password) }
    }

    /** A login that ended without a usable result. */
    fun postLoginResult(result: LoginResult?) {
        // Only a null result emits errorEvent, carrying a null throwable; a non-null result just
        // ends loading.
        endLoading()
        if (result == null) {
            errorEvent.value = null
        }
    }

    /** "Resend" on the help sheet: the password is texted again. */
    fun loadCustomerDetails(customerId: String, mobileNumber: String) {
        // The help sheet is dismissed before the resend starts.
        SingleEventHelper.trigger(dismissNeedHelpEvent)
        resend(customerId, mobileNumber)
    }

    /** "Try again" after a resend failed. */
    fun refreshCustomerDetails(customerId: String, mobileNumber: String) = resend(customerId, mobileNumber)

    private fun resend(customerId: String, mobileNumber: String) {
        // The sending dialog stays up for the whole request and is dismissed whatever the result.
        SingleEventHelper.trigger(pendingDialogEvent)
        viewModelScope.launch {
            // Only the number's last six characters are sent, e.g. "abcdefghij" becomes "efghij";
            // a number shorter than six characters is sent whole.
            val result = repository.sendTemporaryPassword(customerId, mobileNumber.takeLast(6), meltaTecInteractor.getCsid())
            SingleEventHelper.trigger(dismissPendingEvent)
            if (result is TemporaryPasswordResult.Success) {
                toastEvent.value = "We've texted you a new temporary password."
                autofillHandler.startSmsConsent()
            } else {
                // Any result other than Success, whatever its kind, shows the same resend-failed
                // dialog.
                SingleEventHelper.trigger(showErrorDialogEvent)
            }
        }
    }

    fun onDialogShown() {
        analytics.trackScreen(AnalyticsScreen("enterTemporaryPassword/resendFailed"))
    }

    fun onLoadingShown() {
        analytics.trackScreen(AnalyticsScreen("enterTemporaryPassword/sending"))
    }

    companion object {
        /**
         * The request code under which handleActivityResult accepts the consent screen's answer.
         */
        const val SMS_CONSENT_REQUEST = 2
    }
}
