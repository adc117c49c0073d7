package com.torradex.actioncards.feed.feature.feedback

import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer

/**
 * Gives the feedback screen the action source of its feed context and a theme for its stream
 * container.
 */
class FeedbackViewModel(
    val cardFeedContext: CardFeedContext,
    val aacStreamContainer: AACStreamContainer,
    val themeManager: ThemeManager
) : BaseViewModel<FeedBackEvent>() {

    /**
     * Exposes the [ActionSource] coming from [CardFeedContext].
     * @return [ActionSource]
     */
    val actionSource: ActionSource
        get() = cardFeedContext.source

    /**
     * Exposes [ThemeManager] updated to the desired interface color scheme.
     * @param isInterfaceStyleDark true if dark color scheme should be retrieved, false otherwise
     * @return [ThemeManager]
     */
    fun getTheme(isInterfaceStyleDark: Boolean): ThemeManager {
        // Changes the shared themeManager in place, so every holder of it sees the new interface
        // style. The same instance is returned.
        themeManager.updateInterfaceStyle(aacStreamContainer, isInterfaceStyleDark)
        return themeManager
    }
}
