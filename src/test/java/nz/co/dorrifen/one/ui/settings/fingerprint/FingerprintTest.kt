package nz.co.dorrifen.one.ui.settings.fingerprint

import android.content.DialogInterface
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import fingerprint.FingerprintLoginPresenter
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.features.FingerprintSettingsFeature
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.EnableFingerprintFragment
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.find
import org.greenrobot.eventbus.EventBus
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/** Fingerprint login (L10) of customer 10000001, logged in on a device with a fingerprint enrolled, on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class FingerprintTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun settingsTurnFingerprintLoginOnAndOffAtTheBankAndTheOfferAfterLoginTurnsItOn() {
        Shadow.extract<ShadowFingerprintManager>(bank.app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        bank.startSession()
        bank.app.appState.setLoggedIn(true)
        val server = bank.server.bank()
        val activity = bank.start(MasterActivity::class.java, Intent(Intent.ACTION_MAIN))
        bank.await { activity.supportFragmentManager.findFragmentByTag("LOGGED_IN_VIEW_TAG") }
        val devices = server.customer("10000001").fingerprintDevices
        val thisDevice = bank.app.deviceDetails.deviceId

        fun openSettings(): SwitchCompat {
            EventBus.getDefault().post(RoutingRequestEvent(App.getComponent().featureManager().findFeature(FingerprintSettingsFeature::class).createView(null)!!))
            return bank.await { activity.supportFragmentManager.find(FingerprintSettingsFragment::class.java) }.requireView().requireViewById(R.id.fingerprintSettings_switch)
        }
        openSettings().performClick()
        (bank.await { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Registered at the bank and for the login broker, the screen closes.
        bank.await { devices.takeIf { it == listOf(thisDevice) && bank.app.appState.isFingerprintRegistered } }
        bank.await { Unit.takeIf { activity.supportFragmentManager.find(FingerprintSettingsFragment::class.java) == null } }

        val switch = openSettings()
        bank.await { switch.takeIf { it.isChecked } }.performClick()
        bank.await { devices.takeIf { it.isEmpty() } }
        // Deregistered, this device forgets its fingerprint token: fingerprints enrolled, none registered (status 3).
        bank.await { Unit.takeIf { FingerprintLoginPresenter().getStatus(bank.app) == 3 && !bank.app.appState.isFingerprintRegistered } }

        activity.showEnableFingerprint()
        bank.await { activity.supportFragmentManager.find(EnableFingerprintFragment::class.java) }.requireView()
            .requireViewById<View>(R.id.enable_fingerprint_enable).performClick()
        bank.await { devices.takeIf { it == listOf(thisDevice) } }
    }
}
