package nz.co.dorrifen.one.transfer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import browser.WebViewManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.widget.picker.AccountPickerWidgetColumn
import androidx.lifecycle.ViewModelProvider
import app.features.ViewInstanceNative
import app.features.ViewInstanceWebView
import app.networking.Endpoint
import app.quoting.QuoteEscaper
import app.ui.WebViewFragment
import com.worklight.androidgap.api.WL
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ToolbarHostActivity
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.call
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.feature.paymentconsent.PaymentConsentFragment
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransfersHubFragment
import nz.co.dorrifen.one.infrastructure.api.MobileFirstApiHeaderProvider
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.paytax.PayTaxFragment
import nz.co.dorrifen.one.paytax.PayTaxViewModel
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import verification.TransferVerificationListener
import nz.co.dorrifen.one.ui.login.find

/** The money screens as the app shows them (the pay & transfers hub, payment consent, the authorise dialog; a transfer, a recurring payment and tax sent from the logged-in app), on the stand-in bank as customer 10000001. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
// By name: the consent page's recomposition waits for a frame, which comes only while no earlier test of this JVM started the app.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MoneyScreensTest {

    /**
     * Cast to App for appState, which marks the customer logged in before MasterActivity starts.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var host: ToolbarHostActivity
    /**
     * Every RoutingRequestEvent posted during the test, in posting order; the hub test compares
     * this list to the order of its taps.
     */
    private val routed = mutableListOf<RoutingRequestEvent>()
    private val routing = object {
        // Registered on the default EventBus in @Before and unregistered in @After, so it collects
        // only this test's routing requests.
        @Subscribe
        fun onRoutingRequest(event: RoutingRequestEvent) {
            routed += event
        }
    }

    @get:Rule
    val bank = StandInBank()

    @Before
    fun logIn() {
        // The SDK registers its client on the first call; the customer's session then starts on it.
        call { NetworkAdapter().execute(Endpoint("/mfp/api/adapters/customerAdapter/GET_CustomerDataV2", EndpointType.MF8)) }
        val server = bank.server.bank()
        // The session is started for the client id the SDK registered during the call above, so
        // the app's later requests count as customer 10000001's.
        server.startSession(server.client(WLAuthorizationManagerInternal.getInstance().clientId), server.customer("10000001"))
        // The hybrid layer, which the logged-out start made before the login (a logged-in MasterActivity skips it).
        WL.createInstance(app)
        App.getComponent().featureRegistrar().register()
        EventBus.getDefault().register(routing)
        // A plain host activity for screens added directly with show; tests that need the
        // logged-in app start MasterActivity instead.
        host = Robolectric.buildActivity(ToolbarHostActivity::class.java).setup().get()
    }

    @After
    fun stopListening() = EventBus.getDefault().unregister(routing)

    @Test
    fun hubRowsAndTilesOpenTheirDestinations() {
        val hub = show(PayAndTransfersHubFragment())

        // Each tap posts one routing request, so routed fills in this order.
        listOf("Pay tax", "Transfer", "Overseas payments", "Planned payments", "Manage payees", "Pay").forEach { click(hub, it) }
        // A native destination is reported by its fragment class and a web one by its deep link. "
        // overseas" is added when the overseasPayment param is true, so the Overseas payments row
        // gives "payments-transfers overseas" where Pay gives plain "payments-transfers".
        assertEquals(
            listOf(PayTaxFragment::class.java, TransferFundsFragmentV2::class.java, "payments-transfers overseas", "payment-transfer/planned-payments", "payees", "payments-transfers"),
            routed.map { event ->
                (event.viewInstance as? ViewInstanceNative)?.fragment?.javaClass
                    ?: (event.viewInstance as ViewInstanceWebView).let { it.deepLink + if (it.params?.toMap()?.get("overseasPayment") == true) " overseas" else "" }
            },
        )
    }

    @Test
    fun consentPageLoadsAndIsHandedTheSessionsToken() {
        // The consent request id goes into the page address as the oba_request parameter.
        val consent = show(PaymentConsentFragment.newInstance("consent-0001"))
        // The page's web view is made once the address is known.
        await { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); webView(consent.requireView()) != null }
        val page = webView(consent.requireView())!!
        val url = bank.server.url() + "/apps/open-banking/app.html?oba_request=consent-0001"
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        // Finishing the page by hand makes the fragment load a javascript: URL that sets
        // window.authorisationToken, which replaces lastLoadedUrl.
        shadowOf(page).webViewClient.onPageFinished(page, url)
        // The expected token is the session's access token, quoted the way the page script
        // receives it.
        val token = QuoteEscaper.quote(MobileFirstApiHeaderProvider(EnvironmentConfiguration(bank.app)).accessToken()!!)
        assertEquals("javascript:(function f() { window.authorisationToken=$token; })()", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun transferSentFromTheAppsTransferScreenMovesBothBalancesAtTheBank() {
        val transfer = transferScreen("12.50")
        transfer.requireView().requireViewById<View>(R.id.transfer_submit).performClick()
        confirm()
        // takeIf gives null while the first two balances still read 2450.75 and 10200.00, so
        // bank.await keeps polling until the transfer lands.
        bank.await { balances().takeIf { it != listOf("2450.75", "10200.00") } }
        // 12.50 moved: 2450.75 - 12.50 = 2438.25 and 10200.00 + 12.50 = 10212.50.
        assertEquals(listOf("2438.25", "10212.50"), balances())
    }

    @Test
    fun recurringTransferFromTheAppIsStoredOnceTheGuardianQuestionIsAnswered() {
        val transfer = transferScreen("25")
        transfer.requireView().requireViewById<View>(R.id.transfer_frequency).performClick()
        // The frequency picker is an AlertDialog list, polled until it is the latest dialog.
        val frequencies = bank.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView }
        // Clicks the index whose adapter item is "Weekly"; first throws if no item matches.
        frequencies.performItemClick(null, (0 until frequencies.count).first { frequencies.adapter.getItem(it) == "Weekly" }, 0)
        shadowOf(Looper.getMainLooper()).idle()
        transfer.requireView().requireViewById<View>(R.id.transfer_submit).performClick()
        confirm()

        // The bank asks its guardian question first.
        val authorise = bank.await { transfer.parentFragmentManager.fragments.filterIsInstance<AuthorisePaymentFragment>().firstOrNull { it.view?.findViewById<EditText>(R.id.authorise_answer)?.hint?.isNotEmpty() == true } }
        // The hint turns non-empty once the question has arrived, so the answer goes into a loaded
        // dialog.
        authorise.requireView().requireViewById<EditText>(R.id.authorise_answer).setText("Rusty")
        // Two seconds on the clock keep the continue tap outside the form's double-tap guard.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        authorise.requireView().requireViewById<View>(R.id.authorise_continue).performClick()
        val stored = bank.await { bank.server.bank().customer("10000001").scheduledPayments.singleOrNull() }
        // Weekly is stored with frequency code W, from the first account key to the second.
        assertEquals(listOf("W", "acct-key-0001", "acct-key-0002"), listOf(stored.frequencyCode, stored.fromAccountKey, stored.toAccountKey))
    }

    @Test
    fun taxPaidFromThePaymentsPagesNativePayTaxActionDebitsTheAccountAndTheAccountsTabHasItsBalance() {
        val payTax = payTaxFromThePaymentsPage()
        val form = payTax.requireView()
        // The form is filled in once its IRD number, tax types and accounts have loaded (the loading bar gone).
        bank.await { ViewModelProvider(payTax)[PayTaxViewModel::class.java].loadingEvent.value?.not()?.takeIf { it } }
        assertEquals("049091850", form.requireViewById<TextView>(R.id.pay_tax_ird_number).text.toString())
        // The account list opens as its own screen in the parent manager, and row 0 is picked from
        // it.
        form.requireViewById<View>(R.id.account_tv).performClick()
        pick(payTax.parentFragmentManager, R.id.pay_tax_accounts_list, 0)
        // Focusing the tax type field, not clicking it, opens the tax types list.
        form.requireViewById<View>(R.id.pay_tax_type).requestFocus()
        pick(payTax.parentFragmentManager, R.id.pay_tax_types_list, 0)
        // The period field opens a dialog, which confirm accepts with its positive button.
        form.requireViewById<View>(R.id.pay_tax_period).performClick()
        confirm()
        // Runs the work posted by the dialog's button before the amount is typed.
        shadowOf(Looper.getMainLooper()).idle()
        form.requireViewById<EditText>(R.id.pay_tax_amount).setText("150.25")

        form.requireViewById<View>(R.id.pay_tax_pay).performClick()
        // Paying asks for confirmation in a dialog first.
        confirm()
        bank.await { balances().takeIf { it[0] != "2450.75" } }
        // 2450.75 - 150.25 = 2300.50.
        assertEquals("2300.50", balances()[0])
        // The Accounts tab it returns to has the new balance.
        await { home.supportFragmentManager.find(AccountListFragment::class.java)?.let { ViewModelProvider(it)[AccountListViewModel::class.java].uiState.value.accountListState as? AccountListState.Success }
            ?.accountList?.first()?.balance?.actualBalance == "$2,300.50" }
    }

    @Test
    fun authoriseDialogAsksTheGuardianQuestionAndHandsOnTheAnswer() {
        val transfer = show(TransferFundsFragmentV2())
        val answers = mutableListOf<String>()
        // With true the dialog asks the guardian question, as the wait below checks; transfer is
        // passed as the dialog's target.
        val authorise = AuthorisePaymentFragment.showAuthorisePaymentDialog(host.supportFragmentManager, transfer, true, null, null)
        // Only guardian answers are recorded, and the other callbacks do nothing.
        authorise.setChallengeCallbacks(object : TransferVerificationListener {
            override fun onCancel() = Unit
            override fun submitKbaAnswer(id: String, answer: String) {
                answers += answer
            }
            override fun submitOneTimeCode(code: String, attemptCount: Int) = Unit
        })
        // The question is the answer field's hint.
        await { authorise.view?.findViewById<EditText>(R.id.authorise_answer)?.hint == "What was the name of your first pet?" }

        authorise.requireView().requireViewById<EditText>(R.id.authorise_answer).setText("Rusty")
        // Lets the typed answer reach the dialog before continue is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        authorise.requireView().requireViewById<View>(R.id.authorise_continue).performClick()
        assertEquals(listOf("Rusty"), answers)
    }

    @Test
    fun taxScreensBackReturnsToThePaymentsPageInTheLoggedInApp() {
        payTaxFromThePaymentsPage()
        // Back from the tax screen resumes the web payments page it was opened from.
        home.onBackPressed()
        bank.await { home.supportFragmentManager.find(WebViewFragment::class.java)?.takeIf { it.isResumed } }
        // The logged-in view is still attached under its tag, so back stayed inside the logged-in
        // app.
        assertNotNull(home.supportFragmentManager.findFragmentByTag("LOGGED_IN_VIEW_TAG"))
    }

    /**
     * Set only by payments(). Tests reading it must first go through payments, transferScreen or
     * payTaxFromThePaymentsPage, or the lateinit access throws.
     */
    private lateinit var home: MasterActivity

    /** The pay tax screen, opened by the payments page's native pay-tax action. */
    private fun payTaxFromThePaymentsPage(): PayTaxFragment {
        // Pay routes to the web payments page, and acquireWebView must then return that page's web
        // view.
        click(payments(), "Pay")
        val page = App.getComponent().webViewManager().acquireWebView()!!.view as WebView
        // The JS interface object is reached by reflection, as its type is only known at run time.
        // Invoking sendActionToNative with the pay-tax action and an empty JSON object stands in
        // for what the page's script would send.
        val actions = shadowOf(page).getJavascriptInterface(WebViewManager.JS_INTERFACE)
        actions.javaClass.getMethod("sendActionToNative", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(actions, "nativepaytaxfrompayandtransfer", "{}")
        // Done once the pay tax screen is attached and resumed in MasterActivity.
        return bank.await { home.supportFragmentManager.find(PayTaxFragment::class.java)?.takeIf { it.isResumed } }
    }

    /** Starts the app as it resumes a logged-in customer (10000001, whose session @Before started; the bank's flags kept from the login) and opens the Payments tab: the pay & transfers hub. */
    private fun payments(): PayAndTransfersHubFragment {
        // Refreshes the feature flags through call, off the main thread, before the app starts.
        call { App.getComponent().featureFlagInteractor().refreshFlags() }
        app.appState.setLoggedIn(true)
        // Started from the package's launch intent, as the launcher would start it.
        home = bank.start(MasterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        // The Accounts tab's list appears first, and only then is the Payments tab selected.
        bank.await { home.supportFragmentManager.find(AccountListFragment::class.java) }
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_payments
        // isResumed skips a hub that is attached but not yet resumed.
        return bank.await { home.supportFragmentManager.find(PayAndTransfersHubFragment::class.java)?.takeIf { it.isResumed } }
    }

    /** The transfer screen, opened from the hub, with the Everyday and Savings accounts picked and [amount] typed. */
    private fun transferScreen(amount: String): TransferFundsFragmentV2 {
        val hub = payments()
        click(hub, "Transfer")
        // The transfer screen is added to the hub's parent manager and polled until it is resumed.
        val transfer = bank.await { hub.parentFragmentManager.fragments.filterIsInstance<TransferFundsFragmentV2>().firstOrNull { it.isResumed } }
        // The accounts must have loaded before the pickers can list them.
        bank.await { ViewModelProvider(transfer)[TransferFundsViewModelV2::class.java].accountsResult.value?.data }
        val picker = transfer.requireView().requireViewById<AccountPickerWidgetColumn>(R.id.transfer_account_picker)
        picker.fromRow.performClick()
        // Row 0 is Everyday and row 1 Savings, as the assertion below checks.
        pick(transfer.childFragmentManager, R.id.transfer_accounts_list, 0)
        picker.toRow.performClick()
        pick(transfer.childFragmentManager, R.id.transfer_accounts_list, 1)
        assertEquals(listOf("Everyday", "Savings"), listOf(picker.fromRow.text, picker.toRow.text).map { it.toString() })
        transfer.requireView().requireViewById<EditText>(R.id.transfer_amount).setText(amount)
        return transfer
    }

    /** Taps the positive button of the dialog now showing. */
    private fun confirm() = bank.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE) }.performClick()

    /** Taps row [position] (a tax type row by its name) of the list [listId] once its screen has opened in [manager]. */
    private fun pick(manager: FragmentManager, listId: Int, position: Int) = bank.await {
        // Takes the first fragment in the manager that holds a view with listId. The list is
        // measured and laid out at 1080x1920 by hand, so view holders exist for
        // findViewHolderForAdapterPosition. bank.await keeps polling while that holder is null.
        manager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(listId) }
            ?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }?.findViewHolderForAdapterPosition(position)
    }.itemView.let { it.findViewById(R.id.tax_type_name) ?: it }.performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Two decimals for comparison, so a balance of 10212.5 reads "10212.50"; setScale(2) without a
     * rounding mode throws if a balance has more decimals.
     */
    private fun balances() = bank.server.bank().customer("10000001").accounts.take(2).map { it.balance.setScale(2).toPlainString() }

    private fun <T : Fragment> show(fragment: T): T {
        // commitNow attaches the fragment over the whole content area before returning, and idling
        // then runs what it posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Depth-first: returns the view itself if it is a WebView, otherwise the first WebView among
     * its children in order, otherwise null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the Compose node showing [text], laid out as a frame draws it (Robolectric's host draws none). */
    private fun click(fragment: Fragment, text: String) {
        // The fragment's root holds the Compose view as child 0.
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        // Asking for layout and then advancing one 16 ms frame lets Compose measure and build the
        // semantics tree before it is searched.
        root.view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        // Fails with a null error if no node shows text or the node has no click action.
        root.semanticsOwner.rootSemanticsNode.find(text)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.find(text: String): SemanticsNode? {
        // Matches whole text entries only, checking the node itself before its children in order.
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        return if (text in texts) this else children.firstNotNullOfOrNull { it.find(text) }
    }
}
