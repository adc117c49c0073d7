/*
 * Shows the payee list screen and turns user input into view model calls and navigation. The route
 * collects the view model's uiState, passes the saved state handle to it once, and wraps the view
 * model methods and navigation callbacks into one PayeeListActions value. State flows down through
 * PayeeListScreen into ScreenContent, which picks a panel from listState: shimmer placeholders,
 * the payee list, an empty or no-results message, or a retry panel. User events flow back up only
 * through the actions object, so the composables below the route hold no payee state of their own.
 */
package nz.co.dorrifen.one.feature.payees.internal.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.SavedStateHandle
import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import app.payees.list.PayeeListActions
import app.payees.list.PayeeListViewState
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.components.SearchBar
import nz.co.dorrifen.one.core.composeui.components.divider.Divider
import nz.co.dorrifen.one.core.composeui.components.shimmerEffect
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults
import nz.co.dorrifen.one.feature.payees.Route
import app.payees.PayeesStringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as PsTheme

/**
 * Entry point wired to navigation. It owns the view model, which hiltViewModel supplies by
 * default, and it is the only place that touches the view model directly.
 */
@Composable
internal fun PayeeListRoute(
    onNavigateRoute: (route: Route) -> Unit,
    onNavBackClick: () -> Unit,
    onPayeeClicked: (payeeId: String) -> Unit,
    savedStateHandle: SavedStateHandle?,
    model: PayeeListViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. Reading uiState.value further down
    // makes this composable recompose on each new emission.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once while the route stays in composition. It does not run again
    // if a different savedStateHandle, or null, is passed later.
    LaunchedEffect(Unit) {
        model.onSavedStateChanged(savedStateHandle)
    }

    // A new PayeeListActions and new lambdas are built on every recomposition. Payee clicks call
    // onSelectPayee on the view model before handing the id to the outer callback, so the view
    // model is updated before navigation happens.
    PayeeListScreen(
        viewState = uiState.value,
        actions = PayeeListActions(
            onNavigateRoute = onNavigateRoute,
            onNavBackClick = onNavBackClick,
            onAddPayee = model::onAddPayeeClicked,
            onSearchQueryChanged = model::onSearchQueryChanged,
            onClearSearchQuery = model::clearSearch,
            onPayeeClicked = { payeeId ->
                model.onSelectPayee()
                onPayeeClicked(payeeId)
            },
            onRefreshClicked = model::refresh,
            onSearchFocusChanged = model::onSearchFocusChanged,
        )
    )
}

/**
 * Puts the top bar and content inside a Scaffold. The top bar has no elevation and always holds
 * the add-payee button.
 */
@Composable
private fun PayeeListScreen(
    viewState: PayeeListViewState,
    actions: PayeeListActions,
) {
    Scaffold(
        topBar = {
            TopNavBar(
                title = stringResource(PayeesStringIds.payeesTitle),
                navigationIcon = if (viewState.showBackNavIcon) {
                    // The back icon only appears when the state asks for it. Otherwise null is
                    // passed, so TopNavBar gets no navigation icon.
                    TopNavBarDefaults.navIconBack(onClick = actions.onNavBackClick)
                } else null,
                elevation = 0.dp,
                actions = {
                    val onAddPayeeClicked = remember(actions) {
                        {
                            // The view model is told first, and only then does navigation to the
                            // add screen happen, so that order is kept on every tap.
                            actions.onAddPayee()
                            actions.onNavigateRoute(Route.PAYEE_ADD)
                        }
                    }
                    AddPayeeIconButton(
                        onClick = onAddPayeeClicked,
                    )
                },
            )
        }
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // Receives the inner padding through the Surface, so the list and panels start below
            // the top bar.
            ScreenContent(
                viewState = viewState,
                actions = actions,
            )
        }
    }
}

/**
 * Draws an optional search field above one panel chosen from the current list state.
 */
@Composable
private fun ScreenContent(
    viewState: PayeeListViewState,
    actions: PayeeListActions,
) {
    Column {
        // The search field stays visible while a query returns no results
        if (viewState.listState is PayeeListState.Content || viewState.listState is PayeeListState.NoResults) {
            // The search field is left out for Initial, Empty, Loading and Error, so the user
            // cannot search until payees have loaded at least once.
            SearchTextField(
                searchQuery = viewState.searchQuery,
                onSearchQueryChanged = actions.onSearchQueryChanged,
                onClearSearchQuery = actions.onClearSearchQuery,
                onSearchFocusChanged = actions.onSearchFocusChanged,
            )
        }

        // Shared by the message and retry panels so they fill the space left below the search
        // field. The Initial and Content branches do not use it.
        val contentModifier = Modifier
            .fillMaxSize()
        // Binding the subject to listState lets the Content branch smart-cast and read payeeList.
        // Because the when covers each subtype, adding a new PayeeListState subtype requires a new
        // branch here.
        when (val listState = viewState.listState) {
            PayeeListState.Initial -> LoadingContent(modifier = Modifier.fillMaxSize())
            is PayeeListState.Content -> LazyColumn {
                // No key is given, so rows are tracked by their position. If a filter reorders the
                // list, row state follows the position rather than the payee.
                items(
                    items = listState.payeeList,
                ) { payee ->
                    PayeeListItem(
                        payeeListItemState = payee,
                        onClick = actions.onPayeeClicked,
                    )
                    // A divider follows every row, including the last one.
                    Divider()
                }
            }

            is PayeeListState.Empty -> EmptyListMessage(
                title = stringResource(PayeesStringIds.emptyTitle),
                message = stringResource(PayeesStringIds.emptyMessage),
                modifier = contentModifier,
            )

            is PayeeListState.NoResults -> EmptyListMessage(
                title = stringResource(PayeesStringIds.noResultsTitle),
                message = stringResource(PayeesStringIds.noResultsMessage),
                modifier = contentModifier,
            )
            is PayeeListState.Loading -> ErrorListContent(
                title = stringResource(PayeesStringIds.errorTitle),
                message = stringResource(PayeesStringIds.loadingErrorMessage),
                modifier = contentModifier,
                onRetryClick = actions.onRefreshClicked,
            )
            is PayeeListState.Error -> ErrorListContent(
                title = stringResource(PayeesStringIds.errorTitle),
                message = stringResource(PayeesStringIds.errorMessage),
                modifier = contentModifier,
                onRetryClick = actions.onRefreshClicked,
            )
        }
    }
}

/**
 * Wraps SearchBar with tracking, a focus listener and keyboard handling. The query itself is owned
 * by the caller.
 */
@Composable
internal fun SearchTextField(
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearchQuery: () -> Unit,
    onSearchFocusChanged: (FocusState) -> Unit,
) {
    // This can be null when no software keyboard controller is available, which is why hide is
    // called through a safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    // The arguments are positional, so their order must match SearchBar's parameter order. The
    // tracker receives the current query as its value on each recomposition.
    SearchBar(
        searchQuery,
        onSearchQueryChanged,
        onClearSearchQuery,
        Modifier
            .fillMaxWidth()
            .padding(PsTheme.spacing.large)
            .onFocusChanged { onSearchFocusChanged(it) }
            .bcTracker(
                ComposeElementType.TextField,
                "payees-input-search-payees",
                searchQuery,
                EventBusWrapper,
            ),
        { Icon(imageVector = PsTheme.icons.search, contentDescription = null) },
        stringResource(PayeesStringIds.searchPlaceholder),
        KeyboardOptions(
            imeAction = ImeAction.Done,
        ),
        KeyboardActions(onDone = { keyboard?.hide() }),
    )
}

/**
 * Centres a bold title, cut to one line with an ellipsis, above a centred message that may wrap.
 * It is also reused inside the retry panel.
 */
@Composable
private fun EmptyListMessage(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = PsTheme.colors.decorative,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(PsTheme.spacing.medium))
        Text(
            text = message,
            color = PsTheme.colors.text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Stacks an error icon, a title and message, and a secondary retry button in the centre of the
 * given space.
 */
@Composable
private fun ErrorListContent(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = PsTheme.icons.accountError,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = PsTheme.colors.error,
        )
        Spacer(Modifier.height(PsTheme.spacing.large))
        // Uses a plain Modifier here so the message takes only the size of its content inside this
        // centred column and does not claim the full screen.
        EmptyListMessage(
            title = title,
            message = message,
            modifier = Modifier,
        )
        Spacer(Modifier.height(PsTheme.spacing.large))
        Button(
            text = stringResource(PayeesStringIds.retry),
            type = ButtonType.SECONDARY,
            onClick = onRetryClick,
        )
    }
}

/**
 * Stands in for the list while the state is Initial.
 */
@Composable
private fun LoadingContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Each placeholder is 72dp tall. Padding is applied before clip and shimmer, so the
        // rounded shimmer area is 72dp minus twice the medium spacing, centred between large
        // horizontal margins.
        repeat(5) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .padding(
                        horizontal = PsTheme.spacing.large,
                        vertical = PsTheme.spacing.medium,
                    )
                    .clip(RoundedCornerShape(size = 10.dp))
                    .shimmerEffect(),
            )
        }
    }
}

/**
 * Top-bar icon button that fires onClick and reports taps to the event tracker with a null value.
 * When enabled is false, the icon uses a fixed colour literal instead of the theme's
 * decorativeInverse colour.
 */
@Composable
private fun AddPayeeIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.bcTracker(
            ComposeElementType.Button,
            "payees-button-add-payee",
            null,
            EventBusWrapper,
        ),
        enabled = enabled,
        content = {
            Icon(
                imageVector = PsTheme.icons.addCircle,
                contentDescription = stringResource(PayeesStringIds.addPayee),
                modifier = Modifier,
                tint = if (enabled) {
                    PsTheme.colors.decorativeInverse
                } else {
                    Color(0xFF757575)
                },
            )
        },
    )
}
