/*
 * Backs a card subview screen. On construction it loads the card from CardFeedRepository on the
 * dispatcher and posts it to LiveData, and the subview title and the observer's card context later
 * read that stored value. Analytics calls take card id, status, layout, position and stream length
 * from CardFeedContext, using empty or zero fallbacks. sendResponse hands a CardResponse to the
 * repository off the main thread and turns the action result into a SendResponse event, telling
 * the container about failures and the SDK observer about successful submissions.
 */
package com.torradex.actioncards.feed.feature.subview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.services.AACEventName
import com.torradex.actioncards.feed.data.model.AACCardEvent
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer
import app.events.ActionResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.CardFeedRepository
import global.AACSdkHolder
import contracts.AACAnalyticsTracker
import video.VideoEventType

internal class CardSubviewViewModel(
    val cardFeedContext: CardFeedContext,
    val aacStreamContainer: AACStreamContainer,
    private val cardFeedRepository: CardFeedRepository,
    val themeManager: ThemeManager,
    private val aacAnalytics: AACAnalyticsTracker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

) : BaseViewModel<CardSubviewEvent>() {

    /**
     * Filled once by the init block and empty until that load finishes; card and retrieveCard
     * expose this same object.
     */
    private val _liveCard = MutableLiveData<Card>()
    val card: LiveData<Card> = _liveCard

    init {
        // This runs on the dispatcher, Dispatchers.IO by default, so the card is posted rather
        // than set directly.
        viewModelScope.launch(context = dispatcher) {
            _liveCard.postValue(cardFeedRepository.getCard(aacStreamContainer, cardId))
        }
    }

    fun retrieveCard(): LiveData<Card> {
        return _liveCard
    }

    /**
     * Wraps the shared ThemeManager in a new LiveData that already holds it, so observers receive
     * it at once, but later theme changes are not pushed through it.
     */
    fun retrieveThemeFromCache(isDark: Boolean): LiveData<ThemeManager> {
        themeManager.updateInterfaceStyle(aacStreamContainer, isDark)
        return MutableLiveData(themeManager)
    }

    fun getTheme(isDark: Boolean): ThemeManager {
        themeManager.updateInterfaceStyle(aacStreamContainer, isDark)
        return themeManager
    }

    /**
     * sendResponse calls this on both cancellation and failure.
     */
    fun onSubmitFailed() {
        aacStreamContainer.dispatchCardEvent(AACCardEvent.SubmitFailed)
    }

    fun onVideoAnalyticsEvent(type: VideoEventType, attributes: MediaAttributes) {
        aacAnalytics.trackVideoEvent(cardId, cardStatus, cardPositionInStream, attributes.src, type, false)
    }

    fun onViewCreated() {
        aacAnalytics.trackSubviewViewed(
            layoutId, cardId, cardStatus, subviewTitle, 1, cardPositionInStream,
            streamLength, streamLengthVisible
        )
    }

    fun onCardSubviewExited() {
        aacAnalytics.trackSubviewExited(
            layoutId, cardId, cardStatus, subviewTitle, 1,
            cardPositionInStream, streamLength, streamLengthVisible
        )
    }

    /**
     * Tracks a named action with no payload; onPayloadTriggered sends the same event with a
     * payload and no name, and the fourth flag differs between the two.
     */
    fun onActionView(actionName: String?){
        aacAnalytics.trackAction(
            cardId, cardStatus, false, true, actionName,
            null, cardPositionInStream, streamLength, streamLengthVisible
        )
    }

    fun onPayloadTriggered(payload: Map<String, Any>) {
        aacAnalytics.trackAction(
            cardId, cardStatus, false, false, null, payload,
            cardPositionInStream, streamLength, streamLengthVisible
        )
    }

    /**
     * Helper function to get cardId
     */
    private val cardId: String
        get() = cardFeedContext.cardId ?: ""

    /**
     * Helper function to get cardPositionInStream
     */
    private val cardPositionInStream: Int
        get() = cardFeedContext.cardPositionInStream ?: 0

    /**
     * Helper function to get cardStatus
     */
    private val cardStatus: String
        get() = cardFeedContext.cardStatus ?: ""

    /**
     * Helper function to get layoutId
     */
    private val layoutId: String
        get() = cardFeedContext.layoutId ?: ""

    /**
     * Helper function to get streamLength
     */
    private val streamLength: Int
        get() = cardFeedContext.streamLength ?: 0

    /**
     * Helper function to get streamLengthVisible
     */
    private val streamLengthVisible: Int
        get() = if (isMultiCardFeed) streamLength else 1

    /**
     * Helper function to get isMultiCardFeed
     */
    private val isMultiCardFeed: Boolean
        get() = aacStreamContainer.isMultiCardFeed

    /**
     * Cancelled maps to NetworkError, Failure maps to DataError plus error tracking when an error
     * is present, Payload maps to Success after the SDK observer is notified, and any other result
     * posts nothing.
     */
    fun sendResponse(response: CardResponse, event: Event) {

        viewModelScope.launch(context = dispatcher) {
            val command = cardFeedRepository.processResponse(aacStreamContainer, response)

            when (val result = command.result) {
                is ActionResult.Cancelled -> {
                    onSubmitFailed()
                    postEvent(CardSubviewEvent.SendResponse(SubViewCardOperationResult.NetworkError, event))
                }
                is ActionResult.Payload<*> -> {
                    // Instance id and status come from the card loaded at construction; if that
                    // load has not finished, the id is an empty string and the status is null.
                    val sdkObserverEvent = AACSDKObserverEvent(
                        eventName = AACEventName.Submitted,
                        eventType = "",
                        properties = Properties(responseValues = response.responseValues),
                        cardContext = CardContext(
                            cardInstanceId = card.value?.instance?.id ?: "",
                            cardInstanceStatus = card.value?.instance?.status
                        ),
                        sdkContext = SdkContext(aacStreamContainer.containerId)
                    )
                    // The observer is optional, so when none is registered only the Success event
                    // is posted.
                    AACSdkHolder.instance.sdk().observer?.invoke(sdkObserverEvent)
                        postEvent(CardSubviewEvent.SendResponse(SubViewCardOperationResult.Success, event))
                }
                is ActionResult.Failure -> {
                    onSubmitFailed()
                    postEvent(CardSubviewEvent.SendResponse(SubViewCardOperationResult.DataError, event))
                        result.error?.let {
                            aacAnalytics.trackError(it)
                        }
                }
                else -> Unit
            }
        }
    }

    /**
     * Looks up the subview stored under layoutId in the loaded card; a missing card, subview map,
     * entry or title gives an empty string, and any exception is logged and also gives an empty
     * string.
     */
    private val subviewTitle: String
        get() {
            var subviewTitle = ""
            try {
                subviewTitle = _liveCard.value?.subviews?.get(layoutId)?.title ?: ""
            } catch (e: Exception) {
                Logger.error(e)
            }
            return subviewTitle
        }

}
