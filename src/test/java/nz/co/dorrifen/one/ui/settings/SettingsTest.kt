package nz.co.dorrifen.one.ui.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.features.ViewInstanceNative
import app.guardian.GuardianAssessmentDialogFragment
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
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
import java.time.Duration
import nz.co.dorrifen.one.ui.login.find

/** The settings screens (L10-L12) of customer 10000001, logged in through the login screen on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val bank = StandInBank()

    private lateinit var activity: MasterActivity

    /** Logs in with the password and the guardian answer, as the user does, up to the accounts. */
    private fun logIn() {
        App.getInstance().appState.run {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        activity = bank.start(MasterActivity::class.java)
        val screen = bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }
        screen.requireView().requireViewById<EditText>(R.id.customer_id).setText("10000001")
        screen.requireView().requireViewById<EditText>(R.id.password).setText("Passw0rd!")
        screen.requireView().requireViewById<View>(R.id.login_button).performClick()
        val guardian = bank.await { activity.supportFragmentManager.find(GuardianAssessmentDialogFragment::class.java) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        guardian.requireView().requireViewById<EditText>(R.id.answerInput).setText("rusty")
        guardian.requireView().requireViewById<View>(R.id.submitButton).performClick()
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
    }

    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** One login for the whole walk: the app and its SDKs keep process-wide state that a second login in this JVM trips on. */
    @Test
    fun aPinIsSetUpThenManageDevicesListsDeletesAnotherAndDeletingThisOneLogsOut() {
        logIn()
        // After a full login for a forgotten PIN the app runs the RESET_PIN action.
        activity.startAuthenticatedAction(AuthenticatedAction.RESET_PIN)
        val setup = bank.await { activity.supportFragmentManager.find(SetupPinFragment::class.java) }
        val digits = listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5)
        repeat(2) { digits.forEach { setup.requireView().requireViewById<View>(it).performClick() } }

        bank.await { App.getInstance().appState.takeIf { it.isPinRegistered } }
        assertEquals("12345", bank.server.bank().customer("10000001").pin)
        bank.await { setup.takeIf { !it.isAdded } }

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
        val customer = bank.server.bank().customer("10000001")
        assertEquals(listOf("device-alex-phone", rows[2].deviceKey), customer.devices.map { it.id })

        delete(1)
        bank.await { customer.devices.takeIf { it.size == 1 } }
        bank.await { App.getInstance().appState.takeIf { !it.isLoggedIn } }
        assertFalse("resetting quick access removes the PIN", App.getInstance().appState.isPinRegistered)
    }
}
