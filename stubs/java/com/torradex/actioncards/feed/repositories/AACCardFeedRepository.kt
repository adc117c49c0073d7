// Stand-in for the action-card SDK's card feed repository: loads each stream container's feed over HTTP (with its ETag) or the websocket, keeps it in the stream_container table, resolves runtime variables and carries out card actions; every result goes out as a command.
package com.torradex.actioncards.feed.repositories

import api.ApiService
import app.analytics.CardFeedRepository
import app.events.ActionResult
import app.events.Command
import app.events.Destination
import app.events.SocketEvent
import app.events.Verdict
import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.feed.data.db.CardFeedDao
import com.torradex.actioncards.feed.data.db.StreamContainer
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeed
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedEvent
import com.torradex.actioncards.feed.feature.cardfeed.CardOperationResult
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACSDKConfig
import com.torradex.actioncards.sdk.AACStreamContainer
import com.torradex.actioncards.services.model.AACWebsocketServerCardUpdate
import global.AACSdkHolder
import jwt.JwtUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import services.consumer.TwoWayRemoteEvent
import java.util.concurrent.ConcurrentHashMap

class AACCardFeedRepository(
    private val api: ApiService,
    private val remoteEvent: TwoWayRemoteEvent,
    private val jwtUtil: JwtUtil,
    private val cardFeedDao: CardFeedDao,
) : CardFeedRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val state = MutableSharedFlow<Command>(extraBufferCapacity = 64)
    private val containers = ConcurrentHashMap<String, AACStreamContainer>()
    private val sdk get() = AACSdkHolder.getInstance()
    private val appId get() = AACSDKConfig.environmentId
    private val websockets get() = sdk.apiProtocol == AACSDK.ApiProtocol.WEBSOCKETS

    init {
        scope.launch {
            remoteEvent.eventFlow.collect { event ->
                when (event) {
                    is SocketEvent.Update -> event.update.forEach { applyUpdate(it) }
                    is SocketEvent.EventsProcessed -> state.emit(Command(ActionResult.EventBatch(event.data.eventIds), Verdict.Approved, Destination.Global))
                    else -> {}
                }
            }
        }
    }

    override fun cardFeedState(): SharedFlow<Command> = state

    override fun initialize(sdk: AACStreamContainer) {
        containers[sdk.instanceId] = sdk
        if (websockets) scope.launch { remoteEvent.subscribe(this@AACCardFeedRepository.sdk.token(), sdk.containerId, sdk.instanceId, sdk.cardFilters()) }
    }

    override fun isActive(): Boolean = containers.isNotEmpty()

    override fun reset() {
        containers.clear()
    }

    /** The container instance is gone: its updates stop. */
    override fun updateCredentials(containerId: String, instanceId: String) {
        if (containers.remove(instanceId) != null && websockets) scope.launch { remoteEvent.unsubscribe(instanceId) }
    }

    override fun setSessionId(sessionId: String) {}

    override fun setApiProtocol(protocol: AACSDK.ApiProtocol) = sdk.updateApiProtocol(protocol)

    override fun pause() {
        scope.launch { remoteEvent.pause() }
    }

    /** Resolves the stored feed's runtime variables again. */
    override suspend fun reloadFeed(sdk: AACStreamContainer) {
        stored(sdk)?.let { save(sdk, it) }
    }

    override suspend fun getFeed() {
        containers.values.forEach { loadFeed(it, Verdict.Rejected) }
    }

    override suspend fun deleteCard(sdk: AACStreamContainer, cardId: String): Boolean {
        val stored = stored(sdk) ?: return false
        val removed = stored.cardFeed.cardInstances.removeAll { it.instance.id == cardId }
        if (removed) cardFeedDao.insertStreamContainer(stored)
        return removed
    }

    override suspend fun getCard(sdk: AACStreamContainer, cardId: String): Card? =
        stored(sdk)?.cardFeed?.cardInstances?.firstOrNull { it.instance.id == cardId }

    /** Publishes the stored feed, if one was loaded before. */
    override suspend fun loadFeed(sdk: AACStreamContainer, verdict: Verdict) {
        stored(sdk)?.let { publish(sdk, it.cardFeed.cardInstances, verdict) }
    }

    /** False when the server's feed is unchanged (answered 304 to the stored ETag). */
    override suspend fun refreshCardFeed(sdk: AACStreamContainer, byUser: Boolean, verdict: Verdict, showSlowLoader: Boolean): Boolean {
        val token = this.sdk.token()
        val userId = jwtUtil.extractUserId(token)
        val stored = stored(sdk, userId)
        val result = api.feed(userId, token, appId, sdk.containerId, appId, if (byUser) "" else stored?.eTag ?: "", sdk.cardFiltersForHttp())
        val loaded = (result as? ActionResult.Payload<*>)?.value as? StreamContainer
        when {
            loaded != null -> save(sdk, StreamContainer(sdk.containerId, loaded.cardFeed, loaded.eTag, sdk.instanceId, userId), verdict)
            result is ActionResult.Redirect -> return false
            else -> state.emit(Command(result, verdict, Destination.ByInstance(sdk.instanceId)))
        }
        return true
    }

    override suspend fun processResponse(aacStreamContainer: AACStreamContainer, cardResponse: CardResponse): Command {
        val token = sdk.token()
        val result = api.sendCardResponse(jwtUtil.extractUserId(token), token, cardResponse.getResponseFormat(), aacStreamContainer.containerId, appId)
        val sent = result is ActionResult.Payload<*> && result.value == true
        if (sent) deleteCard(aacStreamContainer, cardResponse.cardId)
        return Command(if (sent || result !is ActionResult.Payload<*>) result else ActionResult.Failure(), Verdict.Approved, Destination.ByInstance(aacStreamContainer.instanceId))
    }

    override suspend fun dismissCard(sdk: AACStreamContainer, card: Card, actionSource: ActionSource): CardFeedEvent.DismissCard {
        val token = this.sdk.token()
        val result = api.dismissCard(jwtUtil.extractUserId(token), token, card.instance.id, sdk.containerId, appId)
        return CardFeedEvent.DismissCard(outcome(sdk, card, actionSource, result, null))
    }

    override suspend fun snoozeCard(sdk: AACStreamContainer, card: Card, actionSource: ActionSource, snoozePeriod: Long): CardFeedEvent.SnoozeCard {
        val result = api.snoozeCard(appId, this.sdk.token(), card.instance.id, sdk.containerId, snoozePeriod.toString(), appId)
        return CardFeedEvent.SnoozeCard(outcome(sdk, card, actionSource, result, LocalDateTime.now().plusSeconds(snoozePeriod)))
    }

    /** The second value tells the view model to deliver the event at once. */
    override suspend fun sendCardResponseComplete(
        sdk: AACStreamContainer,
        card: Card,
        cardResponse: CardResponse,
        originatingActionId: String?,
        promotionMetadata: Map<String, String>?,
    ): Pair<CardFeedEvent.SendCardResponse, Boolean> {
        val token = this.sdk.token()
        val result = api.sendCardResponse(jwtUtil.extractUserId(token), token, cardResponse.getResponseFormat(), sdk.containerId, appId)
        val outcome = outcome(sdk, card, ActionSource.cardButton, result, null)
        return CardFeedEvent.SendCardResponse(card, outcome, cardResponse, originatingActionId, promotionMetadata) to true
    }

    /** A card the platform took the action on leaves the stored feed. */
    private suspend fun outcome(sdk: AACStreamContainer, card: Card, source: ActionSource, result: ActionResult, snoozeUntil: LocalDateTime?): CardOperationResult =
        when {
            result is ActionResult.Payload<*> && result.value == true -> {
                deleteCard(sdk, card.instance.id)
                CardOperationResult.Success(card, source, snoozeUntil)
            }
            result is ActionResult.Cancelled -> CardOperationResult.NetworkError(card, source, snoozeUntil)
            else -> CardOperationResult.DataError(card, source, snoozeUntil)
        }

    private suspend fun applyUpdate(update: AACWebsocketServerCardUpdate) {
        val (instanceId, change) = when (update) {
            is AACWebsocketServerCardUpdate.ReplaceFeed -> update.data.subscriptionId to { _: MutableList<Card> -> update.data.cardInstances.instances.toMutableList() }
            is AACWebsocketServerCardUpdate.UpdateCard -> update.data.subscriptionId to { cards: MutableList<Card> ->
                val index = cards.indexOfFirst { it.instance.id == update.data.cardInstance.instance.id }
                cards.also { if (index < 0) it.add(update.data.cardInstance) else it[index] = update.data.cardInstance }
            }
            is AACWebsocketServerCardUpdate.RemoveCard -> update.data.subscriptionId to { cards: MutableList<Card> -> cards.also { list -> list.removeAll { it.instance.id == update.data.cardInstanceId } } }
            else -> return
        }
        val container = containers[instanceId] ?: return
        val stored = stored(container) ?: StreamContainer(container.containerId, CardFeed(), "", container.instanceId, sdk.getUserId())
        save(container, StreamContainer(container.containerId, CardFeed(change(stored.cardFeed.cardInstances.toMutableList())), stored.eTag, container.instanceId, stored.userId))
    }

    /** Resolves the feed's runtime variables through the host app's handler, keeps it and publishes it. */
    private suspend fun save(sdk: AACStreamContainer, streamContainer: StreamContainer, verdict: Verdict = Verdict.Approved) {
        sdk.cardDidRequestRunTimeVariablesHandler?.let { streamContainer.resolveRuntimeVariables(it, sdk.runtimeVariableResolutionTimeout) }
        cardFeedDao.insertStreamContainer(streamContainer)
        publish(sdk, streamContainer.cardFeed.cardInstances, verdict)
    }

    private suspend fun publish(sdk: AACStreamContainer, cards: List<Card>, verdict: Verdict) {
        state.emit(Command(ActionResult.Payload(cards.toList(), message = sdk.containerId), verdict, Destination.ByInstance(sdk.instanceId)))
    }

    private suspend fun stored(sdk: AACStreamContainer, userId: String? = null): StreamContainer? =
        cardFeedDao.getStreamContainerBlocking(sdk.containerId, sdk.instanceId, userId ?: jwtUtil.extractUserId(this.sdk.token()))
}
