/*
 * Holds the playback parameters taken from the activity's intent. It turns the player's ready and
 * ended states into analytics events tagged with the card id, status, stream position, URI and
 * top-view flag.
 */
package com.torradex.actioncards.feed.feature.videoplayer

import androidx.annotation.Keep

import video.VideoEventType

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.ui.common.BaseViewModel

import analytics.AacAnalyticsTracker

@Keep
internal class VideoPlayerViewModel(
    val uri: String,
    val description: String,
    private val cardFeedContext: CardFeedContext,
    private val isTopView: Boolean,
    private val aacAnalytics: AacAnalyticsTracker
) : BaseViewModel<VideoPlayerEvent>() {

    /**
     * A missing card id yields an empty string, which makes the activity finish.
     */
    val cardId
        get() = cardFeedContext.cardId ?: ""

    private val cardStatus
        get() = cardFeedContext.cardStatus ?: ""

    /**
     * This and sendVideoPlayedAnalytics send identical arguments except the event type.
     */
    fun sendVideoCompletedAnalytics() {
        aacAnalytics.videoEvent(
            cardId,
            cardStatus,
            cardFeedContext.cardPositionInStream,
            uri,
            VideoEventType.VIDEO_COMPLETED,
            isTopView
        )
    }

    fun sendVideoPlayedAnalytics() {
        aacAnalytics.videoEvent(
            cardId,
            cardStatus,
            cardFeedContext.cardPositionInStream,
            uri,
            VideoEventType.VIDEO_PLAYED,
            isTopView
        )
    }
}
