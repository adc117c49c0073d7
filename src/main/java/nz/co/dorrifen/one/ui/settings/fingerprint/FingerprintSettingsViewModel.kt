/*
 * Holds the fingerprint settings state. It reads a numeric status from FingerprintLogin and
 * publishes it as LiveData flags for the bound layout. Register and deregister run through
 * FingerprintService in viewModelScope coroutines, and their results go out through
 * SingleLiveEvent fields that the fragment observes. Only status 3 or 4 counts as registered, and
 * only status 4 counts as enabled.
 */
package nz.co.dorrifen.one.ui.settings.fingerprint

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fingerprint.FingerprintLogin
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.broker.QuickBalanceResponseHandler
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.service.FingerprintService
import app.state2.FingerprintResult
import app.state2.LoadState

@SuppressLint("StaticFieldLeak")
class FingerprintSettingsViewModel(
    private val context: Context,
    private val appState: AppState,
    private val fingerprintAuthProvider: FingerprintLogin,
    private val fingerprintService: FingerprintService,
    private val analyticsTracker: AnalyticsTracker,
    private val meltaTecInteractor: MeltaTecInteractor2
) : ViewModel() {

    val enabledStatus = MutableLiveData<Boolean>()

    val switchStatus = MutableLiveData<Boolean>()

    val registeredStatus = MutableLiveData<Boolean>()

    val unregisteredStatus = MutableLiveData<Boolean>()

    val enableEvent = SingleLiveEvent<Unit>()

    val registerResult = SingleLiveEvent<FingerprintResult>()

    val deregisterResult = SingleLiveEvent<LoadState>()

    private val analyticsScreen = AnalyticsScreen("FingerprintSettings")

    fun requestEnable() {
        enableEvent.value = Unit
        // In prompt mode this is called from the fragment's onStart, and it tracks the same action
        // name as trackEnableFromMenu.
        analyticsTracker.trackEvent(AnalyticsEvent.Action("Android-native-menu-settings-fingerprint-enable"), analyticsScreen)
    }

    fun deregisterFingerprint() {
        // Because this runs in viewModelScope, it is cancelled when the view model is cleared, and
        // in that case no result is posted.
        viewModelScope.launch {
            deregisterResult.value = fingerprintService.deregister(fingerprintAuthProvider)

            // A LoadingState result also resets appState loading, and the fragment refreshes
            // status in the same case.
            if (deregisterResult.value is LoadState.LoadingState) {
                appState.resetLoading()
            }
        }
    }

    fun registerFingerprint() {
        viewModelScope.launch {
            registerResult.value = fingerprintService.register(fingerprintAuthProvider)

            // The temporary device token is saved only after a SuccessResult.
            if (registerResult.value is FingerprintResult.SuccessResult)
                appState.saveDeviceToken(QuickBalanceResponseHandler.getTempCustomerDeviceToken(), true)
        }
    }

    /**
     * Only two cases act. Turning the switch on at status 3 asks for the confirm dialog, and
     * turning it off at status 4 deregisters. Turning it on when the status is already 4 does
     * nothing.
     */
    fun onSwitchChanged(value: Boolean) {
        val status = fingerprintAuthProvider.getStatus(context)
        if (value && 3 == status) {
            enableEvent.value = Unit
        } else if (!value && 4 == status) {
            deregisterFingerprint()
            analyticsTracker.trackEvent(AnalyticsEvent.Action("Android-native-menu-settings-fingerprint-disable"), analyticsScreen)
        }
    }

    fun refreshStatus() {
        val status = fingerprintAuthProvider.getStatus(context)
        // For example, status 3 gives enabled and switch false but registered true. Status 4 sets
        // all three to true, and any other value leaves only unregistered true.
        val unregistered = status != 3 && status != 4
        enabledStatus.value = (4 == status)
        switchStatus.value = (4 == status)
        registeredStatus.value = !unregistered
        unregisteredStatus.value = unregistered
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FINGERPRINT_LOGIN_SETTINGS)
    }

    fun deferPrompt() {
        analyticsTracker.trackEvent(AnalyticsEvent.Action("prompt-biometric-defer"), analyticsScreen)
    }

    fun enablePrompt() {
        analyticsTracker.trackEvent(AnalyticsEvent.Action("prompt-biometric-enable"), analyticsScreen)
    }

    fun trackEnableFromMenu() {
        analyticsTracker.trackEvent(AnalyticsEvent.Action("Android-native-menu-settings-fingerprint-enable"), analyticsScreen)
    }
}
