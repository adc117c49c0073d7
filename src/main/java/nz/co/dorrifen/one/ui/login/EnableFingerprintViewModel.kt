/*
 * Reports this screen's page when it is shown. On enable, it registers the given fingerprint login
 * through the service and publishes the result through registerResult for the fragment to act on.
 */
package nz.co.dorrifen.one.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state2.FingerprintResult
import fingerprint.FingerprintLogin
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.service.FingerprintService

/**
 * The offer to log in with a fingerprint next time: registers this device's fingerprint login with the bank.
 */
class EnableFingerprintViewModel(
    private val fingerprintLogin: FingerprintLogin,
    private val fingerprintService: FingerprintService,
    private val meltaTecInteractor: MeltaTecInteractor2
) : ViewModel() {

    val registerResult = SingleLiveEvent<FingerprintResult>()

    fun onShown() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.WALKTHROUGH_ENABLE_FINGERPRINT_LOGIN)
    }

    fun enableFingerprint() {
        // Launched in viewModelScope, so a registration still running when the view model is
        // cleared is cancelled and posts no result.
        viewModelScope.launch {
            registerResult.value = fingerprintService.register(fingerprintLogin)
        }
    }
}
