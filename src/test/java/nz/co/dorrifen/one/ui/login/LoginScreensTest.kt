package nz.co.dorrifen.one.ui.login

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.guardian.GuardianAssessmentDialogFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import nz.co.dorrifen.one.feature.profile.ProfileFragment
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
import nz.co.dorrifen.one.ui.login.screens.PinLoginFragment
import nz.co.dorrifen.one.ui.settings.SetupPinFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment
import nz.co.dorrifen.one.model.event.ToggleMenuEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The login as the user does it: from the app's start, typed into the password screen on the logged-out home, on the stand-in bank, to the logged-in accounts and back out. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun aPasswordTypedIntoTheLoginScreenFromANewDeviceIsAskedTheGuardianQuestionAndItsAnswerOpensTheAccounts() {
        val activity = bank.startLoggedOut()
        val screen = bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }

        // A wrong password shows the screen's error message and leaves the customer id for another try.
        screen.type(R.id.customer_id, "10000001")
        screen.type(R.id.password, "wrong")
        screen.tap(R.id.login_button)
        bank.await { screen.view?.findViewById<View>(R.id.error_message)?.takeIf { it.isShown } }
        screen.type(R.id.password, "Passw0rd!")
        screen.tap(R.id.login_button)

        val guardian = bank.await { activity.supportFragmentManager.find(GuardianAssessmentDialogFragment::class.java) }
        // The question shows two seconds after the dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("What was the name of your first pet?",
            guardian.requireView().requireViewById<TextView>(R.id.question).text.toString())

        guardian.type(R.id.answerInput, "rusty")
        guardian.tap(R.id.submitButton)
        val home = bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        val accounts = ViewModelProvider(home)[AccountListViewModel::class.java].uiState
        assertEquals(listOf("Everyday", "Savings", "Visa Credit Card"),
            (bank.await { accounts.value.accountListState as? AccountListState.Success }).accountList.map { it.displayName })

        // The More screen's log out ends the bank's session and returns to the logged-out home's login.
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_more
        bank.click(bank.await { activity.supportFragmentManager.find(ProfileFragment::class.java) }, "Log out")
        bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java)?.takeIf { it.isResumed } }
        assertEquals("the logged-out home has no bottom tabs", View.GONE, activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).visibility)
        val server = bank.server.bank()
        assertNull(server.sessionCustomer(server.client(WLAuthorizationManagerInternal.getInstance().clientId)))

        // The menu button's toggle opens the More menu on the logged-out home; its guest row logs customer 10000002 in as a guest.
        EventBus.getDefault().post(ToggleMenuEvent())
        val menu = bank.await { activity.supportFragmentManager.find(MoreMenuFragment::class.java)?.takeIf { it.isResumed } }.requireView() as RecyclerView
        ((0 until menu.childCount).map { menu.getChildAt(it).requireViewById<TextView>(R.id.feature_name) }.first { it.text == "Log in as guest" }.parent as View).performClick()
        val guest = bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java)?.takeIf { it.requireView().requireViewById<TextView>(R.id.login_button).text == "Continue as guest" } }
        guest.type(R.id.customer_id, "10000002")
        guest.type(R.id.password, "Secret123!")
        guest.tap(R.id.login_button)
        bank.await { activity.supportFragmentManager.findFragmentByTag("LOGGED_IN_VIEW_TAG") }
        assertTrue(bank.app.appState.isLoggedIn && bank.app.getSharedPreferences("nz.co.dorrifen.nib", 0).getBoolean("isGuestMode", false))
    }

    /** The device's Back on the logged-out home leaves the app at once, not popping the home to an empty screen. */
    @Test
    fun backOnTheLoggedOutHomeLeavesTheApp() {
        val activity = bank.startLoggedOut()
        bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    /** A PIN the bank refuses on the PIN screen ends this try: the password screen shows, and the PIN stays for a later one. */
    @Test
    fun aWrongPinShowsThePasswordScreenAndKeepsThePin() {
        bank.app.appState.setPinToken("cdt-10000001-7f3a")
        val activity = bank.startLoggedOut()
        val pin = bank.await { activity.supportFragmentManager.find(PinLoginFragment::class.java)?.takeIf { it.isResumed } }
        repeat(5) { pin.tap(R.id.digit1) }
        bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }
        assertTrue(bank.app.appState.isPinLoginAvailable)
    }

    /** "Forgot PIN?" on the PIN screen leads to the password login, which goes on to setting a new PIN. */
    @Test
    fun forgotPinLeadsThroughThePasswordLoginToSettingANewPin() {
        // A PIN set up after a login, which kept the device's token.
        bank.app.appState.apply { saveCustomerDeviceToken("cdt-10000001-7f3a"); setPinToken("cdt-10000001-7f3a") }
        val activity = bank.startLoggedOut()
        bank.await { activity.supportFragmentManager.find(PinLoginFragment::class.java)?.takeIf { it.isResumed } }.tap(R.id.forgotPinButton)
        bank.logIn(activity, SetupPinFragment::class.java)
    }
}
