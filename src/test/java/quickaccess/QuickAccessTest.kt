/*
 * Robolectric tests of the logged-out quick access screens, the quick balance home-screen widget
 * and the CashNav link, run against a StandInBank rule whose server holds the customer's accounts.
 * Before each test, a bare Host activity drives the LoginBroker through login, risk analysis and
 * the knowledge question, then registers quick balance for the first two accounts. Each broker
 * task goes through run, which hands the bank the task tag and the Host's callback map. Tests then
 * launch MasterActivity or add the quick access fragment to the Host. They change balances on the
 * server and poll with bank.await until the screen shows the change.
 */
package quickaccess

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UiCallbackHolder
import app.databinding.common.CurrencyFormat
import app.resources.ViewIds
import app.ui.UiCallbackHost
import broker.BrokerCallback
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.math.BigDecimal
import java.time.Duration
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.broker.LoginBroker
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker
import nz.co.dorrifen.one.model.event.RefreshQuickBalanceEvent
import nz.co.dorrifen.one.service.dto.LoginResult
import nz.co.dorrifen.one.ui.HomeFragment
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.quickaccess.QuickAccessTab
import nz.co.dorrifen.one.ui.quickaccess.widget.QuickBalanceWidgetProvider
import nz.co.dorrifen.one.ui.widget.AccountBackgroundImageView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Quick access on the logged-out home, after a customer registered two accounts for quick balance on the stand-in bank; the CashNav link from that login. */
@RunWith(RobolectricTestRunner::class)
class QuickAccessTest {

    @get:Rule
    val bank = StandInBank()

    /** The app's activity as the quick access screens see it: the graph's components, and each task's result for the screen that waits for it. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any>, UiCallbackHost, UiCallbackHolder {
        // Lazy, so the component manager is built on first request, once the activity exists.
        private val componentManager by lazy { ActivityComponentManager(this) }
        private val holders = mutableListOf<UiCallbackHolder>()
        val callbacks = mutableMapOf<String, BrokerCallback<*, *>>()

        override fun generatedComponent(): Any = componentManager.generatedComponent()
        // New holders go to the front, so the holder registered last is asked first in
        // getUiCallback.
        override fun registerUiCallbackHolder(holder: UiCallbackHolder) = holders.add(0, holder)
        override fun unregisterUiCallbackHolder(holder: UiCallbackHolder) {
            holders.remove(holder)
        }
        // A callback put in callbacks for the task wins over every holder; otherwise the first
        // holder giving non-null answers, else null.
        override fun getUiCallback(task: String, args: Bundle?): BrokerCallback<*, *>? =
            callbacks[task] ?: holders.firstNotNullOfOrNull { it.getUiCallback(task, args) }
    }

    private lateinit var host: Host

    /**
     * Runs one broker task under the tag; start receives the tag to pass on to the broker call,
     * and callers cast the result to the type they expect.
     */
    private fun run(tag: String, start: (String) -> Unit) = bank.runTask(host.callbacks, tag, start)

    /**
     * Read from the server's bank on each access, so tests see and change the server's accounts.
     */
    private val accounts get() = bank.server.bank().customer(CUSTOMER).accounts

    /** The customer logs in and turns quick balance on for their first two accounts. */
    @Before
    fun registerQuickBalance() {
        // setup() takes the Host through create, start and resume, so its fragment manager can run
        // the broker's tasks.
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        val broker = LoginBroker.getInstance()
        run("login") { broker.login(host.supportFragmentManager, it, CUSTOMER, "Passw0rd!", false) }
        // The risk check's result carries the assessment id that the answer step needs, so these
        // steps must run in this order.
        val question = run("riskAnalysis") { broker.checkMobileStatus(host.supportFragmentManager, it, true, false, "csid-test") } as LoginResult
        val loggedIn = run("answerkba") { broker.answerKbaQuestion(host.supportFragmentManager, it, question.guardianResult.assessmentId, "rusty") } as LoginResult
        // Only the first two accounts are registered; the tests below expect exactly those two, in
        // this order.
        run("register") { WorklightQuickAccessBroker.getInstance().registerQuickBalance(host.supportFragmentManager, it, CUSTOMER, ArrayList(loggedIn.accounts.accounts.take(2))) }
    }

    /** Starts the app from its launcher, past its first-start screens: the logged-out home and the quick access it shows. */
    private fun startApp(): QuickAccessFragment {
        // The first-start screens are marked as done, so the launcher intent lands on the home.
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            setDisclosureAccepted()
            markWalkthroughComplete()
        }
        val intent = bank.app.packageManager.getLaunchIntentForPackage(bank.app.packageName)!!
        val activity = bank.start(MasterActivity::class.java, intent)
        // Each null from this chain means the home fragment or its quick access child or that
        // child's view isn't there yet, and await polls again.
        return bank.await {
            (activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? HomeFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<QuickAccessFragment>()?.firstOrNull()?.takeIf { it.view != null }
        }
    }

    private fun showQuickAccess(): QuickAccessFragment {
        val fragment = QuickAccessFragment.newInstance()
        // commitNow adds the fragment at once, so its view exists when this returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The rows of a tab's account list, laid out as the screen shows them. */
    private fun rows(fragment: QuickAccessFragment, tab: QuickAccessTab): List<View> {
        val list: RecyclerView = fragment.childFragmentManager.findFragmentByTag(tab.name)!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView creates its child rows only during layout, so it is measured and laid out
        // at 1080 by 1920 before the children are read; only rows that fit are returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun shownBalances(fragment: QuickAccessFragment, tab: QuickAccessTab) =
        rows(fragment, tab).map { it.requireViewById<TextView>(R.id.account_balance).text.toString() }

    /**
     * Expected balances go through the app's CurrencyFormat via a double, so they compare as text
     * with what the rows show.
     */
    private fun balance(amount: BigDecimal) = CurrencyFormat.formatCurrency(amount.toDouble())

    @Test
    fun theLoggedOutHomeShowsTheChosenAccountsQuickBalanceARefreshBringsTheBanksNewBalanceAndItsLoginIconLogsIn() {
        val quickAccess = startApp()
        assertEquals(accounts.take(2).map { balance(it.availableBalance) }, shownBalances(quickAccess, QuickAccessTab.ACCOUNTS))

        // The balance changes only on the server; after the refresh event, the await holds until
        // row 0 shows 4321.09 formatted.
        accounts[0].availableBalance = BigDecimal("4321.09")
        EventBus.getDefault().post(RefreshQuickBalanceEvent())
        bank.await { shownBalances(quickAccess, QuickAccessTab.ACCOUNTS).takeIf { it[0] == balance(BigDecimal("4321.09")) } }

        // The toolbar's login icon shows the login, which goes on to the logged-in view.
        quickAccess.requireView().requireViewById<View>(ViewIds.navigationIcon).performClick()
        bank.logIn(quickAccess.requireActivity() as MasterActivity, AccountListFragment::class.java)
    }

    @Test
    fun aQuickTransferOfTheChosenAmountMovesItFromTheFirstTappedAccountToTheSecond() {
        // Balances of the first two accounts before the transfer.
        val (from, to) = accounts.take(2).map { it.availableBalance }
        val quickAccess = showQuickAccess()
        quickAccess.requireView().requireViewById<TabHost>(android.R.id.tabhost).setCurrentTabByTag(QuickAccessTab.PAY_TRANSFER.name)
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 is tapped first and row 1 second; then 300 ms of main-looper time pass before the
        // transfer fragment is looked up.
        rows(quickAccess, QuickAccessTab.PAY_TRANSFER)[0].requireViewById<View>(R.id.account_row).performClick()
        rows(quickAccess, QuickAccessTab.PAY_TRANSFER)[1].requireViewById<View>(R.id.account_row).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val transfer = quickAccess.childFragmentManager.findFragmentByTag("MAKE_QUICk_TRANSFER")!!.requireView()
        transfer.requireViewById<ViewGroup>(R.id.quick_amount_buttons).getChildAt(2).performClick() // +$20
        transfer.requireViewById<View>(R.id.quick_transfer_button).performClick()

        // Waits for the first balance to change at all; compareTo is used because BigDecimal
        // equals also compares scale, so 20 and 20.00 would differ.
        bank.await { accounts[0].availableBalance.takeIf { it.compareTo(from) != 0 } }
        // With 100.00 before, for example, the first account must now hold 80.00 and the second
        // must have gained 20.
        assertEquals(0, from.subtract(BigDecimal(20)).compareTo(accounts[0].availableBalance))
        assertEquals(0, to.add(BigDecimal(20)).compareTo(accounts[1].availableBalance))
    }

    @Test
    fun theHeaderShowsTheStockBackgroundWhileNoImageIsChosen() {
        val quickAccess = showQuickAccess()
        // Passes once the header's image view has any drawable; setup chose no image.
        bank.await { quickAccess.requireView().findViewById<AccountBackgroundImageView>(R.id.background_image)?.drawable }
    }

    @Test
    fun theHomeScreenWidgetShowsTheKeptAccountsAndRefreshesTheirBalancesFromTheBank() {
        // Set on the server after setup registered quick balance, so a widget showing 77.70 has
        // read the bank again.
        accounts[1].availableBalance = BigDecimal("77.70")
        val widgets = shadowOf(AppWidgetManager.getInstance(host))
        // Robolectric's shadow makes a widget of this provider with the given layout and returns
        // its id.
        val widget = widgets.createWidget(QuickBalanceWidgetProvider::class.java, R.layout.widget_quick_balance)

        // Each poll reads the widget's current view and passes once its rows show account 0's
        // balance and 77.70, in that order.
        bank.await {
            val list = widgets.getViewFor(widget).requireViewById<ViewGroup>(R.id.widget_accounts)
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.widget_account_balance).text.toString() }
                .takeIf { it == listOf(balance(accounts[0].availableBalance), balance(BigDecimal("77.70"))) }
        }
    }

    @Test
    fun cashNavIsLinkedWithTheTokenTheBankGives() {
        val broker = WorklightQuickAccessBroker.getInstance()
        // The token from the first task feeds the second; both go through the Host's callback map
        // as the login steps do.
        val token = run("task_get_moven_token") { broker.getMovenToken(host.supportFragmentManager, it) } as String
        run("task_register_moven") { broker.registerMoven(host.supportFragmentManager, it, token) }
        // Linking must add exactly one device to the customer on the server.
        assertEquals(1, bank.server.bank().customer(CUSTOMER).movenDevices.size)
    }

    @Test
    fun aRegistrationReplyReportingFailureFailsWithThatReply() {
        // A reply with isSuccessful false must make persisting throw with the reply's JSON text as
        // its message.
        val reply = JSONObject().put("isSuccessful", false)
        val failure = assertThrows(Exception::class.java) { WorklightQuickAccessBroker.getInstance().persistQuickAccounts(CUSTOMER, ArrayList(), reply) }
        assertEquals(reply.toString(), failure.message)
    }

    companion object {
        /**
         * Customer number used for the login, the quick balance registration and every lookup on
         * the server.
         */
        const val CUSTOMER = "10000001"
    }
}
