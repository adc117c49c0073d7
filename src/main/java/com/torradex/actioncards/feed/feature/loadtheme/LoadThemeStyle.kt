/*
 * Styles and switches the load-theme screen through extension functions on its view binding.
 * applyTheme copies colors and optional texts from the stream container and hides all indicators
 * for single-card feeds. Each display function shows exactly one of the progress bar, the network
 * error or the API error.
 */
package com.torradex.actioncards.feed.feature.loadtheme

import android.graphics.PorterDuff
import actioncards.binding.LoadThemeFragmentBinding
import com.torradex.actioncards.feed.ui.views.gone
import com.torradex.actioncards.feed.ui.views.visible
import com.torradex.actioncards.sdk.AACStreamContainer

fun LoadThemeFragmentBinding.applyTheme(
    streamContainer: AACStreamContainer,
    isMulticardFeed: Boolean
) {
    // SRC_IN keeps the drawable's shape but fills it with the loading color.
    aacProgressBar.indeterminateDrawable.setColorFilter(streamContainer.launchLoadingColor, PorterDuff.Mode.SRC_IN)
    contentLayout.setBackgroundColor(streamContainer.launchBackgroundColor)
    apiErrorText.setTextColor(streamContainer.launchTextColor)
    apiErrorButton.setTextColor(streamContainer.launchButtonColor)
    networkErrorText.setTextColor(streamContainer.launchTextColor)
    networkErrorButton.setTextColor(streamContainer.launchButtonColor)
    // A null message leaves the layout's default text in place.
    streamContainer.noInternetMessage?.let {
        networkErrorText.text = it
    }
    streamContainer.apiErrorMessage?.let {
        apiErrorText.text = it
    }
    // One title is used for both retry buttons.
    streamContainer.tryAgainButtonTitle?.let {
        apiErrorButton.text = it
        networkErrorButton.text = it
    }
    // With a single-card feed nothing is shown here, and the fragment never calls the display
    // functions to show it again.
    if (!isMulticardFeed) {
        aacApiError.gone()
        aacNoNetworkError.gone()
        aacProgressBar.gone()
    }
}

fun LoadThemeFragmentBinding.displayConnectionError() {
    aacProgressBar.gone()
    aacApiError.gone()
    aacNoNetworkError.visible()
}

fun LoadThemeFragmentBinding.displayServerError() {
    aacProgressBar.gone()
    aacNoNetworkError.gone()
    aacApiError.visible()
}

fun LoadThemeFragmentBinding.displayThemeLoadInProgress() {
    aacProgressBar.visible()
    aacNoNetworkError.gone()
    aacApiError.gone()
}
