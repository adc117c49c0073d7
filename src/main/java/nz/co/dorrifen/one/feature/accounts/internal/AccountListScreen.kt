/*
 * Renders the accounts screen in Compose as a scaffold with a two-line top bar, and wraps its body
 * in a pull-to-refresh box. The body switches on the view state's account list state. It shows
 * shimmer rows while loading, account cards on success, or a shorter list on error. Success and
 * error lists can both start with one notification row and both end with an open-and-apply card.
 * Every user action leaves through the AccountListCallbacks object, and the only UI state held
 * here is the pull-to-refresh state, which follows both the gesture and the view state's
 * refreshing flag.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnAttach
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.AdditionalInfo
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.Balance
import kotlinx.collections.immutable.persistentListOf
import accounts.AccountListCallbacks
import accounts.AccountState
import accounts.AccountsViewState
import accounts.HotpointsCardState
import accounts.PrivaNixNotification
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.MessageBanner
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCard
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel
import nz.co.dorrifen.one.core.composeui.components.shimmerEffect as shimmer
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarModel
import ai.DrawableIds
import ai.LayoutIds
import ai.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import java.time.LocalDateTime

@Composable
fun AccountListScreen(viewState: AccountsViewState, callbacks: AccountListCallbacks) {
    // Keyed on Unit, so onViewLaunched fires once when the screen enters composition, not on each
    // recomposition with new state; it fires again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) { callbacks.onViewLaunched() }

    // The padding the scaffold supplies is applied to the refresh box, which keeps the list and
    // the refresh indicator below the top bar.
    Scaffold(
        topBar = {
            TopNavBar(
                title = stringResource(StringIds.accountsTitle),
                navLayout = TopNavBarModel.NavBarLayout.TWO_LINE
            )
        },
        content = { paddingValues ->
            PullToRefresh(
                content = { ScreenContent(viewState, callbacks) },
                viewState = viewState,
                onRefresh = { callbacks.onPullToRefresh() },
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}

@Composable
private fun ScreenContent(
    viewState: AccountsViewState,
    callbacks: AccountListCallbacks
) {
    // Any state other than these three renders an empty body, but the refresh indicator around it
    // is still drawn.
    when (viewState.accountListState) {
        is AccountListState.Success -> SuccessContent(viewState, callbacks)
        is AccountListState.Loading -> LoadingContent(modifier = Modifier.fillMaxSize())
        is AccountListState.Error -> ErrorContent(viewState, callbacks)
        else -> {}
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PullToRefresh(
    content: @Composable () -> Unit,
    viewState: AccountsViewState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions, so a pull in progress survives new view states arriving.
    val state = rememberPullToRefreshState()
    Box(modifier = modifier.nestedScroll(state.nestedScrollConnection)) {
        content()
        // The effect exists only while isRefreshing is true, and its constant key stops it from
        // repeating during that time. Once refreshing ends, the effect leaves composition, so the
        // next pull fires onRefresh again.
        if (state.isRefreshing) {
            LaunchedEffect(true) { onRefresh() }
        }
        // Keep the indicator in sync with the view state's refreshing flag
        LaunchedEffect(viewState.refreshing) {
            // Also runs on first composition. For example, if refreshing starts out false,
            // endRefresh runs at once; when the flag later flips to true and then back to false,
            // the indicator is shown and then hidden.
            if (viewState.refreshing) {
                state.startRefresh()
            } else {
                state.endRefresh()
            }
        }
        // Declared after the content in the Box, so it draws on top of the list at the top centre.
        PullToRefreshContainer(
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = AppTheme.colors.refreshIndicatorBackground,
            contentColor = AppTheme.colors.refreshIndicatorContent
        )
    }
}

@Composable
private fun LoadingContent(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The range is inclusive, giving five rows. Each row is 90dp tall including its vertical
        // padding. Padding comes before clip and shimmer, so the rounded shimmer area is inset
        // from the row's edges.
        for (i in 0..4) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .padding(
                        horizontal = AppTheme.spacing.contentPadding,
                        vertical = AppTheme.spacing.itemSpacing
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .shimmer(),
            )
        }
    }
}

@Composable
private fun ErrorContent(
    viewState: AccountsViewState,
    callbacks: AccountListCallbacks
) {
    // The padding is set on the modifier rather than as contentPadding, so the whole viewport is
    // inset instead of the scrolling content.
    LazyColumn(
        modifier = Modifier.padding(AppTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing)
    ) {
        with(viewState) {
            // The first true branch wins, so at most one notification row appears. A non-null
            // PrivaNix state hides the Atomic container even when its flag is set, and if neither
            // applies no row is added.
            when {
                privaNixState != null -> item {
                    PrivaNixNotificationMesssage(
                        privaNixState = privaNixState,
                        onRetry = callbacks.onPrivaNixManagePaymentClick,
                        onClose = callbacks.onPrivaNixCloseClick
                    )
                }

                showAtomicMessageContainer -> item {
                    AtomicNotificationMessage(
                        onViewAttached = callbacks.onAtomicViewAttach,
                        onViewUpdate = callbacks.onAtomicViewUpdate
                    )
                }
            }
        }
        // The error list still offers open-and-apply but has no account, empty-state or hotpoints
        // rows.
        item {
            OpenAndApplyContent(onClick = callbacks.onOpenAndApplyClick)
        }
    }
}

@Composable
private fun SuccessContent(
    viewState: AccountsViewState,
    callbacks: AccountListCallbacks
) {
    // contentPadding insets the items inside the scroll area, so they can scroll through the
    // padding. The test tag lets UI tests find the list.
    LazyColumn(
        contentPadding = PaddingValues(AppTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        modifier = Modifier
            .testTag("accounts list content")
    ) {
        with(viewState) {
            when {
                privaNixState != null -> item {
                    PrivaNixNotificationMesssage(
                        privaNixState = privaNixState,
                        onRetry = callbacks.onPrivaNixManagePaymentClick,
                        onClose = callbacks.onPrivaNixCloseClick
                    )
                }
                showAtomicMessageContainer -> item {
                    AtomicNotificationMessage(
                        onViewAttached = callbacks.onAtomicViewAttach,
                        onViewUpdate = callbacks.onAtomicViewUpdate
                    )
                }
            }
        }

        // Callers must only reach this function when accountListState is Success; any other state
        // makes the cast throw ClassCastException.
        val successState = viewState.accountListState as AccountListState.Success

        // account list
        with(successState.accountList) {
            // An empty list yields a single empty-state item, but the hotpoints and open-and-apply
            // items are still added after it. Otherwise each AccountState becomes one card, and a
            // click passes that same AccountState back to the callback.
            when {
                isEmpty() -> item { NoAccountsContent() }

                else -> items(this) { item ->
                    AccountCard(
                        title = item.displayName,
                        image = item.imageResourceId,
                        primaryBalance = item.balance,
                        secondaryBalance = item.secondaryBalance,
                        additionalInfo = item.additionalInfo,
                        onCardClick = { callbacks.onListItemClick(item) }
                    )
                }
            }
        }

        // Added only when the card state is non-null. The card shows title and image without
        // balances, and the click callback is passed on as is.
        successState.hotpointsCard?.let { hotpointsCard ->
            item {
                AccountCard(
                    title = hotpointsCard.displayName,
                    image = hotpointsCard.imageResourceId,
                    onCardClick = callbacks.onHotpointsClick
                )
            }
        }

        // Always the last item, in both empty and non-empty lists.
        item {
            OpenAndApplyContent(onClick = callbacks.onOpenAndApplyClick)
        }
    }
}

@Composable
private fun NoAccountsContent() {
    // Centres a decorative image, a bold title and a message, with spacing from the theme.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(
            vertical = AppTheme.spacing.contentPadding,
            horizontal = AppTheme.spacing.horizontalPadding
        )
    ) {
        // A null contentDescription leaves the image out of accessibility services.
        Image(
            painter = painterResource(id = DrawableIds.noAccountsImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(id = StringIds.noAccountsTitle),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = AppTheme.spacing.sectionSpacing)
        )
        Text(
            text = stringResource(id = StringIds.noAccountsMessage),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = AppTheme.spacing.itemSpacing)
        )
    }
}

@Composable
private fun AtomicNotificationMessage(
    onViewAttached: () -> Unit,
    onViewUpdate: () -> Unit
) {
    // The factory runs once per view instance. doOnAttach runs its action at once if the view is
    // already attached, or once on the next attach, so onViewAttached fires a single time per
    // inflated view. Inflating with a null root ignores the layout params of the XML root, and
    // AndroidView sizes the view itself. The update block calls onViewUpdate after creation and
    // whenever Compose re-runs it.
    AndroidView(
        factory = {
            val view = View.inflate(it, LayoutIds.atomicNotificationContainer, null)
            // Notify once the inflated view is attached to a window
            view.doOnAttach { onViewAttached() }
            view
        },
        modifier = Modifier.fillMaxWidth(),
        update = { onViewUpdate() }
    )
}

@Composable
private fun PrivaNixNotificationMesssage(
    privaNixState: PrivaNixState?,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    // An Active state shows the amount banner, whose button triggers the retry callback. An
    // Expired state shows the timed-out banner, which is dismissed through the close callback.
    // Null, or any other subtype, renders nothing.
    return when (privaNixState) {
        is PrivaNixState.Active -> InitialPrivaNixNotification(privaNixState.notification, onRetry)
        is PrivaNixState.Expired -> TimedOutPrivaNixNotification(privaNixState.merchantName, onClose)
        else -> {}
    }
}

@Composable
private fun TimedOutPrivaNixNotification(message: String, onClose: () -> Unit) {
    // The merchant name is both formatted into the title string and shown again as the body.
    // Dismissing the banner calls onClose.
    MessageBanner(
        modifier = Modifier.padding(bottom = AppTheme.spacing.smallSpacing),
        title = stringResource(id = StringIds.privaNixTimedOut, message),
        icon = {},
        messageBody = { Text(message) },
        onDismiss = onClose
    )
}

@Composable
private fun InitialPrivaNixNotification(
    privaNixNotification: PrivaNixNotification,
    onRetry: () -> Unit
) {
    // The body is the request string, a space, and then the amount formatted into its own string
    // inside a bold span. For example, an amount of "10" is passed as the format argument, and
    // only that formatted part is bold. The merchant name follows as a separate line.
    MessageBanner(
        modifier = Modifier.padding(bottom = AppTheme.spacing.smallSpacing),
        messageBody = {
            Text(
                buildAnnotatedString {
                    append(stringResource(id = StringIds.privaNixRequest))
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(
                            stringResource(
                                StringIds.privaNixAmount,
                                privaNixNotification.amount
                            )
                        )
                    }
                }
            )
            Text(privaNixNotification.merchantName)
        },
        icon = {},
        actions = {
            Button(
                text = stringResource(id = StringIds.privaNixButton),
                onClick = { onRetry() }
            )
        }
    )
}

@Composable
private fun OpenAndApplyContent(onClick: () -> Unit) {
    // The whole card is clickable, not just the icon or text.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground)
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.horizontalPadding,
                vertical = AppTheme.spacing.contentPadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon box is fixed at 66dp, and the theme padding shrinks the drawn glyph inside
            // it. Its content description is null, so the icon is decorative.
            Icon(
                imageVector = AppTheme.icons.cardIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(66.dp)
                    .padding(AppTheme.spacing.iconPadding)
            )
            // weight(1f) gives the text all the row width left after the icon, so long text wraps
            // instead of pushing past the card edge.
            Text(
                text = stringResource(id = StringIds.cardMessage),
                color = AppTheme.colors.cardTextColor,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = AppTheme.spacing.contentPadding)
            )
        }
    }
}

/**
 * A Success state with three accounts and a hotpoints card. Only the second account has
 * additionalInfo, so only its card shows the extra alert row.
 */
private val previewAccountListState = AccountListState.Success(
    accountList = persistentListOf(
        AccountState(
            "Daily Spending",
            "Daily Spending",
            "03-1234-5678901-000",
            "Current",
            DrawableIds.accountIcon,
            balance = Balance(
                "$1234.56",
                AccountCardModel.BalanceType.CURRENT
            ),
            secondaryBalance = Balance(
                "$1234.56",
                AccountCardModel.BalanceType.AVAILABLE
            ),
        ),
        AccountState(
            "Mastercard",
            "Mastercard",
            "**** **** **** 1234",
            "CreditCard",
            DrawableIds.creditCardIcon,
            balance = Balance(
                "-$2,434.56",
                AccountCardModel.BalanceType.AVAILABLE
            ),
            secondaryBalance = Balance(
                "$7,434.56",
                AccountCardModel.BalanceType.CURRENT
            ),
            additionalInfo = AdditionalInfo(
                "Payment due 2 July",
                AccountCardModel.AdditionalInfoIconType.ALERT
            )
        ),
        AccountState(
            "Choices",
            "Choices",
            "03-4567-6543210-094",
            "Loan",
            DrawableIds.accountIcon,
            balance = Balance(
                "$1234.56",
                AccountCardModel.BalanceType.CURRENT
            ),
            secondaryBalance = Balance(
                "$0.00",
                AccountCardModel.BalanceType.AVAILABLE
            ),
        ),
    ),
    hotpointsCard = HotpointsCardState(
        "Total Hotpoints",
        DrawableIds.accountIcon
    )
)

/**
 * Both the Atomic flag and an Active PrivaNix state are set, and the notification branch order
 * means only the PrivaNix banner appears. The expiry time is taken when this property is first
 * initialised, 100 seconds ahead of that moment.
 */
val previewViewState = AccountsViewState(
    showNotificationBell = true,
    showAtomicMessageContainer = true,
    accountListState = previewAccountListState,
    privaNixState = PrivaNixState.Active(
        PrivaNixNotification(
            paymentId = "1234",
            amount = "10",
            merchantName = "Icecreamshop",
            fromAccountReference = "icecream",
            expiryTime = LocalDateTime.now().plusSeconds(100)
        )
    )
)

/**
 * Eleven no-op lambdas passed by position, so their order must match the parameter order of the
 * AccountListCallbacks constructor.
 */
val previewCallbacks = AccountListCallbacks({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
