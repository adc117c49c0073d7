/*
 * Themes the card feed layout and switches which of its views show for each
 * CardFeedFragmentUIState. applyTheme styles the toolbar, spinners, error overlay, banner and
 * empty states from the view model's theme manager and stream container. changeUIState is the
 * entry point for state changes: it always stops the swipe spinner, then dispatches on the state's
 * subtype to the smaller display helpers. Several helpers do nothing unless the caller's
 * shouldUpdate flag is true. The two enable functions reshape the layout for single-card or
 * header-less modes.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import actioncards.binding.ActionCardFeedBinding

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torradex.actioncards.feed.ui.views.gone
import com.torradex.actioncards.feed.ui.views.invisible
import com.torradex.actioncards.feed.ui.views.visible
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ShadowColor
import com.torradex.actioncards.renderer.theme.ShapeBlur
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeName
import com.torradex.actioncards.sdk.PresentationMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("PrivateResource")
internal fun ActionCardFeedBinding.applyTheme(
    listAdapter: ActionCardListAdapter,
    swipeRefreshLayout: SwipeRefreshLayout?,
    shouldUseDefaultBackgroundColor: Boolean,
    viewModel: CardFeedViewModel,
    tryAgainButtonTitle: String
) {
    val themeManager = viewModel.themeManager
    // The theme name is set before any colour, text or blur lookup below, so every lookup runs
    // after it.
    themeManager.setThemeName(ThemeName.feed)

    // Rebinds every list row so existing cards are redrawn after the theme changes.
    listAdapter.notifyDataSetChanged()
    swipeRefreshLayout?.setColorSchemeColors(themeManager.getIconColor(IconColor.loadingSpinner))
    swipeRefreshLayout?.setProgressBackgroundColorSchemeColor(themeManager.getBackgroundColor(BackgroundColor.loadingSpinner))

    feedContainer.let {
        // When false, the container is transparent, so whatever sits behind the feed shows
        // through.
        if (shouldUseDefaultBackgroundColor) {
            it.setBackgroundColor(themeManager.getBackgroundColor(BackgroundColor.Default))
        } else {
            it.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    toolbar.setBackgroundColor(themeManager.getBackgroundColor(BackgroundColor.navigation))
    themeManager.applyTextStyling(
        textView = toolbarTitle,
        textStyle = Text.navigationTitle,
        textColor = TextColor.navigationTitle
    )
    // Text comes from the stream container, not from the theme.
    toolbarTitle.text = viewModel.aacStreamContainer.cardListTitle
    infoToast.applyTheme(themeManager)
    noInternetBanner.applyTheme(themeManager)

    themeManager.applyTextStyling(
        textView = noInternetFirstLoad.tryAgainButton,
        textStyle = Text.errorOverlayAction,
        textColor = TextColor.errorOverlayAction
    )
    themeManager.applyTextStyling(
        textView = noInternetFirstLoad.errorText,
        textStyle = Text.errorOverlayTitle,
        textColor = TextColor.errorOverlayTitle
    )

    themeManager.applyTextStyling(
        textView = emptyResult.emptyResultTextView,
        textStyle = Text.listEmptyState,
        textColor = TextColor.listEmptyState
    )
    themeManager.applyTextStyling(
        textView = emptyResultOnboarding.emptyResultTextView,
        textStyle = Text.listEmptyState,
        textColor = TextColor.listEmptyState
    )
    themeManager.applyImageViewColor(
        imageView = emptyResult.emptyResultImageView,
        iconColor = IconColor.listEmptyState
    )
    themeManager.applyImageViewColor(
        imageView = emptyResultOnboarding.emptyResultImageView,
        iconColor = IconColor.listEmptyState
    )

    // A null string leaves the text the layout already has.
    viewModel.aacStreamContainer.allCardsCompleted?.let { emptyResult.emptyResultTextView.text = it }
    viewModel.aacStreamContainer.awaitingFirstCard?.let {
        emptyResultOnboarding.emptyResultTextView.text = it
    }

    // Only this mode makes the action button visible; in other modes its visibility is left as the
    // layout set it. A click passes the clicked view to the container's action delegate.
    if (viewModel.aacStreamContainer.presentationStyle == PresentationMode.WITH_ACTION_BUTTON) {
        customAction.isVisible = true
        customAction.setColorFilter(themeManager.getTextColor(TextColor.navigationAction), PorterDuff.Mode.SRC_IN)
        customAction.setOnClickListener { v ->
            viewModel.aacStreamContainer.actionDelegate.invoke(v)
        }
    }

    noInternetFirstLoad.tryAgainButton.text = tryAgainButtonTitle

    dropShadow.setColorFilter(themeManager.getShadowColor(ShadowColor.navigation), PorterDuff.Mode.SRC_IN)
    // The navigation shadow blur value is used directly as the shadow view's height, which layout
    // params hold in pixels.
    dropShadow.layoutParams.height = themeManager.getBlur(ShapeBlur.navigationShadow)
    // The centre progress bar uses the same loading spinner colour as the swipe spinner.
    progressBar
        .indeterminateDrawable
        .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            themeManager.getIconColor(IconColor.loadingSpinner),
            BlendModeCompat.SRC_IN
    )
}

/**
 * shouldUpdate is supplied by the caller rather than read from state.requiresCardFeedUpdate. For
 * example, EmptyFeed(onBoardingEnabled = true) with shouldUpdate true shows the onboarding empty
 * view and the frame, and hides the plain empty view and the progress bar.
 */
internal fun ActionCardFeedBinding.changeUIState(
    shouldUpdate: Boolean,
    state: CardFeedFragmentUIState,
    swipeRefreshLayout: SwipeRefreshLayout?,
    messageForState: String
) {
    // Runs for every state, so any pending pull-to-refresh spinner stops whichever branch follows.
    hideSwipeRefresh(swipeRefreshLayout)

    when (state) {
        is CardFeedFragmentUIState.Loading -> displayLoading(shouldUpdate)

        is CardFeedFragmentUIState.NetworkError,
        is CardFeedFragmentUIState.DataError -> showFirstLoadError(messageForState)

        is CardFeedFragmentUIState.NetworkErrorOnSwipe,
        is CardFeedFragmentUIState.DataErrorOnSwipe -> showBanner(messageForState)

        is CardFeedFragmentUIState.EmptyFeed -> updateEmptyFeedVisibility(shouldUpdate, true, state.onBoardingEnabled)

        is CardFeedFragmentUIState.NonEmptyFeed -> {
            // This only touches views when shouldUpdate is true, but displayCardFeed still runs,
            // so the frame shows even when shouldUpdate is false.
            updateEmptyFeedVisibility(shouldUpdate, false, state.onBoardingEnabled)
            displayCardFeed()
        }

        is CardFeedFragmentUIState.Reauthenticated,
        CardFeedFragmentUIState.NoNewCards -> displayCardFeed()
    }
}

/**
 * Shared end step for feed, NoNewCards and Reauthenticated states; it does not touch the
 * empty-state views.
 */
internal fun ActionCardFeedBinding.displayCardFeed() {
    progressBar.gone()
    noInternetFirstLoad.errorOverlay.invisible()
    frame.visible()
}

/**
 * When shouldUpdate is false, nothing changes and the current views stay as they are.
 */
internal fun ActionCardFeedBinding.displayLoading(shouldUpdate: Boolean) {
    if (shouldUpdate) {
        progressBar.visible()
        noInternetFirstLoad.errorOverlay.invisible()
        emptyResult.emptyResult.invisible()
        frame.invisible()
        emptyResultOnboarding.emptyResult.invisible()
    }
}

/**
 * Removes only the app bar and its shadow; error, empty and banner views stay available.
 */
internal fun ActionCardFeedBinding.enableMulticardViewWithoutHeader() {
    appBar.gone()
    dropShadow.gone()
}

/**
 * Removes all chrome around the list and zeroes the list's padding, so the list itself is the only
 * content.
 */
internal fun ActionCardFeedBinding.enableSingleCardView(feedRecyclerView: RecyclerView) {
    noInternetFirstLoad.root.gone()
    appBar.gone()
    dropShadow.gone()
    emptyResult.emptyResult.gone()
    emptyResultOnboarding.emptyResult.gone()
    noInternetBanner.gone()
    infoToast.gone()
    progressBar.gone()
    feedRecyclerView.setPadding(0, 0, 0, 0)
}

internal fun ActionCardFeedBinding.hideSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout?) {
    swipeRefreshLayout?.isRefreshing = false
}

/**
 * Unlike the first-load error, this leaves the frame and the cards in place and reports the
 * message in the banner.
 */
internal fun ActionCardFeedBinding.showBanner(title: String) {
    progressBar.gone()
    noInternetFirstLoad.errorOverlay.invisible()
    noInternetBanner.visible()
    noInternetBanner.setInfoText(title)
    // Dispatchers.Main dispatches rather than running inline, so show() runs after this function
    // returns, once the main thread is free.
    GlobalScope.launch(Dispatchers.Main) {
        noInternetBanner.show()
    }
}

/**
 * Covers the feed with the error overlay and its message. It is used only for first-load errors.
 */
internal fun ActionCardFeedBinding.showFirstLoadError(message: String) {
    progressBar.gone()
    noInternetFirstLoad.errorOverlay.visible()
    noInternetFirstLoad.errorText.text = message
    frame.invisible()
}

internal fun ActionCardFeedBinding.updateEmptyFeedVisibility(
    shouldUpdate: Boolean,
    isEmptyFeed: Boolean,
    shouldShowAwaitingFirstCard: Boolean
) {
    // When false, nothing changes, just like displayLoading.
    if (shouldUpdate) {
        progressBar.invisible()
        noInternetFirstLoad.errorOverlay.invisible()
        // The frame is shown in both the empty and non-empty cases; at most one of the two empty
        // views is visible.
        frame.visible()

        if (isEmptyFeed) {
            // The onboarding flag chooses between the awaiting-first-card view and the
            // all-cards-completed view.
            if (shouldShowAwaitingFirstCard) {
                emptyResultOnboarding.emptyResult.visible()
                emptyResult.emptyResult.invisible()
            } else {
                emptyResultOnboarding.emptyResult.invisible()
                emptyResult.emptyResult.visible()
            }
        } else {
            emptyResultOnboarding.emptyResult.invisible()
            emptyResult.emptyResult.invisible()
        }
    }
}
