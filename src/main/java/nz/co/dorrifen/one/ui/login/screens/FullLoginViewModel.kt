/*
 * Drives a full-credential login screen: the view sets an authenticated action, then calls
 * submitLogin, either directly or through onEditorActionSend. That call records analytics and
 * posts either a CDT or a username login model for the view to act on. The view reports the
 * outcome back: handleLoginError turns a DorrifenError into an error message id or an alert dialog
 * and returns whether it handled it, while navigateAfterLogin picks the success or the alternative
 * event. Shared state is the lateinit authenticatedAction, which must be set before any method
 * that reads it, and the cached promoMessage that onResume replays. Results reach the view only
 * through SingleLiveEvent fields.
 */
package nz.co.dorrifen.one.ui.login.screens

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import featureflags.FeatureFlagChecker
import app.databinding.common.SingleEventHelper
import livedata.SingleLiveEvent
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.analytics.variable.LoginType
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.features.LoginWithCdtFeature
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.model.PromoMessage
import nz.co.dorrifen.one.service.exception.DorrifenError
import app.resources.ResourceIds
import app.routing.DeepLinkHandler

/**
 * Implements DefaultLifecycleObserver so that onResume runs when this object is registered with a
 * lifecycle owner that resumes.
 */
@Suppress("TooManyFunctions")
class FullLoginViewModel(
    private val appState: AppState,
    private val analyticsTracker: AnalyticsTracker,
    private val loginWithCdtFeature: LoginWithCdtFeature,
    private val globalAnalyticsState: GlobalAnalyticsState,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val meltaTecInteractor: MeltaTecInteractor,
    private val deepLinkHandler: DeepLinkHandler
) : ViewModel(), DefaultLifecycleObserver {

    companion object

    /**
     * Holds only resource ids for the dialog text and, unlike AlertDialogContent, no callback.
     */
    data class ForgotPasswordDialogContent(
        val titleId: Int,
        val messageId: Int,
        val negativeActionLabelId: Int,
        val positiveActionLabelId: Int,
    )

    data class CdtLoginModel(val cdt: String)

    /**
     * isGuestLogin is true only when the authenticated action is GUEST_LOGIN.
     */
    data class UsernameLoginModel(val isGuestLogin: Boolean)

    /**
     * actionCallback runs in this view model; for the login-limit dialog it tracks the event and
     * then runs the forgot-password handling.
     */
    data class AlertDialogContent(
        val titleId: Int,
        val messageId: Int,
        val actionLabelId: Int,
        val actionCallback: () -> Unit
    )

    /**
     * Must be set through setAuthenticatedAction before submitLogin, navigateAfterLogin, onResume
     * or any page report reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var authenticatedAction: AuthenticatedAction
    /**
     * A null value means no message is cached yet, which makes onResume post promoMissingEvent
     * instead.
     */
    private var promoMessage: PromoMessage? = null
    /**
     * Used for the field fill, clear and forgot-password events; the attempt and failure events
     * use a separate "login" screen.
     */
    private val loginScreen = AnalyticsScreen("FullLogin")

    val loginSuccessEvent = SingleLiveEvent<Unit>()
    val otherLoginEvent = SingleLiveEvent<Unit>()
    val promoMissingEvent = SingleLiveEvent<Unit>()
    val promoMessageLiveData = SingleLiveEvent<PromoMessage>()
    val loginStartEvent = SingleLiveEvent<Unit>()
    val cdtLoginModel = SingleLiveEvent<CdtLoginModel>()
    val usernameLoginModel = SingleLiveEvent<UsernameLoginModel>()
    val resetPasswordEvent = SingleLiveEvent<Unit>()
    val errorMessageId = SingleLiveEvent<Int>()
    val alertDialogContent = SingleLiveEvent<AlertDialogContent>()
    val forgotPasswordDialogContent = SingleLiveEvent<ForgotPasswordDialogContent>()
    val loginFormResetEvent = SingleLiveEvent<Unit>()

    /**
     * With the self-service flag on, only resetPasswordEvent is posted; otherwise the page name
     * for the unavailable dialog is recorded and the dialog content is set from four fixed ids.
     */
    private fun handleForgotPassword() = if (featureFlagInteractor.isEnabled(FeatureFlag.SELF_SERVICE_PASSWORD_RESET)) {
        SingleEventHelper.post(resetPasswordEvent)
    } else {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.LOGIN_PASSWORD_RESET_NOT_AVAILABLE_DIALOG)
        forgotPasswordDialogContent.value = ForgotPasswordDialogContent(
            titleId = ResourceIds.PASSWORD_RESET_UNAVAILABLE_TITLE,
            messageId = ResourceIds.PASSWORD_RESET_UNAVAILABLE_MESSAGE,
            negativeActionLabelId = ResourceIds.PASSWORD_RESET_UNAVAILABLE_NEGATIVE_ACTION,
            positiveActionLabelId = ResourceIds.PASSWORD_RESET_UNAVAILABLE_POSITIVE_ACTION
        )
    }

    private fun trackForgotPasswordClick() =
            analyticsTracker.track(AnalyticsEvent("forgotPassword"), loginScreen)

    // Quick-balance sessions and guest, walkthrough or temporary-password logins are not standard.
    private fun isStandardLogin(): Boolean = when {
        // Checked first, so while a quick-balance session exists every action counts as
        // non-standard.
        appState.hasQuickBalance() -> false
        authenticatedAction == AuthenticatedAction.GUEST_LOGIN -> false
        authenticatedAction == AuthenticatedAction.WALKTHROUGH_LOGIN -> false
        authenticatedAction == AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN -> false
        else -> true
    }

    /**
     * The title and message come from the error's own type; only the action label is fixed.
     */
    private fun showLoginLimitExceededError(dorrifenError: DorrifenError) {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.LOGIN_CREDENTIALS_INCORRECT_TOO_MANY_TIMES_DIALOG)
        val errorType = dorrifenError.errorType
        this.alertDialogContent.value = AlertDialogContent(
            titleId = errorType.titleId,
            messageId = errorType.messageId,
            actionLabelId = ResourceIds.RESET_PASSWORD_ACTION_LABEL,
            actionCallback = {
                analyticsTracker.track(AnalyticsEvent("reset-password"), loginScreen)
                handleForgotPassword()
            }
        )
    }

    /**
     * Starts the "login-time" timer and sets the FULL_CREDENTIALS login type; handleLoginError
     * stops the timer and resets the type on failure.
     */
    private fun trackLoginAttempt(passwordVisible: Boolean) {
        analyticsTracker.startTimer("login-time")
        globalAnalyticsState.loginType = LoginType.FULL_CREDENTIALS

        val event = if (passwordVisible) {
            AnalyticsEvent("login-attempt-password-visible")
        } else {
            AnalyticsEvent("login-attempt-password-hidden")
        }
        analyticsTracker.track(event, AnalyticsScreen("login"))

        // Guest logins also record which menu entry started them and set the current screen before
        // the final didStartLogin event.
        if (authenticatedAction == AuthenticatedAction.GUEST_LOGIN) {
            if (appState.hasQuickBalance()) {
                analyticsTracker.trackAction("menu-quick-balance-guest-login")
            } else {
                analyticsTracker.trackAction("menu-guest-login")
            }
            analyticsTracker.setScreen("FullLogin")
        }
        analyticsTracker.track(AnalyticsEvent("didStartLogin"))
    }

    /**
     * The guest flag wins; for non-guests, available CDT login reports FORGOT_PIN_SCREEN and
     * otherwise FULL_LOGIN.
     */
    private fun reportMeltaTecPage(isGuestLogin: Boolean) {
        if (isGuestLogin) {
            meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.GUEST_LOGIN)
        } else {
            when (isLoginWithCdtEnabled()) {
                true -> meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FORGOT_PIN_SCREEN)
                false -> meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FULL_LOGIN)
            }
        }
    }

    private fun trackLoginFailure(passwordVisible: Boolean) {
        if (passwordVisible) {
            analyticsTracker.track(
                AnalyticsEvent("login-failure-password-visible"),
                AnalyticsScreen("login")
            )
        } else {
            analyticsTracker.track(
                AnalyticsEvent("login-failure-password-hidden"),
                AnalyticsScreen("login")
            )
        }
    }

    /**
     * The login type reset and the timer stop run before any check, so they happen for every
     * error. Returns true only for MISSING_CREDENTIALS, INVALID_CREDENTIALS and the login-limit
     * case. A non-Dorrifen error, a null type or any other type returns false.
     */
    fun handleLoginError(error: Throwable, passwordVisible: Boolean): Boolean {
        globalAnalyticsState.loginType = LoginType.NOT_LOGGED_IN
        analyticsTracker.stopTimer("login-time")
        if (error !is DorrifenError) {
            return false
        }
        val errorType = error.errorType
        if (errorType == null) {
            return false
        } else {
            when (errorType) {
                // When CDT login is available, a CDT-specific message replaces the type's own
                // message.
                DorrifenError.ErrorType.MISSING_CREDENTIALS -> {
                    errorMessageId.value = if (isLoginWithCdtEnabled()) {
                        ResourceIds.CDT_MISSING_CREDENTIALS_MESSAGE
                    } else {
                        errorType.messageId
                    }
                }

                // Only this branch records a login-failure analytics event.
                DorrifenError.ErrorType.INVALID_CREDENTIALS -> {
                    errorMessageId.value = if (isLoginWithCdtEnabled()) {
                        ResourceIds.CDT_INVALID_CREDENTIALS_MESSAGE
                    } else {
                        ResourceIds.INVALID_CREDENTIALS_MESSAGE
                    }

                    trackLoginFailure(passwordVisible)
                }
                DorrifenError.ErrorType.INVALID_CREDENTIALS_LOGIN_LIMIT_EXCEEDED -> {
                    showLoginLimitExceededError(error)
                }
                // The message is shown but false is still returned, so the caller also treats this
                // error as unhandled.
                DorrifenError.ErrorType.ALREADY_REGISTERED -> {
                    errorMessageId.value = errorType.messageId
                    return false
                }
                else -> return false
            }
        }
        return true
    }

    /**
     * Posts exactly one of the two events; for example, a guest login posts otherLoginEvent.
     */
    fun navigateAfterLogin() {
        if (isStandardLogin()) {
            SingleEventHelper.post(loginSuccessEvent)
        } else {
            SingleEventHelper.post(otherLoginEvent)
        }
    }

    fun isLoginWithCdtEnabled(): Boolean = loginWithCdtFeature.canLoginWithCdt()

    /**
     * Records only when the count exceeds 1; a count of 0 or 1 tracks nothing.
     */
    fun trackCustomerIdFilled(lastTextCharacterCount: Int) {
        if (lastTextCharacterCount > 1) {
            analyticsTracker.track(AnalyticsEvent("did-fill-customerID"), screen = loginScreen)
        }
    }

    fun onLoginScreenShown() {
        reportMeltaTecPage(authenticatedAction == AuthenticatedAction.GUEST_LOGIN)
    }

    /**
     * Records a forgot-password click and runs the same flag-dependent handling as the dialog
     * action.
     */
    fun onScreenStarted() {
        trackForgotPasswordClick()
        handleForgotPassword()
    }

    fun onAlternativeLoginClicked() {
        // The form reset is posted before the page name is reported again.
        SingleEventHelper.post(loginFormResetEvent)
        reportMeltaTecPage(authenticatedAction == AuthenticatedAction.GUEST_LOGIN)
    }

    /**
     * Order matters: the start event is posted, CDT enablement is stored in app state, and the
     * attempt is tracked (starting the timer) before a login model is chosen.
     */
    fun submitLogin(isPasswordVisible: Boolean) {
        SingleEventHelper.post(loginStartEvent)
        appState.isCdtEnabled = loginWithCdtFeature.isEnabled()
        trackLoginAttempt(isPasswordVisible)

        val isCdtLoginEnabled = isLoginWithCdtEnabled()

        // Guest logins always use the username model, even when CDT login is available. If the CDT
        // credential is null, no model is posted at all.
        if (isCdtLoginEnabled && authenticatedAction != AuthenticatedAction.GUEST_LOGIN) {
            val cdt = loginWithCdtFeature.getCredential()
            cdt?.let { cdtLoginModel.value = CdtLoginModel(cdt) }
        } else {
            usernameLoginModel.value =
                    UsernameLoginModel(authenticatedAction == AuthenticatedAction.GUEST_LOGIN)
        }

        // For guest logins, any pending login deep link is cleared.
        if (authenticatedAction == AuthenticatedAction.GUEST_LOGIN) {
            deepLinkHandler.clearPendingLoginDeepLink()
        }
    }

    fun trackPasswordFilled(lastTextCharacterCount: Int) {
        if (lastTextCharacterCount > 1) {
            analyticsTracker.track(AnalyticsEvent("did-fill-password"), screen = loginScreen)
        }
    }

    /**
     * Returns true when it submits, on a Done or Send action id or any key event whose code is
     * Enter; otherwise it returns false and submits nothing.
     */
    fun onEditorActionSend(actionId: Int, isPasswordVisible: Boolean, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            submitLogin(isPasswordVisible)
            return true
        }
        return false
    }

    /**
     * Passing null clears the cache and also posts null to the live data.
     */
    fun setPromoMessage(promoMessage: PromoMessage?) {
        this.promoMessage = promoMessage
        this.promoMessageLiveData.value = promoMessage
    }

    fun onCancelLoginClicked() {
        reportMeltaTecPage(authenticatedAction == AuthenticatedAction.GUEST_LOGIN)
    }

    /**
     * Must be called before the other entry points; it also reports the page name and updates the
     * csid.
     */
    fun setAuthenticatedAction(authenticatedAction: AuthenticatedAction) {
        this.authenticatedAction = authenticatedAction
        reportMeltaTecPage(authenticatedAction == AuthenticatedAction.GUEST_LOGIN)
        meltaTecInteractor.updateCsid()
    }

    // Shows the cached promo message, or asks for one when none is cached yet.
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)

        // The cached message is replayed only when the app state allows login messaging, the
        // action is eligible and no quick-balance session exists.
        if (appState.shouldShowLoginMessaging()) {
            if (authenticatedAction.isEligibleForLoginMessaging && !appState.hasQuickBalance()) {
                if (promoMessage == null) {
                    SingleEventHelper.post(promoMissingEvent)
                } else {
                    promoMessageLiveData.value = promoMessage
                }
            }
        }
    }

    /**
     * Both null and empty text count as cleared.
     */
    fun trackCustomerIdCleared(newCustomerId: String?) {
        if (newCustomerId == null || newCustomerId.isEmpty()) {
            analyticsTracker.track(AnalyticsEvent("did-clear-customerID"), screen = loginScreen)
        }
    }

    fun trackPasswordCleared(newPassword: String?) {
        if (newPassword == null || newPassword.isEmpty()) {
            analyticsTracker.track(AnalyticsEvent("did-clear-password"), screen = loginScreen)
        }
    }
}
