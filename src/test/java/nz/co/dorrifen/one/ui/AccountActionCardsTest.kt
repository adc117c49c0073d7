/*
 * Logs customer 10000001 in, opens the main activity on the accounts tab and checks that the
 * embedded action-cards fragment is gone once the list is left: first through an account's
 * details, then through a switch to the pay tab. The helpers share the started activity. shown
 * waits, through the bank rule's await, for a fragment of the given type under the activity's
 * fragment manager. select changes the bottom tab and runs the main looper, so the switch's
 * fragment transactions finish before the next check.
 */
package nz.co.dorrifen.one.ui

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.WebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKFragment
import java.time.Duration
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransfersHubFragment
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.find
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account list's action cards as customer 10000001 leaves and comes back to the list, in an app start of its own (they need Compose frames). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AccountActionCardsTest {

    @get:Rule
    val bank = StandInBank()

    private lateinit var activity: MasterActivity

    @Test
    fun theAccountsActionCardsLeaveWithTheirListOnEveryWayOut() {
        // The session, the permission prompt flag and the logged-in flag are all set before the
        // activity starts, so it opens straight onto the logged-in tabs instead of a prompt or the
        // login.
        bank.startSession()
        bank.app.appState.markPermissionPromptShown()
        bank.app.appState.setLoggedIn(true)
        activity = bank.start(MasterActivity::class.java, Intent(Intent.ACTION_MAIN))
        val list = ViewModelProvider(shown(AccountListFragment::class.java))[AccountListViewModel::class.java]
        // Shown in the list's item until the EFTPOS banner takes its place; then they have no container.
        bank.await { activity.supportFragmentManager.find(AACSDKFragment::class.java) }
        // The click goes through the view model, not a drawn view, once the list state is Success;
        // it takes the first account of that state.
        list.onAccountClick(bank.await { list.uiState.value.accountListState as? AccountListState.Success }.accountList.first())
        shown(WebViewFragment::class.java)
        assertNull("no action cards left behind by the account's details", activity.supportFragmentManager.find(AACSDKFragment::class.java))
        select(R.id.nav_accounts)
        shown(AccountListFragment::class.java)
        // Advances the main looper's clock by one second, so delayed posts from the returned list
        // run before the next tab switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        select(R.id.nav_payments)
        shown(PayAndTransfersHubFragment::class.java)
        assertNull("nor by a tab switch", activity.supportFragmentManager.find(AACSDKFragment::class.java))
        select(R.id.nav_accounts)
        shown(AccountListFragment::class.java)
    }

    private fun select(tab: Int) {
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Fragment> shown(type: Class<T>): T = bank.await { activity.supportFragmentManager.find(type) }
}
