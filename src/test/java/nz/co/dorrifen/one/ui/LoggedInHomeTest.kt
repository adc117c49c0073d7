package nz.co.dorrifen.one.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.WebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import browser.WebViewManager
import java.util.concurrent.CompletableFuture
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.flow.first
import locations.LocationDetailsFragment
import locations.MapItemAdapter
import nz.co.dorrifen.one.contactcentre.ContactCentreFragment
import nz.co.dorrifen.one.ui.findandcontactus.atmfinder.ATMLocatorFragment
import nz.co.dorrifen.one.ui.findandcontactus.atmfinder.AtmFinderFragment
import kotlinx.coroutines.runBlocking
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.feature.notifications.NotificationsFragment
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransfersHubFragment
import nz.co.dorrifen.one.feature.profile.ProfileFragment
import nz.co.dorrifen.one.profile.ProfileMenuFragment
import nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2
import nz.co.dorrifen.one.model.event.ToggleMenuEvent
import nz.co.dorrifen.one.session.SessionManager
import nz.co.dorrifen.one.ui.base.ContainerFragment
import nz.co.dorrifen.one.ui.login.StandInBank
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import nz.co.dorrifen.one.ui.login.find

/** The logged-in home as customer 10000001 uses it on the stand-in bank: the bottom tabs, an account's details, the cards and the ATM finder from the More screen, the Google Pay splash after a login, the menu toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class LoggedInHomeTest {

    @get:Rule
    val bank = StandInBank()

    private lateinit var activity: MasterActivity
    private lateinit var tabs: BottomNavigationView

    @Before
    fun logIn() = bank.startSession()

    private fun startLoggedIn() {
        bank.app.appState.setLoggedIn(true)
        activity = bank.start(MasterActivity::class.java, Intent(Intent.ACTION_MAIN))
        tabs = activity.requireViewById(R.id.bottom_navigation)
    }

    @Test
    fun eachTabOpensItsScreenAndTheNotificationsTabCarriesTheActionCardBadge() {
        startLoggedIn()
        // The titles come from the menu inflated on the view, so this also checks the tab order
        // and that there are exactly five tabs.
        assertEquals("the pay & transfers hub's menu, by the bank's flag", listOf("Home", "Accounts", "Pay & transfer", "Notifications", "More"),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
        shown(AccountListFragment::class.java)
        // Reads the atomic interactor's first notifications value in a blocking call, repeating
        // until it is 3, then waits until the notifications tab carries a badge.
        await { runBlocking { App.getComponent().atomicInteractor().notifications().first() } == 3 }
        bank.await { tabs.getBadge(R.id.nav_notifications) }

        select(R.id.nav_payments)
        shown(PayAndTransfersHubFragment::class.java)
        select(R.id.nav_notifications)
        shown(NotificationsFragment::class.java)
        // The badge must still be there once the notifications tab itself is open.
        assertNotNull("the action cards' badge", tabs.getBadge(R.id.nav_notifications))
        select(R.id.nav_more)
        shown(ProfileFragment::class.java)
        select(R.id.nav_accounts)
        shown(AccountListFragment::class.java)
    }

    @Test
    fun anAccountTapOpensItsDetailsPage() {
        startLoggedIn()
        // The tap on the list's first card (the action cards above it can push it out of the drawn part).
        val list = ViewModelProvider(shown(AccountListFragment::class.java))[AccountListViewModel::class.java]
        list.onAccountClick(bank.await { list.uiState.value.accountListState as? AccountListState.Success }.accountList.first())
        val details = shown(WebViewFragment::class.java)
        // Takes the shared web view from the web view manager; the details page must have attached
        // it as a direct child of its own view.
        val page = App.getComponent().webViewManager().acquireWebView()!!.view as WebView
        assertEquals(details.requireView(), page.parent)
        assertEquals("https://${bank.server.host()}/web-banking/account?accountNumber=12-3456-7890123-00", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun backFromTheNotificationsOpenedOnTheMoreScreenShowsTheMoreScreen() {
        bank.app.appState.markPermissionPromptShown()
        startLoggedIn()
        select(R.id.nav_more)
        bank.click(shown(ProfileFragment::class.java), "Notifications")
        val list = shown(NotificationsFragment::class.java)
        activity.onBackPressed()
        shown(ProfileFragment::class.java)
        // Waits for the notifications fragment's view to be destroyed, then checks that going back
        // did not log the customer out.
        bank.await { list.takeIf { it.view == null } }
        assertTrue(bank.app.appState.isLoggedIn)
    }

    @Test
    fun backTwiceOnTheAccountsLeavesTheApp() {
        startLoggedIn()
        shown(AccountListFragment::class.java)
        activity.onBackPressed()
        assertFalse("the first back only warns", activity.isFinishing)
        activity.onBackPressed()
        // Two presses in a row on the accounts tab finish the activity, which leaves the app.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromTheMoreTabToThePayTabHighlightsPay() {
        startLoggedIn()
        select(R.id.nav_payments)
        val hub = shown(PayAndTransfersHubFragment::class.java)
        select(R.id.nav_more)
        shown(ProfileFragment::class.java)
        activity.onBackPressed()
        // Back from More returns to the same hub instance shown before, and the bottom bar must
        // then have the pay tab selected.
        bank.await { hub.takeIf { it.isResumed } }
        assertEquals(R.id.nav_payments, tabs.selectedItemId)
    }

    @Test
    fun theMoreScreensManageCardsRowShowsTheCustomersCards() {
        startLoggedIn()
        // A phone's system web view, recent enough for the native cards screens.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.43" })
        select(R.id.nav_more)
        bank.click(shown(ProfileFragment::class.java), "Manage cards")
        val cards = shown(ManageCardsFragmentV2::class.java).requireView().requireViewById<RecyclerView>(R.id.manage_cards_card_list)
        // Keeps only the masked card numbers from all the text views in the list, waiting until at
        // least one appears; the expected list is in the order the screen shows the cards.
        val numbers = bank.await { texts(cards).filter { it.contains("XXXX") }.ifEmpty { null } }
        assertEquals(listOf("4835-XXXX-XXXX-1234", "4111-XXXX-XXXX-1111"), numbers)
    }

    @Test
    fun theMenuToggleOpensTheMoreMenu() {
        startLoggedIn()
        shown(AccountListFragment::class.java)
        // What a toolbar's menu button posts; the shown container routes it.
        EventBus.getDefault().post(ToggleMenuEvent())
        val rows = shown(MoreMenuFragment::class.java).requireView() as RecyclerView
        val names = (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<TextView>(R.id.feature_name).text.toString() }
        // Its rows are the More menu's features enabled now: cards logged in, no guest login.
        assertTrue(names.toString(), "Manage cards" in names && "Log in as guest" !in names)
    }

    @Test
    fun aWebPagesMenuButtonOpensTheMoreMenuWhoseRowsOpen() {
        bank.app.appState.markPermissionPromptShown()
        // From the launcher, which starts the hybrid layer and registers its receivers.
        activity = bank.logIn()
        val list = ViewModelProvider(shown(AccountListFragment::class.java))[AccountListViewModel::class.java]
        list.onAccountClick(bank.await { list.uiState.value.accountListState as? AccountListState.Success }.accountList.first())
        shown(WebViewFragment::class.java)
        val page = App.getComponent().webViewManager().acquireWebView()!!.view as WebView
        val html = OkHttpClient().newCall(Request.Builder().url(shadowOf(page).lastLoadedUrl).build()).execute().use { it.body!!.string() }
        assertTrue("the page's menu button", html.contains("<button onclick=\"send('menutriggered', {})\">Menu</button>"))
        // Its tap, as the page sends it through WLNative.
        val actions = shadowOf(page).getJavascriptInterface(WebViewManager.JS_INTERFACE)
        // Calls the interface's sendActionToNative by reflection with the same action and payload
        // as the page's button, as the web view would on the page's JavaScript call.
        actions.javaClass.getMethod("sendActionToNative", String::class.java, String::class.java).apply { isAccessible = true }.invoke(actions, "menutriggered", "{}")
        val rows = shown(MoreMenuFragment::class.java).requireView() as RecyclerView
        val names = bank.await { (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<TextView>(R.id.feature_name).text.toString() }.ifEmpty { null } }
        (rows.getChildAt(names.indexOf("Contact us")).requireViewById<View>(R.id.feature_name).parent as View).performClick()
        shown(ContactCentreFragment::class.java)
    }

    @Test
    fun aLoginCompletedByAWebPagesRiskAnalysisOpensTheAccounts() {
        // No logged-in flag is set here, so the activity opens on the logged-out home.
        activity = bank.start(MasterActivity::class.java, Intent(Intent.ACTION_MAIN))
        // The logged-out home's container, on which the web view's riskAnalysis callback completes the login.
        val home = bank.await { activity.supportFragmentManager.fragments.filterIsInstance<ContainerFragment>().firstOrNull { it.isResumed } }
        home.onLoginComplete()
        shown(AccountListFragment::class.java)
    }

    @Test
    fun theFinderListsTheBranchesNearestTheDeviceAndOpensOne() {
        // Grants fine location and sets a last known GPS fix before the activity starts, so the
        // finder can order places by distance from that point.
        shadowOf(bank.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(bank.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -36.8700; longitude = 174.7768 })
        startLoggedIn()
        select(R.id.nav_more)
        bank.click(shown(ProfileFragment::class.java), "Find and contact us")
        val rows = shown(ContactCentreFragment::class.java).requireView() as RecyclerView
        val titles = bank.await { (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.contact_centre_title)!!.text.toString() }.ifEmpty { null } }
        (rows.getChildAt(titles.indexOf("Find a branch or ATM")) as ViewGroup).getChildAt(0).performClick()
        val finder = shown(ATMLocatorFragment::class.java)
        // Selects the branches radio button, so the list holds branches.
        finder.requireView().requireViewById<View>(R.id.radio_branches).performClick()
        val list = finder.childFragmentManager.findFragmentByTag("atmListFragment") as AtmFinderFragment
        // Waits until the adapter holds exactly three items; only the nearest two are checked by
        // name.
        val names = bank.await { (list.listAdapter as MapItemAdapter).itemList.map { it.name }.takeIf { it.size == 3 } }
        assertEquals(listOf("Newmarket Branch", "Auckland Central Branch"), names.take(2))
        // Clicks the list's first item, the nearest branch, passing position 0, id 0 and no view.
        list.listView.performItemClick(null, 0, 0)
        shown(LocationDetailsFragment::class.java)
        // Back shows the finder again with its one list.
        activity.onBackPressed()
        bank.await { finder.takeIf { it.isResumed } }
        // Exactly one list fragment in the finder's child manager shows that coming back did not
        // add a second copy.
        assertEquals(1, finder.childFragmentManager.fragments.count { it is AtmFinderFragment })
    }

    @Test
    fun afterALoginTheHomeShowsTheGooglePaySplash() {
        bank.server.bank().features.single { it.name == "googlePaySplash" }.enable = true
        val flags = CompletableFuture.supplyAsync { runBlocking { App.getComponent().featureFlagInteractor().refreshFlags() } }
        await { flags.isDone }
        // The package manager reports NFC and host card emulation before the login.
        shadowOf(bank.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(bank.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        activity = bank.logIn()
        bank.await { activity.supportFragmentManager.findFragmentByTag("TAG_GOOGLE_PAY_SPLASH_SCREEN") }
    }

    @Test
    fun theMoreScreensCurrentProfileRowOpensTheProfileMenuWhichStays() {
        bank.app.appState.markPermissionPromptShown()
        startLoggedIn()
        select(R.id.nav_more)
        bank.click(shown(ProfileFragment::class.java), "Current profile")
        val menu = shown(ProfileMenuFragment::class.java)
        // Idles the looper after the menu shows and checks that it is still resumed, so work that
        // runs later has not closed it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isResumed)
    }

    @Test
    fun aMinuteInTheBackgroundLogsOut() {
        // Android makes the manifest's content providers as the process starts; Robolectric, when first asked for.
        bank.app.contentResolver.acquireContentProviderClient("nz.co.dorrifen.one.androidx-startup")?.close()
        bank.app.appState.setLoggedIn(true)
        // The activity is built with Robolectric's controller rather than bank.start, so the test
        // can pause, stop, start and resume it by hand.
        val home = Robolectric.buildActivity(MasterActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        try {
            // The session timer starts, the activity goes to the background and the main looper's
            // clock moves on 61 seconds, past a minute; on return the customer must be logged out.
            SessionManager.getInstance().startTimer()
            home.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            home.start().resume()
            // isLoggedIn.not().takeIf { it } is non-null only once the flag is false, which ends
            // the wait.
            bank.await { bank.app.appState.isLoggedIn.not().takeIf { it } }
        } finally {
            // Pauses, stops and destroys the activity even if the wait fails.
            home.pause().stop().destroy()
        }
    }

    /**
     * Collects the text of every text view under the view, depth first and in child order; other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Setting the selected item runs the tab's listener as a tap would, and idling applies the
     * fragment change.
     */
    private fun select(tab: Int) {
        tabs.selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen of this type the home shows, at any depth, once its view is made. */
    private fun <T : Fragment> shown(type: Class<T>): T = bank.await { activity.supportFragmentManager.find(type) }
}
