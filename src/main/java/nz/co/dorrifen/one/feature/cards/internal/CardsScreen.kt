/*
 * Renders the cards screen. CardsRoute collects the view model's state and wraps its handlers in
 * CardsCallbacks, and CardsScreen then picks a body from screenState. For loaded cards, a
 * horizontal pager shows one card per page. The pager's current page is reported back through
 * onSelectedCardIndexChange and selects the icon buttons, tile grid and toggle rows shown below
 * it, while the settled page decides whether the wallet button appears. The per-page composables
 * index carousalPages by page number, so each page must be a valid index. Finally, cardActionState
 * adds either a bottom-sheet journey or an error dialog on top of the list.
 */
package nz.co.dorrifen.one.feature.cards.internal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.wallet.button.WalletButton
import nz.co.dorrifen.one.core.composeui.components.dialog.DialogButton
import ii.JourneyCallbacks
import kotlinx.collections.immutable.ImmutableList
import app.feature.cards.CardIconButtonId
import model.CardOverlayState
import model.errorInfo
import model.labelId
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.components.ProgressDialog
import nz.co.dorrifen.one.core.composeui.components.dialog.AlertDialog
import nz.co.dorrifen.one.core.composeui.components.iconbutton.IconButton
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionError
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardOverlayIcon
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardState
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.IconButtonType
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.ScreenState
import nz.co.dorrifen.one.feature.cards.internal.journey.CardActionJourney
import nz.co.dorrifen.one.feature.cards.internal.ui.CardIconsGridView
import nz.co.dorrifen.one.feature.cards.internal.ui.ToggleRowsSection
import app.cards.di.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Stacks the subtitle above the caption, both centred across the full width, for the entry at
 * carousalPages[page]. An out-of-range page throws on the list lookup.
 */
@Composable
fun CardImageTopContent(
    page: Int,
    viewState: CardsViewState,
    modifier: Modifier = Modifier,
) {
    with(viewState.carousalPages[page]) {
        Column {
            // Evaluated but not applied to the layout
            modifier.fillMaxWidth().wrapContentHeight()
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.text,
            )
            Spacer(Modifier.size(AppTheme.spacing.medium))
            Text(
                text = caption,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.text,
            )
        }
    }
}

/**
 * Shows a status row (icon plus localized status text) and, below it, a secondary description
 * line. The column has a fixed height of cardInfoHeight, so it takes the same vertical space
 * whether or not the description is drawn.
 */
@Composable
fun CardImageBottomContent(page: Int, viewState: CardsViewState, modifier: Modifier = Modifier) {
    with(viewState.carousalPages[page]) {
        Column(
            modifier = modifier
                .padding(
                    horizontal = AppTheme.spacing.medium,
                    vertical = AppTheme.spacing.large,
                )
                .fillMaxWidth()
                .height(AppTheme.spacing.cardInfoHeight),
        ) {
            // getTextForCardStatus maps every CardState value to its own string resource, so the
            // status row always has text.
            val statusText = getTextForCardStatus(state)
            Row(
                modifier = Modifier
                    .padding(horizontal = AppTheme.spacing.contentHorizontal)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CardStatusIcon(state)
                // Padding on an empty Spacer applies on every side, so the gap between icon and
                // text is twice spacing.small wide.
                Spacer(Modifier.padding(AppTheme.spacing.small))
                Text(
                    text = statusText,
                    style = MaterialTheme.typography.titleMedium,
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                )
            }
            // An empty description skips both the spacer and the text, so no blank gap is left
            // under the status row.
            if (description.isNotEmpty()) {
                Spacer(Modifier.size(AppTheme.spacing.medium))
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    style = MaterialTheme.typography.titleMedium,
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * ACTIVE and ON_ITS_WAY get the active glyph on the success background. BLOCKED gets the inactive
 * glyph on the error background, and every other state gets the inactive glyph on the neutral
 * background. For example, ON_ITS_WAY_ENABLED falls to the else branches even though its name is
 * close to ON_ITS_WAY.
 */
@Composable
private fun CardStatusIcon(state: CardState, modifier: Modifier = Modifier) {
    Image(
        imageVector = when (state) {
            CardState.ACTIVE, CardState.ON_ITS_WAY -> AppTheme.icons.statusActive
            else -> AppTheme.icons.statusInactive
        },
        contentDescription = null,
        colorFilter = ColorFilter.tint(AppTheme.colors.statusIconTint),
        modifier = modifier
            .size(AppTheme.spacing.large)
            .background(
                color = when (state) {
                    CardState.ACTIVE, CardState.ON_ITS_WAY -> AppTheme.colors.successBackground
                    CardState.BLOCKED -> AppTheme.colors.errorBackground
                    else -> AppTheme.colors.neutralBackground
                },
                shape = CircleShape,
            ),
    )
}

// ---------- Dynamic Card Image ----------

/**
 * Show Card image with overlay
 */
@Composable
fun CardImageContent(page: Int, viewState: CardsViewState, modifier: Modifier = Modifier) {
    with(viewState.carousalPages[page]) {
        // The three "on its way" states fade the card image to half opacity, while the status icon
        // only treats ON_ITS_WAY as active. So ON_ITS_WAY_TO_BRANCH shows a faded image with an
        // inactive icon.
        val isCardBackgroundFaded = state in arrayOf(CardState.ON_ITS_WAY, CardState.ON_ITS_WAY_ENABLED, CardState.ON_ITS_WAY_TO_BRANCH)
        Box {
            // Evaluated but not applied to the layout
            modifier.fillMaxWidth().wrapContentHeight()
            // painterResource needs a resource id, so imageId must be non-null for every page
            // shown; the `!!` throws a NullPointerException otherwise.
            Image(
                painter = painterResource(imageId!!),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (isCardBackgroundFaded) 0.5f else 1f)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(10.dp)),
            )
            // If there is any state to do overlapping on card
            if (overlay != null) {
                // matchParentSize sizes the scrim to the Box as measured by the Image without
                // adding to that size. It uses the same 10dp corner radius as the image's clip, so
                // the 80% scrim covers exactly the rounded card.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = AppTheme.colors.scrim.copy(alpha = 0.8f),
                            shape = RoundedCornerShape(10.dp),
                        ),
                ) {
                    CenterIconForCard(overlay, Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * The when is an exhaustive expression over CardOverlayIcon, so adding an enum value stops
 * compilation until it is mapped to an icon here.
 */
@Composable
private fun getInnerIconForCardOverlayState(overlay: CardOverlayState): ImageVector {
    return when (overlay.icon) {
        CardOverlayIcon.PADLOCK -> AppTheme.icons.padlock
        CardOverlayIcon.CREDIT_CARD_OFF -> AppTheme.icons.creditCardOff
    }
}

/**
 * Places a 32dp white icon above the overlay text in a column aligned to the top-centre of the box
 * it is given, which CardImageContent centres on the card.
 */
@Composable
private fun CenterIconForCard(overlay: CardOverlayState, modifier: Modifier = Modifier) {
    val icon = getInnerIconForCardOverlayState(overlay)
    Box(modifier = modifier) {
        Column(modifier = Modifier.align(Alignment.TopCenter)) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(32.dp)
                    .height(32.dp),
                tint = Color.White,
            )
            Spacer(Modifier.height(AppTheme.spacing.medium))
            Text(
                text = overlay.text,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.overlayText,
            )
        }
    }
}

// ---------- State Handling Functions ----------
@Composable
private fun getTextForCardStatus(state: CardState): String {
    // Exhaustive over CardState, so every state needs its own string resource here before the code
    // compiles.
    return when (state) {
        CardState.ACTIVE -> stringResource(StringIds.cardStatusActive)
        CardState.ON_ITS_WAY -> stringResource(StringIds.cardStatusOnItsWay)
        CardState.BLOCKED -> stringResource(StringIds.cardStatusBlocked)
        CardState.ON_ITS_WAY_ENABLED -> stringResource(StringIds.cardStatusOnItsWayEnabled)
        CardState.ON_ITS_WAY_TO_BRANCH -> stringResource(StringIds.cardStatusOnItsWayToBranch)
        CardState.READY_FOR_PINNING -> stringResource(StringIds.cardStatusReadyForPinning)
        CardState.REPORTED_STOLEN -> stringResource(StringIds.cardStatusReportedStolen)
        CardState.REPORTED_LOST -> stringResource(StringIds.cardStatusReportedLost)
        CardState.CONTACT_US -> stringResource(StringIds.cardStatusContactUs)
        CardState.CANCELLED -> stringResource(StringIds.cardStatusCancelled)
    }
}

/**
 * For BLOCK_CARD the glyph depends on button.active: the active glyph when set, the padlock
 * otherwise. SET_NEW_PIN and CHANGE_PIN deliberately share the same changePin icon.
 */
@Composable
private fun getIconButtonIcon(button: CardIconButtonId): ImageVector =
    when (button.type) {
        IconButtonType.CARD_DETAILS -> AppTheme.icons.cardDetails
        IconButtonType.BLOCK_CARD -> {
            if (button.active) AppTheme.icons.blockCardActive
            else AppTheme.icons.padlock
        }

        IconButtonType.SET_NEW_PIN -> AppTheme.icons.changePin
        IconButtonType.CHANGE_PIN -> AppTheme.icons.changePin
    }

@Composable
private fun CardActionErrorDialog(error: CardActionError, onDismiss: () -> Unit) {
    // errorInfo yields three string resource ids, destructured in order as title, message and
    // confirm-button label.
    val (titleId, messageId, buttonId) = errorInfo(error)
    // The confirm button and dismissing the dialog both call the same onDismiss, so either path
    // clears the error through one handler.
    AlertDialog(
        title = stringResource(titleId),
        text = stringResource(messageId),
        confirmButton = DialogButton(stringResource(buttonId), onDismiss),
        onDismissRequest = onDismiss,
    )
}

/**
 * The PaddingValues argument, named modifier, is applied inside fillMaxSize, so the message is
 * centred in the area left below the top bar.
 */
@Composable
private fun NoCards(modifier: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(StringIds.noCards))
    }
}

/**
 * Uses the same layout as NoCards with the fetch-failure message.
 */
@Composable
private fun CardsListFail(modifier: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(StringIds.cardsFetchFailed))
    }
}

/**
 * The two checks are independent: in FULL_SCREEN_LOADER with pages already present, the list stays
 * visible under the progress dialog; with no pages, only the dialog shows.
 */
@Composable
private fun CardsListContainer(
    padding: PaddingValues,
    viewState: CardsViewState,
    uiCallbacks: CardsCallbacks,
    modifier: Modifier = Modifier,
) {
    // This guard matters because CardsList reads carousalPages[pagerState.settledPage], which
    // would throw on an empty list.
    if (viewState.carousalPages.size > 0) {
        CardsList(padding, viewState, uiCallbacks, modifier)
    }

    if (viewState.screenState == ScreenState.FULL_SCREEN_LOADER) {
        ProgressDialog()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CardsList(
    padding: PaddingValues,
    viewState: CardsViewState,
    uiCallbacks: CardsCallbacks,
    modifier: Modifier = Modifier,
) {
    // pageCount is a lambda read by the pager, so the page count follows carousalPages.size as new
    // view states arrive.
    val pagerState = rememberPagerState(pageCount = { viewState.carousalPages.size })
    // snapshotFlow emits the current page when collection starts and again on each change, so the
    // view model learns the initial index too. The effect restarts, and re-emits, whenever
    // pagerState or uiCallbacks differs from the previous composition.
    LaunchedEffect(pagerState, uiCallbacks) {
        snapshotFlow {
            pagerState.currentPage
        }.collect {
            uiCallbacks.onSelectedCardIndexChange(it)
        }
    }

    // The whole column scrolls vertically, so the pager is measured with wrapContentHeight rather
    // than bounded height.
    Column(
        modifier = modifier
            .padding(padding)
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .testTag("CARD_CONTENT"),
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .background(AppTheme.colors.background)
                .semantics {
                    // The page number is one-based for accessibility; currentPage 0 of three cards
                    // reads "1 of 3".
                    contentDescription = "${pagerState.currentPage.plus(1)} of ${viewState.carousalPages.size}"
                }.testTag("CARDS_CAROUSEL"),
            pageSpacing = AppTheme.spacing.pageSpacing,
            // Each page takes the whole available space
            pageSize = object : PageSize {
                // pageSpacing is passed in but not subtracted, so the returned page size equals
                // availableSpace exactly.
                override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int =
                    availableSpace
            },
            beyondBoundsPageCount = 0,
            contentPadding = PaddingValues(
                horizontal = AppTheme.spacing.horizontal,
                vertical = AppTheme.spacing.medium,
            ),
            key = { page -> viewState.carousalPages[page].id },
        ) { page ->
            Column(
                modifier = Modifier.semantics {
                    // Each page is announced by its card's subtitle.
                    contentDescription = viewState.carousalPages[page].subtitle
                },
            ) {
                CardImageTopContent(page, viewState)
                Spacer(Modifier.size(AppTheme.spacing.medium))
                CardImageContent(page, viewState)
                CardImageBottomContent(page, viewState)
            }
        }

        Spacer(Modifier.height(AppTheme.spacing.small))

        // Show the Google Wallet button for the settled card
        if (viewState.carousalPages[pagerState.settledPage].showWallet) {
            Spacer(Modifier.height(AppTheme.spacing.large))
            // Keyed to settledPage rather than currentPage, so the wallet button only switches
            // once a swipe comes to rest. The sections below follow currentPage and can change
            // mid-swipe.
            WalletButton(
                onClick = uiCallbacks.onAddToWalletClick,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(horizontal = AppTheme.spacing.large)
                    .semantics {
                        // For example, a subtitle of "Debit" yields "add card with title Debit to
                        // Google Wallet".
                        contentDescription =
                            "add card with title " + viewState.carousalPages[pagerState.settledPage].subtitle + " to Google Wallet"
                    }
                    .testTag("GOOGLE_WALLET"),
            )
        }

        // Show Icon row for the card
        viewState.getIconButton(pagerState.currentPage)?.let {
            // The tapped CardIconButtonId is passed back unchanged, so the view model sees the
            // button's type, enabled and active flags.
            IconButtons(it, { iconButtonState -> uiCallbacks.onIconButtonClicked(iconButtonState) })
        }
        // Each of these view-state getters returns null when the current card has no such section,
        // and the whole block, including its spacing, is then omitted.
        viewState.getTileButton(pagerState.currentPage)?.let {
            CardIconsGridView(
                it,
                Modifier.padding(vertical = AppTheme.spacing.large, horizontal = AppTheme.spacing.large),
                uiCallbacks.onGridMenuItemClick,
            )
        }
        viewState.getToggleRow(pagerState.currentPage)?.let {
            Spacer(Modifier.height(AppTheme.spacing.medium))
            // Only more-info taps are forwarded to uiCallbacks here; the row state that was tapped
            // is passed back as it is.
            ToggleRowsSection(it, {}, { toggleRowState -> uiCallbacks.onToggleRowMoreInfoClicked(toggleRowState) })
        }

        Spacer(Modifier.height(AppTheme.spacing.medium))
        // The help button sits after every optional section, so its position moves with the
        // sections shown for the current card.
        Button(
            text = stringResource(StringIds.needHelp),
            type = ButtonType.TERTIARY,
            onClick = uiCallbacks.onNeedHelpClick,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth()
                .padding(AppTheme.spacing.large),
        )
        Spacer(Modifier.height(AppTheme.spacing.large))

        // Binding the subject to a val lets each branch smart-cast it. A BottomSheet runs
        // CardActionJourney, whose completion returns that same state to
        // onBottomSheetActionClicked. Intermediate journey actions go through
        // updateBottomSheetState, and cancel goes through onBottomSheetDismissClicked. Any other
        // state draws nothing extra.
        when (val cardActionState = viewState.cardActionState) {
            is CardActionState.BottomSheet -> {
                CardActionJourney(
                    cardActionState,
                    JourneyCallbacks(
                        onComplete = { uiCallbacks.onBottomSheetActionClicked(cardActionState) },
                        onCancel = uiCallbacks.onBottomSheetDismissClicked,
                        onJourneyAction = uiCallbacks.updateBottomSheetState,
                    ),
                )
            }

            is CardActionState.Error -> {
                // The dialog stays composed for as long as cardActionState remains an Error, so
                // the dismiss handler must change that state for it to close.
                CardActionErrorDialog(cardActionState.error, uiCallbacks.onErrorDialogDismissClicked)
            }

            else -> {}
        }
    }
}

/**
 * Gives each button weight 1f so they share the row width equally. Wrapping each one in
 * key(item.type) ties its composition to its type rather than to its position in the list.
 */
@Composable
private fun IconButtons(buttons: ImmutableList<CardIconButtonId>, onClick: (CardIconButtonId) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        modifier = Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal),
    ) {
        buttons.forEach { item ->
            key(item.type) {
                IconButton(
                    icon = getIconButtonIcon(item),
                    text = stringResource(labelId(item)),
                    modifier = Modifier.weight(1f),
                    enabled = item.enabled,
                    selected = item.active,
                    onClick = { onClick(item) },
                )
            }
        }
    }
}

/**
 * collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. Each callback
 * forwards to the matching view-model method, for example onToggleRowMoreInfoClicked to
 * onToggleRowInfoIconClick.
 */
@Composable
fun CardsRoute(
    model: CardsViewModel = hiltViewModel(),
    onNavBackClick: () -> Unit,
) {
    val viewState by model.state.collectAsStateWithLifecycle()
    // A new CardsCallbacks is built on every recomposition of CardsRoute and passed down to
    // CardsScreen.
    val uiCallbacks = CardsCallbacks(
        onNavBackClick = onNavBackClick,
        onSelectedCardIndexChange = { model.onSelectedCardIndexChange(it) },
        onNeedHelpClick = { },
        onAddToWalletClick = { },
        onIconButtonClicked = { model.onIconButtonClicked(it) },
        onGridMenuItemClick = { model.onGridMenuItemClick(it) },
        onToggleRowMoreInfoClicked = { model.onToggleRowInfoIconClick(it) },
        onErrorDialogDismissClicked = { model.onErrorDialogDismissClicked() },
        onBottomSheetActionClicked = { model.onBottomSheetActionClicked(it) },
        updateBottomSheetState = { model.transformCardActionState(it) },
        onBottomSheetDismissClicked = { model.onBottomSheetDismissClicked() },
    )
    CardsScreen(viewState, uiCallbacks)
}

/**
 * FULL_SCREEN_LOADER and CARDS_FETCH_SUCCESS share the list container, which overlays the loader
 * on any cards already present. NO_CARDS and CARDS_FETCH_FAIL show a centred message, and any
 * other state leaves the body empty under the top bar.
 */
@Composable
fun CardsScreen(
    viewState: CardsViewState,
    uiCallbacks: CardsCallbacks,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            TopNavBar(
                title = stringResource(StringIds.cardsTitle),
                navigationIcon = TopNavBarDefaults.navIconBack(uiCallbacks.onNavBackClick),
            )
        },
    ) { innerPadding ->
        when (viewState.screenState) {
            ScreenState.FULL_SCREEN_LOADER,
            ScreenState.CARDS_FETCH_SUCCESS,
            -> {
                CardsListContainer(innerPadding, viewState, uiCallbacks, modifier)
            }

            ScreenState.NO_CARDS -> {
                NoCards(innerPadding)
            }

            ScreenState.CARDS_FETCH_FAIL -> {
                CardsListFail(innerPadding)
            }

            else -> {}
        }
    }
}

/**
 * Every handler is a no-op, so CardsScreen can be composed with this object and no view model
 * behind it.
 */
private val previewUiCallbacks = CardsCallbacks(
    onNavBackClick = { },
    onSelectedCardIndexChange = { },
    onNeedHelpClick = { },
    onAddToWalletClick = { },
    onIconButtonClicked = {},
    onGridMenuItemClick = {},
    onToggleRowMoreInfoClicked = {},
    onErrorDialogDismissClicked = {},
    onBottomSheetActionClicked = {},
    updateBottomSheetState = {},
    onBottomSheetDismissClicked = {},
)
