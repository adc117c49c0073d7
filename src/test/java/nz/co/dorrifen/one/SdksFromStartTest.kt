package nz.co.dorrifen.one

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.adobe.marketing.mobile.MobileCore
import java.time.Duration
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.standin.areas.BehaviourRoutes
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import nz.co.dorrifen.one.ui.login.find

/** The SDKs from the app's start, after a login on the stand-in bank: action cards in the account list, the screen tracked and the behaviour session the login's CSID names, with the activity's element rows. */
@RunWith(RobolectricTestRunner::class)
class SdksFromStartTest {

    @get:Rule
    val bank = StandInBank()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /** A frame's layout pass, which the host does not run for Compose by itself (a list composes its items as it is laid out). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun frame(composeView: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        ((composeView as ViewGroup).getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
    }

    @Test
    fun afterLoginTheAccountListShowsTheCustomersCardsAndTheSdksGetItsScreen() {
        // No online EFTPOS request waits: its banner would take the action cards' place.
        bank.server.bank().customer("10000001").eftposRequests.clear()
        val activity = bank.logIn()

        val home = bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        // The account list's stream container shows the customer's cards, rendered from their layouts.
        bank.await { frame(home.requireView()); texts(home.requireView()).takeIf { "Your new Visa card is on its way." in it } }
        bank.await { MobileCore.getHits().firstOrNull { it.type == "state" && it.name == "accounts-list" } }
        val csid = App.getComponent().meltaTecInteractor().getCsid()
        val session = BehaviourRoutes.received(bank.server.bank(), csid)
        bank.await { session.rows("ContextChange").map { it[2].asString }.takeIf { "ACCOUNTS_SCREEN" in it } }
        assertTrue("the login's CSID started a behaviour session", session.sessionIds.isNotEmpty())
        // It tracks the app's activity from the start: its screens' element rows arrive, the typed password masked.
        val elements = bank.await { session.rows("Elements").ifEmpty { null } }
        assertTrue(elements.none { "Passw0rd!" in it.toString() })
        // Back from a screen stacked over the accounts shows them with their cards again.
        activity.addFragmentAnimated(Fragment(), "OVER_ACCOUNTS", null)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        val again = bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        bank.await { frame(again.requireView()); texts(again.requireView()).takeIf { "Your new Visa card is on its way." in it } }
    }
}
