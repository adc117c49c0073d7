/*
 * Shows a pay-and-transfer hub screen built from a view model's UI state and sends every tap back
 * to that view model as a string key. PayAndTransferRoute collects the state and passes it with
 * the view model's click handler down to PayAndTransfersHubScreen. That screen puts a top bar over
 * ScreenContent, which stacks the grouped list rows and then a row of two tiles. Rows and tiles
 * share one onItemClick callback, so the view model tells them apart only by the key string it
 * receives.
 */
package nz.co.dorrifen.one.feature.paytransfershub.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.collections.immutable.ImmutableList
import nz.co.dorrifen.one.core.composeui.components.list.ListItem
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import app.feature.paytransfer.PayAndTransferItem
import app.feature.paytransfer.PayAndTransferUiState

/**
 * The Box applies the Scaffold's innerPadding, so the list starts below the top app bar instead of
 * being drawn under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PayAndTransfersHubScreen(
    uiState: PayAndTransferUiState,
    onItemClick: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(R.string.pay_and_transfer_title))
                }
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),

                contentAlignment = Alignment.TopStart
            ) {
                ScreenContent(uiState, onItemClick)
            }
        }
    )
}

@Composable
private fun ScreenContent(
    uiState: PayAndTransferUiState,
    onItemClick: (String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colors.background
    ) {
        // Each group sits in its own lazy item, so groups are spaced by spacing.medium while rows
        // inside a group are spaced only by 2dp.
        LazyColumn(
            contentPadding = PaddingValues(
                vertical = AppTheme.spacing.medium
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
        ) {
            // Each element of uiState.items is a group whose rows are all composed inside one lazy
            // item. For example, groups of 3 rows and 1 row give 2 lazy items, plus the tile item.
            items(uiState.items) { item ->
                ListItemContent(item.items, onItemClick)
            }
            // The tile row is always the last item, so if uiState.items is empty the screen shows
            // only the two tiles.
            item {
                NavigationTileButtonContent(
                    onItemClick = onItemClick
                )
            }
        }
    }
}

@Composable
private fun ListItemContent(
    items: ImmutableList<PayAndTransferItem>,
    onItemClick: (String) -> Unit
) {
    // A row reports its destination's name (its id) as the click key, as the tiles report the
    // fixed keys "PAY" and "TRANSFER".
    items.forEach { item ->
        ListItem(
            id = item.destination.name,
            title = item.headline,
            subtitle = item.supporting,
            leading = {
                item.icon?.let {
                    // The leading slot stays empty when item.icon is null. A null
                    // contentDescription marks the icon as decorative.
                    Icon(
                        it.toImageVector(),
                        contentDescription = null,
                        tint = AppTheme.colors.iconPrimary
                    )
                }
            },
            trailing = {
                Icon(AppTheme.icons.chevronRight, contentDescription = null)
            },
            onClick = onItemClick

        )
        // The spacer follows every row, including a group's last one, so that gap adds to the
        // column's spacing.
        Spacer(Modifier.height(2.dp))
    }
}

/**
 * The when is an expression with no else branch, so a new Icon constant will not compile until it
 * is mapped here.
 */
@Composable
private fun PayAndTransferContract.Icon.toImageVector(): ImageVector =
    when (this) {
        PayAndTransferContract.Icon.PAY_TAX -> AppTheme.icons.payTax
        PayAndTransferContract.Icon.OVERSEAS_PAYMENTS -> AppTheme.icons.overseasPayments
        PayAndTransferContract.Icon.PLANNED_PAYMENTS -> AppTheme.icons.plannedPayments
        PayAndTransferContract.Icon.MANAGE_PAYEES -> AppTheme.icons.managePayees
    }

@Composable
fun NavigationTileButtonContent(
    modifier: Modifier = Modifier, onItemClick: (String) -> Unit
) {
    // IntrinsicSize.Min together with each tile's fillMaxHeight makes both tiles as tall as the
    // taller one, and weight(1f) gives each tile half the width.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .padding(AppTheme.spacing.medium, AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
    ) {
        NavigationalTileButton(
            icon = AppTheme.icons.pay,
            title = stringResource(R.string.pay_title),
            description = stringResource(R.string.pay_description),
            onClick = { onItemClick("PAY") },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
        NavigationalTileButton(
            icon = AppTheme.icons.transfer,
            title = stringResource(R.string.transfer_title),
            description = stringResource(R.string.transfer_description),
            onClick = { onItemClick("TRANSFER") },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
    }
}

/**
 * The default viewModel() returns the instance scoped to the current ViewModelStoreOwner.
 * collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
 */
@Composable
fun PayAndTransferRoute(
    model: PayAndTransferViewModel = viewModel(),
) {
    val uiState by model.uiState
        .collectAsStateWithLifecycle()
    PayAndTransfersHubScreen(
        uiState = uiState,
        onItemClick = model::onItemClick
    )
}
