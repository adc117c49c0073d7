package viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fingerprint.FingerprintLogin
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName

/**
 * State of the PIN login screen: whether fingerprint login is ready on this device, and the page
 * reported to MeltaTec.
 */
class PinLoginViewModel(
    private val context: Context,
    private val fingerprintLogin: FingerprintLogin,
    private val meltaTecInteractor: MeltaTecInteractor
) : ViewModel() {

    val fingerprintEnabled = MutableLiveData(false)

    fun initialise() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.PIN_LOGIN)
    }

    fun refreshFingerprintState() {
        fingerprintEnabled.value = fingerprintLogin.getStatus(context) == 4
    }

    /**
     * Too many wrong PINs: the PIN no longer works and the screen is left for the full login.
     */
    fun onPinLocked() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.LOGIN_PIN_INCORRECT_TOO_MANY_TIMES_DIALOG)
    }
}
