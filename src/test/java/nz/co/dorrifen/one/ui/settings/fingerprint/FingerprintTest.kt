package nz.co.dorrifen.one.ui.settings.fingerprint

import android.app.Activity
import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import fingerprint.FingerprintLogin
import fingerprint.FingerprintLoginPresenter
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.features.FingerprintSettingsFeature
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.ui.login.EnableFingerprintFragment
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.find
import nz.co.dorrifen.one.ui.login.screens.FingerprintDialogFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/** Fingerprint login of customer 10000001, logged in through the login screen (customer id typed or remembered) on a device with a fingerprint enrolled, on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class FingerprintTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun theOfferAfterALoginTurnsFingerprintLoginOnAtTheBankAndSettingsTurnItOffAndOn() {
        // The reader is set before the login, so the login lands on the fingerprint offer instead
        // of the accounts.
        Shadow.extract<ShadowFingerprintManager>(bank.app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        // Fingerprints enrolled, none registered (status 3): the login screen's login offers fingerprint login.
        val activity = bank.logIn(landing = EnableFingerprintFragment::class.java)
        // The awaits below keep checking this same list object, so changes made at the bank show
        // up without reading it again.
        val devices = bank.server.bank().customer("10000001").fingerprintDevices
        val thisDevice = bank.app.deviceDetails.deviceId
        activity.supportFragmentManager.find(EnableFingerprintFragment::class.java)!!.requireView()
            .requireViewById<View>(R.id.enable_fingerprint_enable).performClick()
        // Registered at the bank and for the login broker, it goes on to the accounts.
        bank.await { devices.takeIf { it == listOf(thisDevice) && bank.app.appState.isFingerprintRegistered } }
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }

        // Each call routes a new settings view, so the switch returned belongs to the screen that
        // was just shown.
        fun openSettings(): SwitchCompat {
            EventBus.getDefault().post(RoutingRequestEvent(App.getComponent().featureManager().findFeature(FingerprintSettingsFeature::class).createView(null)!!))
            return bank.await { activity.supportFragmentManager.find(FingerprintSettingsFragment::class.java) }.requireView().requireViewById(R.id.fingerprintSettings_switch)
        }
        val switch = openSettings()
        // The click waits until the switch shows checked, so it turns fingerprint login off rather
        // than on.
        bank.await { switch.takeIf { it.isChecked } }.performClick()
        bank.await { devices.takeIf { it.isEmpty() } }
        // Deregistered, this device forgets its fingerprint token: fingerprints enrolled, none registered (status 3).
        bank.await { Unit.takeIf { FingerprintLoginPresenter().getStatus(bank.app) == 3 && !bank.app.appState.isFingerprintRegistered } }

        // The reopened screen's switch is now off. Turning it on asks for confirmation first, and
        // only the dialog's positive button registers the device again.
        openSettings().performClick()
        (bank.await { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        bank.await { devices.takeIf { it == listOf(thisDevice) && bank.app.appState.isFingerprintRegistered } }
    }

    @Test
    fun aFingerprintTurnedOnAfterALoginWithTheCustomerIdRememberedLogsIn() {
        // A login without a fingerprint reader keeps the customer's device token; the next login hides the customer id.
        val activity = bank.logIn()
        // Logging out returns this same activity to its login screen. The second logIn then finds
        // the customer id field hidden and skips typing into it.
        EventBus.getDefault().post(LogoutRequestEvent())
        // The reader is enabled only now, so the first login above ran without one and made no
        // offer.
        val reader = Shadow.extract<ShadowFingerprintManager>(bank.app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        bank.logIn(activity, EnableFingerprintFragment::class.java).supportFragmentManager.find(EnableFingerprintFragment::class.java)!!.requireView()
            .requireViewById<View>(R.id.enable_fingerprint_enable).performClick()
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }

        // After a logout the login screen asks for the finger, which logs in.
        EventBus.getDefault().post(LogoutRequestEvent())
        // The simulated success goes to the authentication that this dialog starts, so the test
        // waits for the dialog first.
        bank.await { activity.supportFragmentManager.find(FingerprintDialogFragment::class.java) }
        reader.authenticationSucceeds()
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
    }

    @Test
    fun theBanksFingerprintTokenIsKeptEncryptedAndAFingerprintReadHandsItBack() {
        val reader = Shadow.extract<ShadowFingerprintManager>(bank.app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        val presenter = FingerprintLoginPresenter()
        // The presenter and AppState store the token in separate preference files
        // ("nz.co.dorrifen.fingerprint" and "state"), and the next check reads both raw.
        presenter.register(bank.app, "10000001", "token-1")
        AppState(bank.app.getSharedPreferences("state", 0), 1).setFingerprintToken("token-1")
        // Both stored strings must exist and neither may contain the plain token. A missing value
        // fails the test, the same as an unencrypted one.
        val kept = listOf("nz.co.dorrifen.fingerprint" to "credential", "state" to "fingerprint_token").map { (file, key) -> bank.app.getSharedPreferences(file, 0).getString(key, null) }
        assertFalse(kept.toString(), kept.any { it == null || it.contains("token-1") })

        var handed: String? = null
        // Only the validated password passed to onLoginRequested is recorded. Cancel and disable
        // calls are ignored.
        presenter.setListener(object : FingerprintLogin.FingerprintLoginListener {
            override fun onLoginRequested(username: String?, validatedPassword: String?) { handed = validatedPassword }
            override fun onCancelRequested() {}
            override fun showFingerprintDisabled(canRetry: Boolean) {}
        })
        // Listening needs an activity, so a bare Activity is built and set up just for this.
        presenter.startListening(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The shadow read completes the authentication started above, and the presenter then hands
        // the stored token to the listener.
        reader.authenticationSucceeds()
        assertEquals("token-1", handed)
    }

    @Test
    fun fingerprintsRemovedFromTheDeviceForgetTheRegisteredLoginSoAFingerprintEnrolledLaterFindsNone() {
        val reader = Shadow.extract<ShadowFingerprintManager>(bank.app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        FingerprintLoginPresenter().register(bank.app, "10000001", "token-1")
        // Fingerprint login turned on (the app state's flag), then the device's fingerprints removed (status 1): the app's start logs out and clears it.
        bank.app.getSharedPreferences(bank.app.packageName + "_preferences", 0).edit().putBoolean("fingerprint_enabled", true).apply()
        reader.setDefaultFingerprints(0)
        // The start runs with no enrolled fingerprints, so it sees them removed.
        bank.startLoggedOut()
        // Enrolling a fingerprint again afterwards shows whether the start cleared the
        // registration or only hid it.
        reader.setDefaultFingerprints(1)
        // Status 3 (fingerprints enrolled, none registered) rather than a registered status shows
        // that the start forgot the registered login.
        assertEquals(3, FingerprintLoginPresenter().getStatus(bank.app))
    }
}
