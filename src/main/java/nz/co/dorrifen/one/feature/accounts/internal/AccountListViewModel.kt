/*
 * Drives the accounts list screen by loading accounts and account offers at the same time, turning
 * each account into card state and publishing everything through one AccountsViewState flow.
 * Loading starts at construction and runs again on pull-to-refresh or the refresh action. Once all
 * loads finish, offers are merged into matching cards as alert lines. When the view reports it has
 * launched, the atomic badge count and the first PrivaNix payment notification are fetched, and
 * that PrivaNix state drives the payment-notification tap flow. Click handlers log an analytics
 * event against the accounts-list screen, then navigate.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import app.account2.Account
import app.account2.PaymentDate
import app.account.AccountOffer
import app.bravora.BravoRaResult
import app.bravora.BravoRaSource
import accounts.AccountState
import accounts.AccountsViewState
import accounts.HotpointsCardState
import accounts.NotificationBadgeStatus
import accounts.PrivaNixNotification
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import atomic.AtomicInteractor
import atomic.PendingRequest
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.AdditionalInfo
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.Balance
import common.NativeBridge
import nz.co.dorrifen.one.R
import interactor.AccountsInteractor
import interactor.AccountsResult
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.money.format2
import banking.navigation.NavDestination2 as NavDestination
import banking.navigation.Navigator2 as AppNavigator
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel
import nz.co.dorrifen.one.data.accounts.domain.AccountType
import nz.co.dorrifen.one.data.accounts.domain.accountTypeName
import nz.co.dorrifen.one.feature.accounts.Route
import app.privanix.PrivaNixDataSource
import app.privanix.PrivaNixResult

/**
 * Every collaborator is injected, including the Clock used to judge PrivaNix expiry. The init
 * block starts network work as soon as the class is constructed.
 */
internal class AccountListViewModel(
    private val accountsInteractor: AccountsInteractor,
    private val privaNixInteractor: PrivaNixDataSource,
    private val appNavigator: AppNavigator,
    private val bridge: NativeBridge,
    private val atomicInteractor: AtomicInteractor,
    private val resources: Resources,
    private val clock: Clock,
    private val meltaTecInteractor: MeltaTecInteractor,
    private val analyticsTracker: AnalyticsTracker,
    private val bravoRaInteractor: BravoRaSource
) : ViewModel() {

    var pendingRequest: PendingRequest? = null

    /**
     * The screen starts in Loading with no badge. The atomic flags are read only once, here, so a
     * later change to bridge.isAtomicEnabled() does not show or hide the bell.
     */
    private val mutableUiState = MutableStateFlow(
        value = AccountsViewState(
            showAtomicMessageContainer = bridge.isAtomicEnabled(),
            showNotificationBell = bridge.isAtomicEnabled(),
            accountListState = AccountListState.Loading,
            notificationBadgeStatus = null
        )
    )
    /**
     * A read-only view of the state; every change goes through mutableUiState.
     */
    val uiState: StateFlow<AccountsViewState>
        get() = mutableUiState
    private var accounts: List<Account> = emptyList()
    /**
     * This list is replaced only by a successful offers load, so after a failed load the previous
     * offers are still applied.
     */
    private var bravoRa: List<AccountOffer> = emptyList()
    /**
     * This job is kept so onViewLaunched can cancel the earlier atomic collector, which otherwise
     * never finishes.
     */
    private var viewLaunchJob: Job? = null

    /**
     * Accounts and offers are requested at construction, before the view asks for anything.
     */
    init {
        fetchAccountAndBravoRa()
        trackScreenLaunch()
    }

    // Shows each account offer as an alert on the matching account card.
    private fun decorateAccountsWithOffers() {
        // With Loading or Error there are no cards to mark, so the offers are dropped until a
        // later load succeeds.
        val accountsState = mutableUiState.value.accountListState as? AccountListState.Success ?: return
        // Offers build on each other through this list. If two offers target the same account
        // number, the later offer's description replaces the earlier one.
        var decoratedAccounts: List<AccountState> = accountsState.accountList
        bravoRa.forEach { offer ->
            var updated: AccountsViewState
            // This is a compare-and-set retry loop. If another coroutine changed the state between
            // the read and the write, the mapping runs again rather than silently overwriting that
            // change.
            do {
                updated = mutableUiState.value
                // Every card whose accountNumber equals the offer's gets an ALERT info line with
                // the offer description, replacing any balance-date or payment-due line built
                // earlier.
                val updatedAccounts = decoratedAccounts.map { existingAccount ->
                    if (existingAccount.accountNumber == offer.accountNumber) {
                        existingAccount.copy(
                            additionalInfo = AdditionalInfo(
                                text = offer.offerDescription,
                                iconType = AccountCardModel.AdditionalInfoIconType.ALERT
                            )
                        )
                    } else existingAccount
                }
                // The cards are carried forward so the next offer maps over the already-decorated
                // list.
                decoratedAccounts = updatedAccounts
            } while (!mutableUiState.compareAndSet(
                    updated,
                    updated.copy(accountListState = accountsState.copy(accountList = updatedAccounts.toPersistentList()))
                )
            )

        }
    }

    private fun trackScreenLaunch() {
        // The page name is updated only when the route has a subtitle, while the screen is always
        // tracked.
        Route.ACCOUNTS_LIST.subtitle?.let { meltaTecInteractor.updatePageName(it) }
        analyticsTracker.trackScreen(accountsListRoute.name)
    }

    private fun fetchAccountAndBravoRa() {
        // Both loads run at the same time. Decoration waits for both, because it needs the Success
        // card list and the offer list together.
        viewModelScope.launch {
            listOf(
                async { fetchAccounts() },
                async { fetchBravoRa() }
            ).awaitAll()
            decorateAccountsWithOffers()
        }
    }

    private suspend fun fetchBravoRa() {
        // Only Success replaces the offers. Any other result leaves the stored list and the screen
        // state untouched.
        when (val result = bravoRaInteractor.loadBravoRa()) {
            is BravoRaResult.Success -> bravoRa = result.bravoRa
            else -> {}
        }
    }

    private suspend fun fetchAccounts() {
        when (val result = accountsInteractor.loadAccounts()) {
            is AccountsResult.Success -> {
                accounts = result.accounts

                // The Hotpoints card appears if at least one account has a non-null
                // hotpointsBalance. For example, with three accounts and one holding points, the
                // card is shown.
                var showHotpoints = false
                val cards = result.accounts.map { account ->
                    if (account.hotpointsBalance != null) {
                        showHotpoints = true
                    }

                    buildAccountCard(account)
                }

                val immutableCards = cards.toImmutableList()
                var state: HotpointsCardState? = null
                if (showHotpoints) {
                    state = HotpointsCardState(
                        resources.getString(R.string.accounts_hotpoints),
                        R.drawable.ic_hotpoints
                    )
                }
                // Any offer alerts already on the cards are replaced here, so
                // decorateAccountsWithOffers must run after every accounts load.
                mutableUiState.update {
                    it.copy(
                        accountListState = AccountListState.Success(
                            accountList = immutableCards,
                            hotpointsCard = state
                        )
                    )
                }
                // An empty account list still counts as Success, but it is logged as an error
                // event for the accounts screen.
                if (immutableCards.isEmpty()) {
                    analyticsTracker.trackScreenEvent(
                        screenName = accountsListRoute.name,
                        properties = mapOf("errorMessage" to "No accounts available")
                    )
                }
            }

            // A Loading result puts the screen back into its loading state, which also removes any
            // Hotpoints card.
            AccountsResult.Loading -> {
                mutableUiState.update { it.copy(accountListState = AccountListState.Loading) }
            }

            AccountsResult.Error -> {
                mutableUiState.update { it.copy(accountListState = AccountListState.Error) }
            }

        }
    }

    /**
     * When atomic is disabled this returns at once. Otherwise collectLatest suspends for as long
     * as the notifications flow is active, so no code placed after this call would run.
     */
    private suspend fun fetchAtomicNotifications() {
        if (!bridge.isAtomicEnabled()) return
        atomicInteractor.refresh()
        atomicInteractor.notifications().collectLatest { count ->
            if (count > 0) {
                mutableUiState.update {
                    it.copy(
                        notificationBadgeStatus = NotificationBadgeStatus(
                            notificationCount = count,
                            contentDescription = resources.getString(R.string.accounts_notificationsContentDescription, count)
                        )
                    )
                }
            } else {
                mutableUiState.update { it.copy(notificationBadgeStatus = null) }
            }
        }
    }

    private suspend fun fetchPrivaNixNotifications() {
        val result = privaNixInteractor.fetchNotifications()
        if (result is PrivaNixResult.Success) {
            // Only the first notification is shown. An empty list clears the banner the same way
            // Idle does.
            val notification = result.privaNixNotifications.firstOrNull()
            if (notification != null) {
                mutableUiState.update {
                    it.copy(
                        privaNixState = PrivaNixState.Active(
                            PrivaNixNotification(
                                paymentId = notification.paymentId,
                                merchantName = notification.merchantName,
                                amount = notification.amount,
                                fromAccountReference = notification.reference,
                                expiryTime = notification.expirationTime
                            )
                        )
                    )
                }
            } else {
                mutableUiState.update { it.copy(privaNixState = null) }
            }
        } else if (result is PrivaNixResult.Idle) {
            mutableUiState.update { it.copy(privaNixState = null) }
        }
    }

    private fun buildAccountCard(account: Account): AccountState {
        val currentBalance = Balance(
            account.currentBalance.format2(),
            AccountCardModel.BalanceType.CURRENT
        )

        // When availableBalance is null, the whole Balance is null and the card falls back to
        // current.
        val availableBalance = account.availableBalance?.format2()?.let { available ->
            Balance(
                actualBalance = available,
                balanceType = AccountCardModel.BalanceType.AVAILABLE
            )
        }

        // Investment, loan, card and term deposit cards lead with current. Other accounts lead
        // with available when it exists. For example, an everyday account with available 120.00
        // and current 150.00 shows 120.00 first and 150.00 second.
        val balancePrimary = when (account.accountType) {
            AccountType.KIWI_SAVER,
            AccountType.ACTIVE_SERIES,
            AccountType.LOAN,
            AccountType.CREDIT_CARD,
            AccountType.TERM_DEPOSIT -> currentBalance

            else -> availableBalance ?: currentBalance
        }

        // KiwiSaver, Active Series and term deposits show a single balance; loans and cards show
        // available as the secondary balance, which may be null. Other accounts show current second
        // only when available led, so a lone current balance shows once.
        val balanceSecondary = when (account.accountType) {
            AccountType.KIWI_SAVER,
            AccountType.ACTIVE_SERIES,
            AccountType.TERM_DEPOSIT -> null

            AccountType.LOAN,
            AccountType.CREDIT_CARD -> availableBalance

            else -> availableBalance?.let { currentBalance }
        }

        // The info line depends on the account type. KiwiSaver and Active Series show their
        // balance date, credit cards show the payment due date, and PIE and notice saver accounts
        // show a fixed message.
        val additionalInfo = when (account.accountType) {
            AccountType.KIWI_SAVER,
            AccountType.ACTIVE_SERIES -> account.balanceDate?.let { dateStr ->
                val formatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
                // A balanceDate that does not match the "d MMM yyyy" English pattern gives no info
                // line. It is otherwise reformatted with that same pattern.
                runCatching { LocalDate.parse(dateStr, formatter) }.getOrNull()?.let { parsed ->
                    AdditionalInfo(
                        text = resources.getString(R.string.accounts_balanceDateInfo, parsed.format(formatter))
                    )
                }
            }

            AccountType.CREDIT_CARD -> buildPaymentDueInfo(account)

            AccountType.PIE_PRODUCT,
            AccountType.NOTICE_SAVER -> AdditionalInfo(
                text = resources.getString(R.string.accounts_additionInfoMessage)
            )

            else -> null
        }

        // imageResourceId comes from accountIcon, so a home loan and another loan share a type
        // name but get different icons.
        return AccountState(
            name = account.name,
            displayName = account.displayName,
            accountNumber = account.accountNumber,
            typeName = account.accountType.accountTypeName,
            imageResourceId = accountIcon(account),
            balance = balancePrimary,
            secondaryBalance = balanceSecondary,
            additionalInfo = additionalInfo
        )
    }

    // Alert text for a credit card's payment due date, if one is known.
    private fun buildPaymentDueInfo(account: Account): AdditionalInfo? {
        // A missing due date, or one without a paymentDate, ends the method with null. Otherwise
        // the date is shortened to day and month, for example 5 Mar.
        val paymentDueDate = account.paymentDueDate?.paymentDate
            ?.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH))
            ?: return null
        // The PaymentDate subtype picks the message. Past and Future each use their own string,
        // and any other subtype gives no info line.
        return when (account.paymentDueDate) {
            is PaymentDate.Past -> AdditionalInfo(
                resources.getString(R.string.accounts_paymentDue_inPast, paymentDueDate),
                AccountCardModel.AdditionalInfoIconType.ALERT
            )

            is PaymentDate.Future -> AdditionalInfo(
                resources.getString(R.string.accounts_paymentDue, paymentDueDate),
                AccountCardModel.AdditionalInfoIconType.ALERT
            )

            else -> null
        }
    }

    // Picks the card icon for the account's type.
    private fun accountIcon(account: Account): Int = when (account.accountType) {
        AccountType.KIWI_SAVER -> R.drawable.ic_kiwisaver
        AccountType.ACTIVE_SERIES,
        AccountType.PIE_PRODUCT,
        AccountType.NOTICE_SAVER -> R.drawable.ic_investment
        // A loan's icon depends on isHomeLoan as well as its type.
        AccountType.LOAN -> if (account.isHomeLoan) R.drawable.ic_home_loan else R.drawable.ic_loan
        AccountType.CREDIT_CARD -> R.drawable.ic_credit_card
        AccountType.TERM_DEPOSIT -> R.drawable.ic_term_deposit
        else -> R.drawable.ic_account
    }

    /**
     * The click is tracked before navigating, so the event is logged even if navigation changes
     * the screen.
     */
    fun onHotpointsClick() {
        analyticsTracker.track(AnalyticsEvent.Click("hotpointsCard"), accountsListRoute)
        appNavigator.navigateTo(NavDestination.Hotpoints)
    }

    fun onAccountClick(account: AccountState) {
        val accountType = account.typeName
        val accountName = account.name
        // The card's type name and account name travel as event properties, and navigation then
        // uses the account number alone.
        analyticsTracker.trackWithProperties(
            event = AnalyticsEvent.Click("accountCards"),
            screen = accountsListRoute,
            properties = mapOf<String, Any?>(
                "accountType" to accountType,
                "accountName" to accountName
            )
        )
        appNavigator.navigateTo(NavDestination.Account(accountNumber = account.accountNumber))
    }

    fun onNotificationsClick() {
        analyticsTracker.track(AnalyticsEvent.Click("notifications"), accountsListRoute)
        appNavigator.navigateTo(NavDestination.Notifications)
    }

    /**
     * This clears PrivaNix state whether it is Active or Expired, which removes the banner.
     */
    fun clearErrorState() {
        mutableUiState.update { it.copy(privaNixState = null) }
    }

    fun onEftposNotificationClick() {
        val currentState = mutableUiState.value.privaNixState
        // Taps are ignored unless an active notification is on screen, so an Expired banner does
        // nothing when tapped.
        if (currentState !is PrivaNixState.Active) return

        val currentTime = LocalDateTime.now(clock)
        // The expiry must be strictly later than the injected clock's time. For example, with
        // expiry 10:05 a tap at 10:04 dismisses the notification and opens PayAndTransfer with a
        // refresh, while a tap at 10:05 turns the banner into Expired with the merchant name.
        if (currentState.notification.expiryTime > currentTime) {
            privaNixInteractor.dismissNotification(currentState.notification.paymentId)
            appNavigator.navigateTo(NavDestination.PayAndTransfer(refreshPage = true))
        } else {
            mutableUiState.update {
                it.copy(
                    privaNixState = PrivaNixState.Expired(
                        merchantName = currentState.notification.merchantName
                    )
                )
            }
        }
    }

    fun onOpenOrApplyClick() {
        analyticsTracker.track(AnalyticsEvent.Click("openOrApply"), accountsListRoute)
        appNavigator.navigateTo(NavDestination.OpenOrApply)
    }

    fun onPullToRefresh() {
        viewModelScope.launch {
            // The refreshing flag stays true until every load finishes, even when some of them
            // fail.
            mutableUiState.update { it.copy(refreshing = true) }

            // The cache clear completes before the loads, which then run concurrently.
            accountsInteractor.clearCache()
            listOf(
                async { fetchAccounts() },
                async { fetchBravoRa() },
                async { fetchPrivaNixNotifications() }
            ).awaitAll()

            // The flag is cleared before the offers are merged, so the indicator can stop just
            // before the alerts appear.
            mutableUiState.update { it.copy(refreshing = false) }
            decorateAccountsWithOffers()
        }

    }

    fun onRefreshClick() {
        // Unlike pull-to-refresh, this keeps the interactor cache and never sets the refreshing
        // flag.
        viewModelScope.launch {
            listOf(
                async { fetchAccounts() },
                async { fetchBravoRa() },
                async { fetchPrivaNixNotifications() }
            ).awaitAll()
            decorateAccountsWithOffers()
        }
    }

    fun onViewLaunched() {
        // Cancelling the earlier job stops its atomic collector, so repeated launches leave only
        // one collector running.
        viewLaunchJob?.cancel()
        viewLaunchJob = viewModelScope.launch {
            // The PrivaNix fetch completes first, because the atomic fetch that follows does not
            // return while its flow stays active.
            fetchPrivaNixNotifications()
            fetchAtomicNotifications()
        }
    }

    fun onResume() {
        bridge.onResume()
    }

    companion object {
        /**
         * Every analytics call on this screen is logged under the accounts-list route title.
         */
        private val accountsListRoute = AnalyticsScreen(Route.ACCOUNTS_LIST.title)
    }
}
