/*
 * Reports snooze-option display and cancellation for one card to the analytics tracker. Card id,
 * status, position and stream length come from the CardFeedContext, with an empty-string or zero
 * fallback when a value is null. getTheme refreshes the shared ThemeManager's interface style for
 * the stream container before handing it back.
 */
package com.torradex.actioncards.feed.feature.snooze

import analytics.AacAnalyticsTracker
import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer

internal class SnoozeViewModel(
    private val cardFeedContext: CardFeedContext,
    val aacStreamContainer: AACStreamContainer,
    private val aacAnalytics: AacAnalyticsTracker,
    private val themeManager: ThemeManager,
) : BaseViewModel<SnoozeEvent>() {

    /**
     * Changes the shared ThemeManager in place for this container and dark-mode flag, then returns
     * that same instance rather than a copy.
     */
    fun getTheme(isDark: Boolean): ThemeManager {
        themeManager.updateInterfaceStyle(aacStreamContainer, isDark)
        return themeManager
    }

    fun onCreate() {
        aacAnalytics.trackSnoozeOptionsDisplayed(
            cardId, cardStatus, true, cardPositionInStream, streamLength, streamLengthVisible
        )
    }

    fun onCancel() {
        aacAnalytics.trackSnoozeOptionsCanceled(
            cardId, cardStatus, true, cardPositionInStream, streamLength, streamLengthVisible
        )
    }

    val actionSource: ActionSource
        get() = cardFeedContext.source

    val cardId: String
        get() = cardFeedContext.cardId ?: ""

    private val cardPositionInStream: Int
        get() = cardFeedContext.cardPositionInStream ?: 0

    private val cardStatus: String
        get() = cardFeedContext.cardStatus ?: ""

    private val streamLength: Int
        get() = cardFeedContext.streamLength ?: 0

    /**
     * A single-card feed always reports one visible card; with streamLength 7 this gives 7 in a
     * multi-card feed and 1 otherwise.
     */
    private val streamLengthVisible: Int
        get() = if (isMultiCardFeed) streamLength else 1

    private val isMultiCardFeed: Boolean
        get() = aacStreamContainer.isMultiCardFeed
}
