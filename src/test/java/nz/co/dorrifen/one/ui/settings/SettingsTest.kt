package nz.co.dorrifen.one.ui.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.features.ViewInstanceNative
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesAdapter
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import nz.co.dorrifen.one.ui.login.find
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import app.ui.WebViewFragment
import banking.navigation.NavDestination2
import browser.WebViewManager
import nz.co.dorrifen.one.features.PinSettingsFeature
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment
import nz.co.dorrifen.one.ui.login.tap
import nz.co.dorrifen.one.ui.login.type
import nz.co.dorrifen.one.ui.login.error
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import pinsettings.PinSettingsFragment
import android.view.LayoutInflater
import app.binding.LoadingBinding

/** The settings screens of customer 10000001, logged in through the login screen on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val bank = StandInBank()

    private lateinit var activity: MasterActivity


    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the PIN settings as the app opens a registered feature: its view routed to the shown container. */
    private fun pinSettings(): PinSettingsFragment {
        EventBus.getDefault().post(RoutingRequestEvent(App.getComponent().featureManager().findFeature(PinSettingsFeature::class).createView()!!))
        return bank.await { activity.supportFragmentManager.find(PinSettingsFragment::class.java) }
    }

    /** "Reset your PIN" in the PIN settings runs the RESET_PIN set-up: the PIN entered twice is registered with the bank. */
    private fun setUpPin() {
        pinSettings().tap(R.id.pin_settings_reset)
        val setup = bank.await { activity.supportFragmentManager.find(SetupPinFragment::class.java) }
        val digits = listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5)
        repeat(2) { digits.forEach { setup.tap(it) } }
        bank.await { App.getInstance().appState.takeIf { it.isPinRegistered } }
        bank.await { setup.takeIf { !it.isAdded } }
        // Still logged in: back to the logged-in accounts.
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
    }

    /** The manage-devices delete dialog's layout gives its title and message views to the binding's fields of those names. */
    @Test
    fun deleteDialogLayoutBindsItsTitleAndMessage() {
        val binding = LoadingBinding.inflate(LayoutInflater.from(bank.app), null, false)
        assertEquals(R.id.loading_title, binding.titleText.id)
        assertEquals(R.id.loading_message, binding.bodyText.id)
    }

    /** One login for the whole walk: the app and its SDKs keep process-wide state that a second login in this JVM trips on. */
    @Test
    fun pinSetUpAndTurnedOffThenPasswordChangedThenManageDevicesListsDeletesAnotherAndDeletingThisOneLogsOut() {
        activity = bank.logIn()
        val customer = bank.server.bank().customer("10000001")
        setUpPin()
        assertEquals("12345", customer.pin)

        // Switching PIN login off deregisters it at the bank and on this device.
        val pinLogin = pinSettings().requireView().requireViewById<SwitchCompat>(R.id.pin_settings_pin_login)
        assertTrue(pinLogin.isChecked)
        pinLogin.performClick()
        bank.await { App.getInstance().appState.takeIf { !it.isPinRegistered } }
        assertNull(customer.pin)
        setUpPin()

        // The security settings page's "change password" opens the change-password screen over it.
        App.getComponent().navigator().navigateTo(NavDestination2.SecuritySettings)
        bank.await { activity.supportFragmentManager.find(WebViewFragment::class.java)?.takeIf { it.isResumed } }
        val page = shadowOf(App.getComponent().webViewManager().acquireWebView()!!.view as WebView).getJavascriptInterface(WebViewManager.JS_INTERFACE)
        page.javaClass.getMethod("sendActionToNative", String::class.java, String::class.java).apply { isAccessible = true }.invoke(page, "updatepassword", "{}")
        val change = bank.await { activity.supportFragmentManager.find(SetNewPasswordFragment::class.java) }
        // A wrong current password is refused, its field emptied, with its message.
        change.type(R.id.current_password_field, "Wrong1pass")
        change.type(R.id.new_password_field, "Another1pass")
        change.type(R.id.confirm_password_field, "Another1pass")
        change.tap(R.id.set_new_password_submit)
        assertEquals(bank.app.getString(R.string.change_password_invalid_current_password), bank.await { change.error(R.id.current_password_field) })
        change.type(R.id.current_password_field, "Passw0rd!")
        change.type(R.id.new_password_field, "Another1pass")
        change.type(R.id.confirm_password_field, "Another1pass")
        change.tap(R.id.set_new_password_submit)
        bank.await { change.takeIf { !it.isAdded } }
        assertEquals("Another1pass", customer.password)

        EventBus.getDefault().post(RoutingRequestEvent(ViewInstanceNative(ManageDevicesFragment.create())))
        val screen = bank.await { activity.supportFragmentManager.find(ManageDevicesFragment::class.java) }
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.device_list)
        val adapter = list.adapter as ManageDevicesAdapter
        val rows = bank.await { adapter.items.takeIf { it.size == 3 } }
        assertEquals(listOf("Alex's phone", "Alex's tablet"), rows.take(2).map { it.titleLabel })
        assertEquals(true, rows[2].isCurrentDevice)

        fun delete(row: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(row)!!.itemView.requireViewById<View>(R.id.device_delete).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            confirmLatestDialog()
        }
        delete(1)
        bank.await { adapter.items.takeIf { it.size == 2 } }
        assertEquals(listOf("device-alex-phone", rows[2].deviceKey), customer.devices.map { it.id })

        delete(1)
        bank.await { customer.devices.takeIf { it.size == 1 } }
        bank.await { App.getInstance().appState.takeIf { !it.isLoggedIn } }
        assertFalse("resetting quick access removes the PIN", App.getInstance().appState.isPinRegistered)
    }
}
