/*
 * Builds AccountListViewModel either directly, from objects written here for navigation, feature
 * flags, atomic notifications and the behaviour SDK, or from the app's Hilt graph. In each case it
 * runs against a BankServer whose host goes in through KnownEnvironment's setting and whose
 * worklight URL is given to WLClient in startBank. loggedInViewModel waits for a first load that
 * fails with no session, starts the customer's session on the SDK's client id, refreshes and waits
 * for success. awaitState polls uiState while idling the main looper, and the navigator records
 * every destination in navigated. Tests change the server's balances, sessions and clock between
 * steps.
 */
package nz.co.dorrifen.one.feature.accounts

import accounts.AccountsViewState
import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState
import android.os.Looper
import app.account2.Account
import app.features.ViewInstanceWebView
import app.account2.AccountEligibility
import app.bravora.BravoRaLoader
import app.money.Currency
import app.money.Money
import app.privanix.PrivaNixDataSourceImpl
import atomic.AtomicInteractor
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import common.AppNativeBridge
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import interactor.AccountsInteractor
import interactor.AccountsResult
import java.math.BigDecimal
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import nz.co.dorrifen.one.App
import nz.co.dorrifen.core.navigation.NavigationTransitionType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.RobolectricDevice
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.BalanceType
import nz.co.dorrifen.one.core.meltatec.IdGenerator
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.meltatec.MeltaTecLogger
import nz.co.dorrifen.one.data.accounts.domain.AccountType
import nz.co.dorrifen.one.data.accounts.internal.Mf8AccountsRepository
import nz.co.dorrifen.one.data.bravora.internal.Mf8BravoRaRepository
import nz.co.dorrifen.one.data.privanix.internal.Mf8PrivaNixRepository
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.feature.accounts.internal.PrivaNixState
import nz.co.dorrifen.one.features.AccountFeature
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.standin.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tg.MeltaTecWrapper

/** The account list, account details opened as the web page with the account's parameters and online EFTPOS requests (one acted on stays dismissed for the app's later account lists, and the bank lists one only for its life), on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class AccountListTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BankServer
    /**
     * ignoreUnknownKeys lets the repositories decode responses that carry fields they do not
     * model.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Each navigation is appended here, so the last entry is the latest destination.
     */
    private val navigated = mutableListOf<NavDestination2>()
    private val navigator = object : Navigator2 {
        override fun navigateTo(destination: NavDestination2, transitionType: NavigationTransitionType?) {
            navigated += destination
        }

        override fun showFragment(fragmentManager: FragmentManager) = Unit
    }

    @Before
    fun startBank() {
        server = BankServer.start(0)
        // Set before EnvironmentConfiguration reads it on the next lines, so the worklight URL
        // points at this server.
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
        RobolectricDevice.prepare(app)
        WLClient.createInstance(app)
        // The WLClient instance must exist before its server URL can be set.
        WLClient.getInstance().setServerUrl(EnvironmentConfiguration(app).environment.worklightUrl)
    }

    @After
    fun stopBank() {
        // Cleared so the setting does not reach tests run later in the process.
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    @Test
    fun accountListShowsTheBanksAccountsRefreshesAndShowsAFailure() {
        val viewModel = loggedInViewModel()
        val accounts = awaitList(viewModel)
        assertEquals(listOf("Everyday", "Savings", "Visa Credit Card"), accounts.map { it.displayName })
        // Balances are formatted with grouping and two decimals, and a negative balance puts the
        // minus sign before the dollar sign.
        assertEquals("$2,450.75", accounts[0].balance.actualBalance)
        assertEquals("-$320.40", accounts[2].balance.actualBalance)
        assertEquals(BalanceType.AVAILABLE, accounts[2].secondaryBalance?.balanceType)
        assertEquals("Earn a bonus rate when you deposit \$100 or more this month", accounts[1].additionalInfo?.text)

        // The customer's first account changes on the server; after a refresh the test waits until
        // refreshing is over and the first card reads $99.50.
        server.bank().customer("10000001").accounts[0].availableBalance = BigDecimal("99.50")
        viewModel.onPullToRefresh()
        awaitState { !it.refreshing && (it.accountListState as? AccountListState.Success)?.accountList?.first()?.balance?.actualBalance == "$99.50" }

        viewModel.onAccountClick(accounts[1])
        // Tapping the Savings card navigates to an Account destination carrying that account's
        // number.
        val details = navigated.last() as NavDestination2.Account
        assertEquals("12-3456-7890123-01", details.accountNumber)
        // AccountFeature turns the destination's payload into a web view that opens the account
        // detail link, with the account number as its only parameter.
        val page = AccountFeature().createView(details.payload) as ViewInstanceWebView
        assertEquals(WebViewDestinationLink.ACCOUNT_DETAIL.value, page.deepLink)
        assertEquals(mapOf("accountNumber" to "12-3456-7890123-01"), page.params?.toMap())

        // Ending the session of this SDK client makes the next refresh fail, which shows as the
        // Error state.
        server.bank().endSession(server.bank().client(WLAuthorizationManagerInternal.getInstance().clientId))
        viewModel.onPullToRefresh()
        awaitState { !it.refreshing && it.accountListState is AccountListState.Error }
    }

    @Test
    fun eftposRequestShowsItsBannerAndATapOpensPayAndTransfer() {
        val viewModel = loggedInViewModel()
        viewModel.onViewLaunched()
        // onViewLaunched starts the EFTPOS request load, and the cast fails unless the first
        // non-null state is Active.
        val banner = awaitState { it.privaNixState != null }.privaNixState as PrivaNixState.Active
        assertEquals("Harbour Books", banner.notification.merchantName)
        assertEquals("24.50", banner.notification.amount)

        viewModel.onEftposNotificationClick()
        // Tapping the banner opens PayAndTransfer with refreshPage set.
        assertEquals(NavDestination2.PayAndTransfer(refreshPage = true), navigated.last())
        viewModel.onPullToRefresh()
        awaitState { !it.refreshing }
        assertNull("a request acted on is not offered again", viewModel.uiState.value.privaNixState)
    }

    @Test
    fun aRequestActedOnIsNotOfferedOnTheNextAccountListEither() {
        // Features are registered before the graph supplies view models.
        App.getComponent().featureRegistrar().register()
        // Each call asks the graph for a new view model with a fresh SavedStateHandle, so first
        // and next are separate instances.
        val fromGraph = { App.getComponent().hiltViewModels(SavedStateHandle())[AccountListViewModel::class.java]!!.get() as AccountListViewModel }
        val first = loggedInViewModel(viewModel = fromGraph())
        first.onRefreshClick()
        awaitState { it.privaNixState is PrivaNixState.Active }
        first.onEftposNotificationClick()

        val next = fromGraph()
        // Passing next here also makes it current, so the call further down polls next.
        awaitState(next) { it.accountListState is AccountListState.Success }
        next.onPullToRefresh()
        assertNull(awaitState { !it.refreshing }.privaNixState)
    }

    @Test
    fun theBankSendsARequestsLifeLeftAndStopsListingItOnceTimedOut() {
        val bank = server.bank()
        val started = bank.clock
        // With the bank clock 400 seconds on, the banner's expiry must fall before now plus 201
        // seconds; at 601 seconds on, the request is no longer listed.
        bank.clock = Clock.offset(started, Duration.ofSeconds(400))
        val viewModel = loggedInViewModel()
        viewModel.onViewLaunched()
        val banner = awaitState { it.privaNixState != null }.privaNixState as PrivaNixState.Active
        assertTrue(banner.notification.expiryTime.isBefore(LocalDateTime.now().plusSeconds(201)))

        bank.clock = Clock.offset(started, Duration.ofSeconds(601))
        viewModel.onPullToRefresh()
        assertNull(awaitState { !it.refreshing }.privaNixState)
    }

    @Test
    fun expiredEftposRequestShowsTimedOutInsteadOfOpeningPayments() {
        // Only the EFTPOS repository gets a clock 601 seconds behind the system clock, while the
        // view model keeps the system clock, so the request reads as timed out when it is tapped.
        val viewModel = loggedInViewModel(clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(-601)))
        viewModel.onViewLaunched()
        awaitState { it.privaNixState != null }
        viewModel.onEftposNotificationClick()
        assertEquals(PrivaNixState.Expired("Harbour Books"), viewModel.uiState.value.privaNixState)
        assertTrue(navigated.none { it is NavDestination2.PayAndTransfer })
    }

    @Test
    fun cardsShowEachBalanceOnceAndSkipAnUnreadableBalanceDate() {
        val nzd = Currency.nzd
        // Every account has a current balance of $10.00; available and balanceDate vary per case.
        fun account(type: AccountType, available: String?, balanceDate: String? = null) = Account(
            "Account", null, "12-3456-7890123-09", nzd, Money.parse("$10.00", nzd),
            available?.let { Money.parse(it, nzd) }, AccountEligibility(), type, false, balanceDate, null, null
        )
        val bank = object : AccountsInteractor {
            override suspend fun loadAccounts() = AccountsResult.Success(
                listOf(
                    account(AccountType.OTHER, null),
                    account(AccountType.OTHER, "$8.00"),
                    account(AccountType.KIWI_SAVER, null, "2025-06-01"),
                    account(AccountType.KIWI_SAVER, null, "1 Jun 2025"),
                )
            )

            override fun clearCache() = Unit
        }
        val cards = awaitList(viewModel(accounts = bank))

        // An OTHER account with no available balance shows its current balance once and no
        // secondary balance.
        assertEquals("$10.00", cards[0].balance.actualBalance)
        assertNull("a lone current balance shows once", cards[0].secondaryBalance)
        // With an available balance, that balance is shown first and the current balance second.
        assertEquals(listOf("$8.00", "$10.00"), listOf(cards[1].balance.actualBalance, cards[1].secondaryBalance?.actualBalance))
        // Of the two KiwiSaver balance dates, the numeric one adds no text, while the
        // day-month-year one is shown after "Balance as at".
        assertNull(cards[2].additionalInfo)
        assertEquals("Balance as at 1 Jun 2025", cards[3].additionalInfo?.text)
    }

    /**
     * By default the accounts come from Mf8AccountsRepository over a new NetworkAdapter; the clock
     * parameter goes only to the EFTPOS repository.
     */
    private fun viewModel(
        accounts: AccountsInteractor = Mf8AccountsRepository(NetworkAdapter(), json),
        clock: Clock = Clock.systemDefaultZone()
    ): AccountListViewModel {
        // Refreshes do nothing and no notification count is ever emitted.
        val noCards = object : AtomicInteractor {
            override suspend fun refresh() = Unit
            override fun notifications() = emptyFlow<Int>()
            override fun sendPushNotification(token: String) = Unit
        }
        // Every feature flag reads as off.
        val flagsOff = object : FeatureFlagChecker {
            override fun isEnabled(flag: FeatureFlag) = false
        }
        val meltaTec = MeltaTecInteractor(MeltaTecWrapper(), MeltaTecLogger(), IdGenerator(), app.getSharedPreferences("test", 0))
        return AccountListViewModel(
            accounts,
            PrivaNixDataSourceImpl(Mf8PrivaNixRepository(NetworkAdapter(), json, clock)),
            navigator,
            AppNativeBridge(flagsOff),
            noCards,
            app.resources,
            Clock.systemDefaultZone(),
            meltaTec,
            AnalyticsTracker(GlobalAnalyticsState()),
            BravoRaLoader(Mf8BravoRaRepository(NetworkAdapter(), json))
        )
    }

    /** A view model whose first load finds no session, then the customer's session on this SDK client, as a login starts it. */
    private fun loggedInViewModel(clock: Clock = Clock.systemDefaultZone(), viewModel: AccountListViewModel = viewModel(clock = clock)): AccountListViewModel {
        // Waiting for the first load to fail ensures that load has finished before the session
        // starts, so its result cannot follow the successful one.
        awaitState(viewModel) { it.accountListState is AccountListState.Error }
        val bank = server.bank()
        bank.startSession(bank.client(WLAuthorizationManagerInternal.getInstance().clientId), bank.customer("10000001"))
        viewModel.onPullToRefresh()
        awaitState(viewModel) { !it.refreshing && it.accountListState is AccountListState.Success }
        return viewModel
    }

    private fun awaitList(viewModel: AccountListViewModel) =
        (awaitState(viewModel) { it.accountListState is AccountListState.Success }.accountListState as AccountListState.Success).accountList

    /**
     * The view model awaitState uses when none is passed; each call replaces it, so one call with
     * an explicit view model must come before any call without one.
     */
    private lateinit var current: AccountListViewModel

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms between checks, and
     * returns the first state that passes; on timeout it throws with the last state in the
     * message.
     */
    private fun awaitState(viewModel: AccountListViewModel = current, test: (AccountsViewState) -> Boolean): AccountsViewState {
        current = viewModel
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(viewModel.uiState.value)) return viewModel.uiState.value
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: ${viewModel.uiState.value}")
    }
}
