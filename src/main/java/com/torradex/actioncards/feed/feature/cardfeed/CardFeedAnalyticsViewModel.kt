/*
 * Turns feed events into analytics calls on the injected tracker, adding the stream length and
 * visible item count that most calls need. That state lives in fields. onAdapterUpdated and
 * onFilterEnabled set the stream length, onFilterEnabled and onFilterDisabled set or clear the
 * filtered count, and onFeedHiddenChanged gates the display events. Display tracking avoids
 * repeats in two ways: markCardsDisplayed skips cards seen in the previous batch, and
 * onStreamDisplayed sends only once. resetSeenState rearms both.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import androidx.lifecycle.ViewModel

import app.events.EventRequest

import video.VideoEventType

import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.feedback.FeedbackType
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.sdk.AACStreamContainer

import coroutines.CoroutineDispatchers

import global.AACSdkHolder

import kotlinx.coroutines.CoroutineDispatcher

import contracts.AACAnalyticsTracker

internal class CardFeedAnalyticsViewModel(
    val aacStreamContainer: AACStreamContainer,
    private val aacAnalytics: AACAnalyticsTracker,
    val dispatcher: CoroutineDispatcher = CoroutineDispatchers.dispatcher()
) : ViewModel() {

    /**
     * The last known total card count. Display, action, vote and payload tracking read it, while
     * runtime variable tracking uses its own list size instead.
     */
    var streamLength: Int = 0
    /**
     * Non-null only while a filter is active, and then it takes priority as the visible count.
     */
    var visibleFilteredItems: Int? = null
    private var cardFeedVisible = true
    /**
     * Holds only the instance ids from the most recent markCardsDisplayed call, not every id ever
     * seen.
     */
    var lastSeenCards: List<String> = listOf()
    var canSendStreamDisplayed = true

    /**
     * Picks the visible count in this order: the filtered count, then 1 for a single-card feed,
     * then the stream length. Example: a filter showing 3 of 10 gives 3, and a multi-card feed of
     * 10 with no filter gives 10.
     */
    private fun getVisibleItems(streamLength: Int = 0) : Int {
        val visibleItems = visibleFilteredItems
        return when {
            visibleItems != null -> visibleItems
            !aacStreamContainer.isMultiCardFeed -> 1
            else -> streamLength
        }
    }

    private fun onCardDisplayed(card: Card, position: Int = 0) {
        if (cardFeedVisible) {
            aacAnalytics.trackCardDisplayed(
                card, true, position, streamLength, getVisibleItems(streamLength)
            )
        }
    }

    /**
     * cards and positionList are read pairwise, so positionList needs at least as many entries as
     * cards. Example: a previous batch a, b and a new batch b, c tracks only c, then stores b, c,
     * so a card that leaves and comes back is tracked again. Cards passed while the feed is hidden
     * are not tracked but are still stored as seen.
     */
    fun markCardsDisplayed(cards: List<Card>, positionList: List<Int>) {
        for (i in 0 until cards.size) {
            if (!lastSeenCards.contains(cards[i].instance.id)) {
                onCardDisplayed(cards[i], positionList[i])
                // The SDK is told about the card only when an instance exists, and this happens
                // even while the feed is hidden.
                AACSdkHolder.instance.instanceOrNull()?.let {
                    instance -> instance.markCardDisplayed(cards[i].instance.id)
                }
            }
        }

        lastSeenCards = cards.map { card -> card.instance.id }
    }


    fun onActionView(card: Card?, position: Int, action: String?) {
        // A null card is reported with an empty id and status.
        aacAnalytics.trackActionView(id = card?.instance?.id ?: "", status = card?.instance?.status ?: "", isPortrait = true, isStaticTile = true, source = action, position = position, streamLength = streamLength, visibleItemsCount = getVisibleItems(streamLength))
    }

    /**
     * The length is stored first because onStreamDisplayed reads it for the event.
     */
    fun onAdapterUpdated(streamLength: Int = 0) {
        this.streamLength = streamLength
        onStreamDisplayed()
    }

    fun onCardVoteDown(
        card: Card,
        source: ActionSource,
        position: Int = 0,
        feedbackType: FeedbackType,
        feedbackSuggestion: String?
    ) {
        aacAnalytics.trackCardVoteDown(
            cardData = card,
            actionSource = source,
            isPortrait = true,
            position = position,
            streamLength = streamLength,
            visibleItemsCount = getVisibleItems(streamLength),
            feedbackType = feedbackType,
            feedbackSuggestion = feedbackSuggestion
        )
    }

    fun onCardVoteUp(card: Card, source: ActionSource, position: Int = 0) {
        aacAnalytics.trackCardVoteUp(
            cardData = card,
            actionSource = source,
            isPortrait = true,
            position = position,
            streamLength = streamLength,
            visibleItemsCount = getVisibleItems(streamLength)
        )
    }

    /**
     * Hiding the feed blocks card and stream display events but leaves lastSeenCards untouched.
     */
    fun onFeedHiddenChanged(hidden: Boolean) {
        cardFeedVisible = !hidden
    }

    fun onFilterDisabled() {
        this.visibleFilteredItems = null
    }

    /**
     * This also overwrites streamLength, so the total and filtered counts are updated together.
     */
    fun onFilterEnabled(streamLength: Int, visibleItems: Int) {
        this.streamLength = streamLength
        this.visibleFilteredItems = visibleItems
    }

    fun onInlineVideoCompleted(mediaAttributes: MediaAttributes, cardStatus: String, position: Int = 0) {
        aacAnalytics.trackInlineVideo(
            cardInstanceId = mediaAttributes.cardInstanceId,
            cardStatus = cardStatus,
            position = position,
            src = mediaAttributes.src,
            type = VideoEventType.VIDEO_COMPLETED,
            isPortrait = true
        )
    }

    fun onInlineVideoPlayed(mediaAttributes: MediaAttributes, cardStatus: String, position: Int = 0) {
        aacAnalytics.trackInlineVideo(
            cardInstanceId = mediaAttributes.cardInstanceId,
            cardStatus = cardStatus,
            position = position,
            src = mediaAttributes.src,
            type = VideoEventType.VIDEO_PLAYED,
            isPortrait = true
        )
    }

    fun onPayloadTriggered(card: Card?, position: Int, payload: Map<String, Any?>) {
        aacAnalytics.trackPayload(
            id = card?.instance?.id ?: "",
            status = card?.instance?.status ?: "",
            isPortrait = true,
            isStaticTile = false,
            source = null,
            payload = payload,
            position = position,
            streamLength = streamLength,
            visibleItemsCount = getVisibleItems(streamLength)
        )
    }

    fun onRequestFailedAnalyticsEvents(apiCallDetails: EventRequest) {
        aacAnalytics.trackRequestFailed(apiCallDetails)
    }

    fun onRuntimeVarsUpdated(cards: List<Card>) {
        // Only cards with runtime variables are reported. Each uses its index in this list as the
        // position and the list size as the stream length.
        cards.withIndex().forEach { indexedValue ->
            if (indexedValue.value.runtimeVariables.isNotEmpty()) {
                aacAnalytics.trackRuntimeVariables(
                    indexedValue.value,
                    true,
                    indexedValue.index,
                    cards.size,
                    getVisibleItems(cards.size)
                )
            }
        }
    }

    /**
     * If the feed is hidden, the flag stays set, so the next call made while the feed is visible
     * still sends the event.
     */
    fun onStreamDisplayed() {
        if (cardFeedVisible && canSendStreamDisplayed) {
            aacAnalytics.trackStreamDisplayed(true, streamLength, getVisibleItems(streamLength))
            canSendStreamDisplayed = false
        }
    }

    /**
     * Call this when the feed should count as newly shown, so every card and the stream are
     * tracked again.
     */
    fun resetSeenState() {
        lastSeenCards = emptyList()
        canSendStreamDisplayed = true
    }
}
