// Stand-in for the action-card SDK's analytics tracker of one stream container: the card events it records, under the names the screens call them by too.
package contracts

import app.events.EventRequest
import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.feedback.FeedbackType
import video.VideoEventType

interface AACAnalyticsTracker {
    fun track(event: AnalyticsEvent)
    fun track(request: EventRequest)

    fun feedDisplayed(needsAttention: Boolean, totalCards: Int?, totalContainers: Int?)
    fun cardDisplayed(card: Card, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?)
    fun cardVotedUp(card: Card, source: ActionSource, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?)
    fun cardVotedDown(card: Card, source: ActionSource, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?, feedbackType: FeedbackType, comment: String?)
    fun videoEvent(cardId: String, cardStatus: String, position: Int?, url: String, eventType: VideoEventType, partner: Boolean)
    fun userRedirected(cardId: String, cardStatus: String, needsAttention: Boolean, redirectWasManuallyTriggered: Boolean, redirectDestination: String?, data: Map<String, Any>?, position: Int?, totalCards: Int?, totalContainers: Int?)
    fun subviewDisplayed(modalTitle: String?, cardId: String, cardStatus: String, url: String?, status: Int?, position: Int?, totalCards: Int?, totalContainers: Int?)
    fun subviewExited(modalTitle: String?, cardId: String, cardStatus: String, url: String?, status: Int?, position: Int?, totalCards: Int?, totalContainers: Int?)
    fun runtimeVarsUpdated(card: Card, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?)

    fun trackStreamDisplayed(needsAttention: Boolean, streamLength: Int?, visibleItemsCount: Int?) = feedDisplayed(needsAttention, streamLength, visibleItemsCount)

    fun trackCardDisplayed(card: Card, needsAttention: Boolean, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        cardDisplayed(card, needsAttention, position, streamLength, visibleItemsCount)

    fun trackCardVoteUp(cardData: Card, actionSource: ActionSource, isPortrait: Boolean, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        cardVotedUp(cardData, actionSource, isPortrait, position, streamLength, visibleItemsCount)

    fun trackCardVoteDown(cardData: Card, actionSource: ActionSource, isPortrait: Boolean, position: Int?, streamLength: Int?, visibleItemsCount: Int?, feedbackType: FeedbackType, feedbackSuggestion: String?) =
        cardVotedDown(cardData, actionSource, isPortrait, position, streamLength, visibleItemsCount, feedbackType, feedbackSuggestion)

    /** A link opened from a card: a URL (isStaticTile) or a custom payload. */
    fun trackAction(id: String, status: String, isPortrait: Boolean, isStaticTile: Boolean, source: String?, payload: Map<String, Any?>?, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        @Suppress("UNCHECKED_CAST")
        userRedirected(id, status, isPortrait, isStaticTile, source, payload?.filterValues { it != null } as Map<String, Any>?, position, streamLength, visibleItemsCount)

    fun trackActionView(id: String, status: String, isPortrait: Boolean, isStaticTile: Boolean, source: String?, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        trackAction(id, status, isPortrait, isStaticTile, source, null, position, streamLength, visibleItemsCount)

    fun trackPayload(id: String, status: String, isPortrait: Boolean, isStaticTile: Boolean, source: String?, payload: Map<String, Any?>, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        trackAction(id, status, isPortrait, isStaticTile, source, payload, position, streamLength, visibleItemsCount)

    fun trackInlineVideo(cardInstanceId: String, cardStatus: String, position: Int?, src: String, type: VideoEventType, isPortrait: Boolean) =
        videoEvent(cardInstanceId, cardStatus, position, src, type, isPortrait)

    fun trackVideoEvent(cardId: String, cardStatus: String, position: Int?, url: String, eventType: VideoEventType, partner: Boolean) =
        videoEvent(cardId, cardStatus, position, url, eventType, partner)

    fun trackRuntimeVariables(card: Card, needsAttention: Boolean, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        runtimeVarsUpdated(card, needsAttention, position, streamLength, visibleItemsCount)

    fun trackSubviewViewed(layoutId: String?, cardId: String, cardStatus: String, title: String?, level: Int?, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        subviewDisplayed(title, cardId, cardStatus, layoutId, level, position, streamLength, visibleItemsCount)

    fun trackSubviewExited(layoutId: String?, cardId: String, cardStatus: String, title: String?, level: Int?, position: Int?, streamLength: Int?, visibleItemsCount: Int?) =
        subviewExited(title, cardId, cardStatus, layoutId, level, position, streamLength, visibleItemsCount)

    fun trackRequestFailed(request: EventRequest) = track(request)

    fun trackError(request: EventRequest) = track(request)
}
