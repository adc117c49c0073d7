/*
 * Keeps one websocket client, made by a factory, that authenticates with a token, sends subscribe,
 * unsubscribe and analytics messages, and republishes what the server sends as SocketEvent values
 * on eventFlow. Public methods switch to limitedDispatcher and change status and the three
 * subscription lists. startCollecting feeds the client's state flow through TwoWayValueCollector
 * into the on* and handle* methods, which emit events through emitEvent. Items move from pending
 * to subscribed when sent, from subscribed to paused on pause, and back to pending on reconnect.
 * subscribe or reconnect must run first, because only they start collecting; Auth goes out on
 * open, and subscriptions follow the first AuthSuccess.
 */
package services.consumer

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import events.CardActionState
import app.events.SocketEvent
import com.torradex.actioncards.feed.feature.filter.AACCardListFilter
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.sdk.AACSDKInvalidApiHostException
import com.torradex.actioncards.services.model.AACWebSocketClientAnalyticsBody
import com.torradex.actioncards.services.model.AACWebsocketClientMessage
import com.torradex.actioncards.services.model.AACWebsocketClientSubscription
import com.torradex.actioncards.services.model.AACWebsocketClientSubscriptionBody
import com.torradex.actioncards.services.model.AACWebsocketClientUnsubscribeBody
import com.torradex.actioncards.services.model.AACWebsocketServerMessage
import com.torradex.actioncards.services.model.SubscriptionItem
import twoway.TwoWay
import twoway.TwoWayEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okio.ByteString

/**
 * State changes run on limitedDispatcher, and outgoing SocketEvents are usually emitted on
 * normalDispatcher so handlers do not wait for slow consumers.
 */
class TwoWayRemoteEvent(
    private val twoWayFactoryProvider: TwoWayFactoryProvider,
    private val normalDispatcher: CoroutineDispatcher,
    private val limitedDispatcher: CoroutineDispatcher,
) {
    /**
     * Stays null until initializeIfNeeded succeeds; disconnect and a retried 1011 close set it
     * back to null, while pause keeps it so reconnect can collect the same instance.
     */
    private var webSocketClient: TwoWay? = null

    /**
     * Number of 1011 closes since the last reset; onClosing gives up at 3.
     */
    private var closeRetryCount: Int = 0

    /**
     * Wall-clock milliseconds of the last Auth sent by refreshToken; 0 means none yet, so the next
     * refresh is never throttled.
     */
    private var lastTokenRefreshTime: Long = 0

    /**
     * Counts expired-token errors and TokenExpiry messages; reset by AuthSuccess, onOpen,
     * disconnect and the third 1011 close.
     */
    private var authRetryCount: Int = 0

    /**
     * The single coroutine collecting the client's state; startCollecting cancels the old one so
     * two collectors never route the same events.
     */
    private var collectJob: Job? = null

    /**
     * Sent in the Auth message from onOpen and refreshToken; cleared by disconnect.
     */
    var token: String = ""

    var status: ConnectionState = ConnectionState.DISCONNECTED

    fun refreshToken(token: String) {
        CoroutineScope(limitedDispatcher).launch {
            Logger.debug(
                "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f\ufe0f TwoWay AACSDKRemoteEvent refresh token"
            )
            this@TwoWayRemoteEvent.token = token
            // With any other status, only the stored token changes; onOpen sends it with the next
            // Auth.
            if (webSocketClient != null && (status == ConnectionState.AUTHENTICATED || status == ConnectionState.REAUTHENTICATING)) {
                // Re-authenticate unless an authenticated refresh happened less than 30 seconds ago
                if (lastTokenRefreshTime == 0L || (System.currentTimeMillis() - lastTokenRefreshTime) >= 30000L || status != ConnectionState.AUTHENTICATED) {
                    // Marks the refresh so that the next AuthSuccess only emits Idle and flushes
                    // analytics instead of resending subscriptions.
                    status = ConnectionState.REAUTHENTICATING
                    val auth = AACWebsocketClientMessage.Auth(token)
                    webSocketClient?.send(auth.toJsonString() ?: "")
                    lastTokenRefreshTime = System.currentTimeMillis()
                } else {
                    Logger.debug(
                        "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f\ufe0f TwoWay don't need to refresh token"
                    )
                }
            }
        }
    }

    /**
     * Called from onOpen and after a re-authentication succeeds. The list is cleared even if
     * webSocketClient is null, so those messages are then dropped without being sent.
     */
    private fun flushAnalyticsQueue() {
        if (queuedAnalyticsMessages.isNotEmpty()) {
            Logger.debug(
                "TwoWay analytics queue emptying"
            )
            queuedAnalyticsMessages.forEach { message ->
                webSocketClient?.send(message)
            }
            queuedAnalyticsMessages.clear()
        }
    }

    fun sendAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        CoroutineScope(limitedDispatcher).launch {
            Logger.debug(
                "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f\ufe0f TwoWay sending analytics over websocket"
            )
            val message = AACWebsocketClientMessage.WebsocketAnalyticEvent(
                data = AACWebSocketClientAnalyticsBody(
                    events = listOf(analyticsEvent.toAnalyticEventForApi())
                )
            )
            // Before authentication the message is only queued; if serialization returns null, an
            // empty string is queued.
            if (status != ConnectionState.AUTHENTICATED) {
                queuedAnalyticsMessages.add(message.toJsonString() ?: "")
            } else {
                val jsonMessage = message.toJsonString()
                if (jsonMessage != null) {
                    if (webSocketClient == null) {
                        queuedAnalyticsMessages.add(jsonMessage)
                    } else {
                        // trySend returning false keeps the message for the next flush.
                        if (!webSocketClient!!.trySend(jsonMessage)) {
                            queuedAnalyticsMessages.add(jsonMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike onError, this leaves subscribedItems as they are and tells consumers unsubscribe =
     * false.
     */
    private fun onDisconnected() {
        status = ConnectionState.DISCONNECTED
        Logger.debug(
            "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onDisconnected"
        )
        emitEvent(SocketEvent.Disconnected(unsubscribe = false))
    }

    private fun onInitialized() {
        Logger.debug(
            "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onInitialized"
        )
    }

    private fun onError() {
        // pause sets PAUSED before closing the client, so a failure caused by that close leaves
        // the paused state and emits nothing.
        if (status == ConnectionState.PAUSED) {
            return
        }

        status = ConnectionState.DISCONNECTED
        subscribedItems.clear()
        Logger.debug(
            "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onError"
        )
        emitEvent(SocketEvent.Disconnected())
    }

    private fun onOpen() {
        CoroutineScope(limitedDispatcher).launch {
            // Queued analytics go out before the Auth message below.
            flushAnalyticsQueue()
            // When already AUTHENTICATED, pending subscriptions are sent at once; otherwise they
            // wait for AuthSuccess in handleTextMessage.
            if (status == ConnectionState.AUTHENTICATED) {
                sendSubscriptions()
            } else {
                val message = AACWebsocketClientMessage.Auth(token)
                webSocketClient?.send(message.toJsonString() ?: "")
                resetRetryCounters()
            }
        }
    }

    private fun resetRetryCounters() {
        closeRetryCount = 0
        authRetryCount = 0
    }

    /**
     * Creates the client if needed, records the subscription in pendingSubscriptions, and then
     * either sends it or restarts collection, depending on status.
     */
    suspend fun subscribe(
        token: String,
        streamContainerId: String,
        subscriptionId: String,
        filters: List<AACCardListFilter>?,
    ) {
        withContext(limitedDispatcher) {
            // A failed factory call has already emitted Disconnected(unsubscribe = true), so
            // nothing is stored.
            if (!initializeIfNeeded()) {
                Logger.warn("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f Couldn't initialize twoWay when subscribing")
                return@withContext
            }
            this@TwoWayRemoteEvent.token = token
            // Duplicates are detected by SubscriptionItem equality, so subscribing twice with the
            // same container, id and filters queues it once.
            if (!pendingSubscriptions.contains(SubscriptionItem(streamContainerId, subscriptionId, filters))) {
                pendingSubscriptions.add(SubscriptionItem(streamContainerId, subscriptionId, filters))
            }

            Logger.debug(
                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u26a1\ufe0f\ufe0f\ufe0f TwoWay.subscribe Current STATUS: $status"
            )
            when (status) {
                ConnectionState.DISCONNECTED -> {
                    Logger.debug(
                        "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.subscribe collect [FROM DISCONNECTED]"
                    )
                    // DISCONNECTED, INIT and PAUSED all restart collection; the queued item is
                    // then sent after the next open and authentication.
                    status = ConnectionState.INIT
                    startCollecting()
                }

                ConnectionState.INIT -> {
                    Logger.debug(
                        "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.subscribe collect [FROM INIT]"
                    )
                    status = ConnectionState.INIT
                    startCollecting()
                }

                ConnectionState.PAUSED -> {
                    Logger.debug(
                        "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.subscribe collect [FROM PAUSED]"
                    )
                    status = ConnectionState.INIT
                    startCollecting()
                }

                // With the socket already authenticated, the new item is sent right away together
                // with any others still pending.
                ConnectionState.AUTHENTICATED -> sendSubscriptions()
                else -> {
                    // Covers REAUTHENTICATING; the item stays pending until sendSubscriptions runs
                    // again.
                    Logger.debug(
                        "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.subscribe status is STATUS: $status, so not calling collect() or subscribeCardUpdates()"
                    )
                }
            }
        }
    }

    /**
     * Restores everything saved by pause and starts collecting again. It does not create a client,
     * so with webSocketClient null the collect job finishes without events.
     */
    suspend fun reconnect(token: String) {
        withContext(limitedDispatcher) {
            this@TwoWayRemoteEvent.token = token
            Logger.debug(
                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.reconnect called. Items ${pausedSubscriptions.size} Elems: $pausedSubscriptions twoWaystatus: ${webSocketClient.toString()}",
                message = "Reconnect Websocket",
            )
            pendingSubscriptions.addAll(pausedSubscriptions)
            pausedSubscriptions.clear()
            status = ConnectionState.INIT
            startCollecting()
        }
    }

    /**
     * All pending items go out in one Subscribe message and then count as subscribed, even if
     * webSocketClient is null. Non-null filters are wrapped in CardActionState.
     */
    private fun sendSubscriptions() {
        val subscriptions = pendingSubscriptions.map { item ->
            AACWebsocketClientSubscription(
                streamContainerId = item.streamContainerId,
                subscriptionId = item.subscriptionId,
                filters = item.filters?.let { filters -> CardActionState(filters) },
            )
        }
        val message = AACWebsocketClientMessage.Subscribe(
            AACWebsocketClientSubscriptionBody(
                subscriptions = subscriptions
            )
        )
        webSocketClient?.send(message.toJsonString() ?: "")
        subscribedItems.addAll(pendingSubscriptions)
        pendingSubscriptions.clear()
    }

    /**
     * Collection is what drives every handler in this class; the job runs on limitedDispatcher, so
     * handlers share it with the public methods.
     */
    private suspend fun startCollecting() {
        collectJob?.cancel()
        collectJob = CoroutineScope(limitedDispatcher).launch {
            webSocketClient?.state?.collect(TwoWayValueCollector())
        }
    }

    /**
     * Sends one Unsubscribe for every subscribed id and moves those items to pausedSubscriptions,
     * so reconnect can bring them back. Pending items are discarded.
     */
    suspend fun pause() {
        withContext(limitedDispatcher) {
            Logger.debug(
                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.pause saving subscribed instances to re-connect after foregrounding"
            )
            val message = AACWebsocketClientMessage.Unsubscribe(
                AACWebsocketClientUnsubscribeBody(
                    subscriptionIds = subscribedItems.map { it.subscriptionId }
                )
            )
            webSocketClient?.send(message.toJsonString() ?: "")
            pausedSubscriptions.addAll(subscribedItems)
            subscribedItems.clear()
            pendingSubscriptions.clear()
            status = ConnectionState.PAUSED
            webSocketClient?.close()
        }
    }

    /**
     * Returns true when a client already exists or the factory creates one. On an exception it
     * logs it wrapped in AACSDKInvalidApiHostException and emits Disconnected(unsubscribe = true)
     * directly, suspending until current collectors receive it.
     */
    private suspend fun initializeIfNeeded() : Boolean {
        if (webSocketClient == null) {
            return try {
                webSocketClient = twoWayFactoryProvider.getFactory().create()
                true
            } catch (e: Exception) {
                Logger.error(AACSDKInvalidApiHostException(e))
                eventChannel.emit(SocketEvent.Disconnected(unsubscribe = true))
                webSocketClient = null
                false
            }
        }
        return true
    }

    /**
     * Full teardown. The Unsubscribe is sent before close so it can still use the socket. Clearing
     * token and lastTokenRefreshTime makes a later session start without throttling.
     */
    suspend fun disconnect() {
        withContext(limitedDispatcher) {
            Logger.debug(
                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.unsubscribe called. Items ${subscribedItems.size} Elems: $subscribedItems",
                message = "Unsubscription sent by WebSockets",
            )
            val message = AACWebsocketClientMessage.Unsubscribe(
                AACWebsocketClientUnsubscribeBody(
                    subscriptionIds = subscribedItems.map { it.subscriptionId }
                )
            )
            webSocketClient?.send(message.toJsonString() ?: "")

            status = ConnectionState.DISCONNECTED
            subscribedItems.clear()
            pendingSubscriptions.clear()
            resetRetryCounters()

            // Cancelling the collector first stops this client's later events from reaching the
            // handlers through this job.
            collectJob?.cancel()
            collectJob = null
            webSocketClient?.close()
            webSocketClient = null
            token = ""
            lastTokenRefreshTime = 0
            // Emitted directly rather than through emitEvent, so disconnect suspends until current
            // collectors receive it.
            eventChannel.emit(SocketEvent.Disconnected(unsubscribe = false))
        }
    }

    /**
     * Only sends the server message and emits Unsubscribed; subscribedItems is not changed, so the
     * id is still included in a later pause or disconnect Unsubscribe.
     */
    suspend fun unsubscribe(instanceId: String) {
        withContext(limitedDispatcher) {
            Logger.debug(
                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.unsubscribe called. Instance id: $instanceId",
                message = "Unsubscription sent by WebSockets",
            )
            val message = AACWebsocketClientMessage.Unsubscribe(
                AACWebsocketClientUnsubscribeBody(
                    subscriptionIds = listOf(instanceId)
                )
            )
            webSocketClient?.send(message.toJsonString() ?: "")
            eventChannel.emit(SocketEvent.Unsubscribed(instanceId))
        }
    }

    private fun onClosing(code: Int) {
        // Every close code ends here as DISCONNECTED; only 1011 and 1103 lead to further action.
        status = ConnectionState.DISCONNECTED
        Logger.debug(
            "\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onClosing $code",
            message = "Closing connection event by WebSockets",
        )

        when (code) {
            // Each 1011 close increments closeRetryCount. When it reaches 3, the consumer gets
            // Disconnected and the counters restart. Otherwise the client reference is dropped and
            // a new client is created and collected, so onOpen runs again on the new socket.
            1011 -> {
                closeRetryCount++
                if (closeRetryCount == 3) {
                    emitEvent(SocketEvent.Disconnected())
                    resetRetryCounters()
                } else {
                    // Dropping the reference makes initializeIfNeeded build a new client.
                    // Subscribed items go back to pending so the new socket's AuthSuccess
                    // subscribes them again.
                    webSocketClient = null
                    CoroutineScope(limitedDispatcher).launch {
                        pendingSubscriptions.addAll(subscribedItems)
                        subscribedItems.clear()
                        if (initializeIfNeeded()) {
                            status = ConnectionState.INIT
                            startCollecting()
                        }
                    }
                }
            }
            1103 -> {
                emitEvent(SocketEvent.Disconnected())
            }
        }
    }

    /**
     * Returns without emitting when the body or its updates are null.
     */
    private fun handleUpdateCards(message: AACWebsocketServerMessage.UpdateCards) {
        val updates = message.cardUpdateBody?.updates ?: return
        emitEvent(SocketEvent.Update(updates))
    }

    private fun handleEventsProcessed(message: AACWebsocketServerMessage.EventsProcessed) {
        Logger.debug("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay event-processed")
        emitEvent(SocketEvent.EventsProcessed(message.data))
    }

    /**
     * Parses one server text frame, updates status and retry counters, and emits the matching
     * SocketEvent. Subscriptions are sent only after a first authentication, not after a
     * re-authentication.
     */
    private fun handleTextMessage(text: String) {
        val messageType = AACWebsocketServerMessage.parse(text)
        var shouldSubscribe = false

        when (messageType) {
            is AACWebsocketServerMessage.AuthSuccess -> {
                // A refresh already has its subscriptions on the server, so only Idle is emitted
                // and queued analytics are flushed.
                if (status == ConnectionState.REAUTHENTICATING) {
                    status = ConnectionState.AUTHENTICATED
                    emitEvent(SocketEvent.Idle)
                    flushAnalyticsQueue()
                } else {
                    status = ConnectionState.AUTHENTICATED
                    shouldSubscribe = true
                }
                authRetryCount = 0
            }

            is AACWebsocketServerMessage.Error -> {
                if (messageType.errorBody?.errorType == "expired-token") {
                    // Example: while AUTHENTICATED, the first two expired-token errors raise
                    // authRetryCount from 0 to 2; the third emits Connecting. While
                    // REAUTHENTICATING the count always rises.
                    if (status == ConnectionState.REAUTHENTICATING || authRetryCount < 2) {
                        authRetryCount++
                    } else {
                        emitEvent(SocketEvent.Connecting)
                    }
                } else {
                    emitEvent(SocketEvent.Disconnected())
                }
            }

            is AACWebsocketServerMessage.UpdateCards -> handleUpdateCards(messageType)
            is AACWebsocketServerMessage.EventsProcessed -> handleEventsProcessed(messageType)
            is AACWebsocketServerMessage.TokenExpiry -> {
                // The early return skips the status log below.
                if (status == ConnectionState.REAUTHENTICATING && authRetryCount < 2) {
                    authRetryCount++
                    return
                } else {
                    emitEvent(SocketEvent.Connecting)
                }
            }

            is AACWebsocketServerMessage.Unsupported, null -> {}
        }

        if (shouldSubscribe) {
            sendSubscriptions()
            authRetryCount = 0
        }

        Logger.debug(
            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent - Status: $status",
            message = "String Message received by WebSockets",
            detail = text.toString(),
        )
    }

    /**
     * Binary frames are only logged; nothing is emitted.
     */
    private fun handleByteMessage(bytes: ByteString) {
        Logger.debug(
            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent",
            message = "Byte Message received by WebSockets",
            detail = bytes.toString(),
        )
    }

    // Internal event flow
    private val eventChannel: MutableSharedFlow<SocketEvent> = MutableSharedFlow()
    /**
     * Consumers read events here. A default MutableSharedFlow has no replay, so events emitted
     * while nobody collects are lost.
     */
    val eventFlow: SharedFlow<SocketEvent> = eventChannel

    // Routes each socket event to its handler
    private inner class TwoWayValueCollector : FlowCollector<TwoWayEvent> {
        /**
         * Called in the collecting coroutine, so each handler finishes before the next socket
         * event is routed.
         */
        override suspend fun emit(value: TwoWayEvent) {
            Logger.debug(
                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay New Value $value"
            )
            when (value) {
                is TwoWayEvent.ConnectingEvent -> this@TwoWayRemoteEvent.onInitialized()
                is TwoWayEvent.OpenEvent -> this@TwoWayRemoteEvent.onOpen()
                is TwoWayEvent.Closing -> this@TwoWayRemoteEvent.onClosing(value.code)
                is TwoWayEvent.ClosedEvent -> this@TwoWayRemoteEvent.onDisconnected()
                is TwoWayEvent.FailureEvent -> this@TwoWayRemoteEvent.onError()
                is TwoWayEvent.StringMessage -> this@TwoWayRemoteEvent.handleTextMessage(value.message)
                is TwoWayEvent.ByteMessage -> this@TwoWayRemoteEvent.handleByteMessage(value.message)
            }
        }
    }

    /**
     * Each event gets its own coroutine on normalDispatcher, so the caller does not suspend.
     * Events launched one after another are not guaranteed to arrive in that order.
     */
    private fun emitEvent(event: SocketEvent) {
        CoroutineScope(normalDispatcher).launch {
            eventChannel.emit(event)
        }
    }

    /**
     * Serialized analytics messages waiting for an authenticated socket; flushAnalyticsQueue
     * empties it.
     */
    val queuedAnalyticsMessages = mutableListOf<String>()

    /**
     * Companion fields are shared by every instance of this class, so all instances see the same
     * subscription lists.
     */
    companion object {
        private var subscribedItems: MutableList<SubscriptionItem> = mutableListOf()
        private var pendingSubscriptions: MutableList<SubscriptionItem> = mutableListOf()
        private var pausedSubscriptions: MutableList<SubscriptionItem> = mutableListOf()
    }
}
