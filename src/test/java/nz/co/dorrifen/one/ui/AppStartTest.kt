package nz.co.dorrifen.one.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.dorrifen.one.ui.login.find
import nz.co.dorrifen.one.ui.login.tap
import nz.co.dorrifen.one.ui.quickaccess.QuickAccessTab
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccountsSetupFragment
import app.databinding.common.CurrencyFormat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources.ViewIds
import login.LoginFragment
import nz.co.dorrifen.one.model.event.UpdateViewRequestEvent
import org.greenrobot.eventbus.EventBus
import quickaccess.QuickAccessFragment
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.ui.login.StandInBank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts from its launcher as Android starts it, on the stand-in bank, to the logged-out home; the walkthrough sets quick balance up there. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun firstStartWalksTheStartupScreensToTheLoggedOutHomeAndALaterStartSkipsThem() {
        val first = launch()
        val shown = mutableListOf<String>()
        // Caps the walk at six screens, so a start that never reaches the home fails the list
        // assertion below instead of looping without end.
        while (current(first) !is HomeFragment && shown.size < 6) {
            val screen = current(first)!!
            shown += screen.javaClass.simpleName
            answer(first, screen)
        }
        // A fresh install has no what's new (that follows an upgrade).
        assertEquals(listOf("AppStartupFragment", "ProminentDisclosureFragment", "WalkthroughFragment"), shown)
        // The second launch uses the same app and app state, which the first walk updated, so it
        // must open directly on the home.
        first.finish()

        val later = launch()
        assertEquals(HomeFragment::class.java, current(later)!!.javaClass)
    }

    @Test
    fun theLoggedOutHomeShowsTheLoginUntilQuickBalanceIsRegisteredThenQuickAccessOnItsNextRefresh() {
        // These three flags mark the first-start screens as already answered, so the launch goes
        // straight to the home.
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        val home = current(launch()) as HomeFragment
        assertTrue(content(home) is LoginFragment)

        bank.app.appState.setQBRegistered(true)
        // Posting the event triggers the home's next refresh, on which it reads the registered
        // flag and replaces the login with quick access.
        EventBus.getDefault().post(UpdateViewRequestEvent())
        await { content(home) is QuickAccessFragment }
    }

    @Test
    fun theWalkthroughsAddAnotherServiceSetsQuickBalanceUpForTheChosenAccountsWhichTheLoggedOutHomeThenShows() {
        val setup = walkToQuickAccountsSetup()
        val activity = setup.requireActivity()
        val accounts = setup.requireView().requireViewById<ViewGroup>(R.id.quick_accounts_setup_list)
        accounts.getChildAt(0).performClick()
        accounts.getChildAt(1).performClick()
        setup.tap(R.id.quick_accounts_setup_continue)

        val home = bank.await { current(activity) as? HomeFragment }
        // The quick access screen is taken only once its view exists, because the rows are read
        // from its child fragments' views.
        val quickAccess = bank.await { (content(home) as? QuickAccessFragment)?.takeIf { it.view != null } }
        val chosen = bank.server.bank().customer("10000001").accounts.take(2)
        // Each expected balance is formatted the way the screen formats it, and the rows are
        // awaited until exactly two are laid out.
        assertEquals(chosen.map { CurrencyFormat.formatCurrency(it.availableBalance.toDouble()) }, bank.await {
            rows(quickAccess, QuickAccessTab.ACCOUNTS).map { it.requireViewById<TextView>(R.id.account_balance).text.toString() }.takeIf { it.size == 2 }
        })
        // Selecting the tab by the enum's ordinal relies on the tab host's tabs being in
        // QuickAccessTab's order.
        quickAccess.requireView().requireViewById<TabHost>(android.R.id.tabhost).currentTab = QuickAccessTab.PAY_TRANSFER.ordinal
        // Zero rows give null through takeIf, so the await keeps waiting until the pay and
        // transfer list has rows.
        assertEquals(2, bank.await { rows(quickAccess, QuickAccessTab.PAY_TRANSFER).size.takeIf { it > 0 } })
    }

    @Test
    fun aWalkthroughSetUpWithNoAccountSwitchedOnLeavesQuickAccessOffAndTheLoggedOutHomeShowsTheLogin() {
        val setup = walkToQuickAccountsSetup()
        val activity = setup.requireActivity()
        // Continues with no account switched on, so the set-up ends without quick access.
        setup.tap(R.id.quick_accounts_setup_continue)

        val home = bank.await { current(activity) as? HomeFragment }
        assertTrue(bank.await { content(home)?.takeIf { it.view != null } } is LoginFragment)
        assertFalse(bank.app.appState.isQuickAccessEnabled)
    }

    /** The app's walkthrough, past the first-start screens, as far as its quick accounts set-up: its add-another-service button, then the login. */
    private fun walkToQuickAccountsSetup(): QuickAccountsSetupFragment {
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
        }
        val activity = launch() as MasterActivity
        current(activity)!!.requireView().requireViewById<View>(ViewIds.contextualButton).performClick()
        // bank.logIn is given the set-up screen's type, and the set-up fragment is then read from
        // the returned activity; the !! fails the test if it is not shown.
        return bank.logIn(activity, QuickAccountsSetupFragment::class.java).supportFragmentManager.find(QuickAccountsSetupFragment::class.java)!!
    }

    /** The rows of a quick access tab's account list, laid out as the screen shows them. */
    private fun rows(quickAccess: QuickAccessFragment, tab: QuickAccessTab): List<View> {
        // Idles the looper so the tab's fragment and adapter are current. A tab with no fragment,
        // view or list yet gives an empty list.
        shadowOf(Looper.getMainLooper()).idle()
        val list = quickAccess.childFragmentManager.findFragmentByTag(tab.name)?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        // Measures with unspecified specs and lays the list out at a fixed 1080 by 1920, because
        // nothing draws it here and the recycler view makes no child rows until it is laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aColdStartWithTheMovenActionKeepsTheMovenLoginOverTheHome() {
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        // The action is passed as a plain intent action string; the login must stay on top rather
        // than be replaced by the home.
        val activity = bank.start(MasterActivity::class.java, Intent("MovenLogin"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(activity) is LoginFragment)
    }

    @Test
    fun aStartWithoutTheDatabaseShowsItsError() {
        // Sets the App's private databaseReady field to false by reflection, so the activity
        // starts as if the database were not ready.
        App::class.java.getDeclaredField("databaseReady").apply { isAccessible = true }.setBoolean(bank.app, false)
        val activity = bank.start(MasterActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The error dialog is found by its fragment tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DIALOG_SQLITE_ERROR") != null)
    }

    private fun content(home: HomeFragment): Fragment? = home.childFragmentManager.findFragmentById(ViewIds.fragmentContainer)

    private fun launch(): FragmentActivity {
        val app = bank.app
        // Reads the launcher intent from the package manager and loads its component's class by
        // name, so the test starts whichever activity the manifest declares as the launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = bank.start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent) as FragmentActivity
        // Returns only once some fragment sits in the activity's container.
        await { current(activity) != null }
        return activity
    }

    private fun current(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)

    /**
     * Answers the shown startup screen as a user does: declines the phone permission, agrees to the disclosure, leaves
     * quick access for later on the walkthrough, continues.
     */
    private fun answer(activity: FragmentActivity, screen: Fragment) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = screen.requireView()
        // The what's new and walkthrough screens are view screens with a continue or not-now
        // button; any other screen is answered through its Compose semantics.
        val next = view.findViewById<View>(R.id.whats_new_continue) ?: view.findViewById(R.id.quick_accounts_not_now)
        if (next != null) {
            next.performClick()
        } else {
            // Every toggleable node is switched first, so the main button is pressed with all
            // toggles on.
            semantics(view).all { SemanticsProperties.ToggleableState in it.config }.forEach { click(it) }
            // The screen's main button is its last one.
            click(semantics(view).all { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.last())
            // If the screen asked for a permission, the request is answered as denied for the
            // phone state permission, as a user who declines would answer it.
            shadowOf(activity).lastRequestedPermission?.let {
                activity.onRequestPermissionsResult(it.requestCode, arrayOf(Manifest.permission.READ_PHONE_STATE),
                    intArrayOf(PackageManager.PERMISSION_DENIED))
            }
        }
        // Compares by identity, so a screen replaced by a new instance of the same class also
        // counts as moving on.
        await { current(activity) !== screen }
    }

    /**
     * Finds the first Compose root under the view, depth first. A branch without one throws, in
     * firstNotNullOf or in the cast of a non-group view, and runCatching turns that into null so
     * the search moves on to the next child.
     */
    private fun semantics(view: View): SemanticsNode =
        if (view is ViewRootForTest) view.semanticsOwner.rootSemanticsNode
        else (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { semantics(view.getChildAt(it)) }.getOrNull() }

    private fun click(node: SemanticsNode) {
        // Runs the node's click action directly, failing on !! if it has none, then idles the
        // looper so the click's effects land.
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lists the node itself if it matches, then its children's matches, in pre-order, so the last
     * button found is the last one in tree order.
     */
    private fun SemanticsNode.all(match: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        listOf(this).filter(match) + children.flatMap { it.all(match) }
}
