// Stand-in for the action-card SDK's hub: container registration, card updates (websocket or HTTP polling with ETag), token session, observers, card counts, user metrics, custom events, card actions and logout.
package global

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.analytics.SendResult
import app.data.repository.AnalyticsRepository
import app.events.ActionResult
import app.events.SocketEvent
import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.AnalyticsEventList
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.feed.data.db.StreamContainer
import com.torradex.actioncards.feed.data.memory.AACStreamContainerRepository
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponseFormat
import com.torradex.actioncards.sdk.AACCardAction
import com.torradex.actioncards.sdk.AACCardActionResult
import com.torradex.actioncards.sdk.AACCustomEvent
import com.torradex.actioncards.sdk.AACNetworkRequestHandler
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACSDKConfig
import com.torradex.actioncards.sdk.AACSDKSendCustomEventsResult
import com.torradex.actioncards.sdk.AACSDKSendUserSettingsResult
import com.torradex.actioncards.sdk.AACSDKUserMetricsResult
import com.torradex.actioncards.sdk.AACStreamContainer
import com.torradex.actioncards.sdk.AACUserMetrics
import com.torradex.actioncards.sdk.AACUserSettings
import com.torradex.actioncards.services.model.AACWebsocketServerCardUpdate
import config.ConfigKey
import fonts.EmbeddedFonts
import jwt.JwtUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import services.consumer.TwoWayRemoteEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AACSdkHolder internal constructor(
    private val api: ApiService,
    private val analyticsRepository: AnalyticsRepository,
    private val remoteEvent: TwoWayRemoteEvent,
    private val jwtUtil: JwtUtil,
    val tokenDelegate: AuthTokenDelegate?,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    internal val containers = AACStreamContainerRepository()
    private val feeds = ConcurrentHashMap<String, Feed>()
    private val observers = ConcurrentHashMap<String, Pair<String, (List<Card>) -> Unit>>()
    private val liveCounts = ConcurrentHashMap<String, MutableLiveData<Int>>()
    private val seenCards = mutableSetOf<String>()
    var apiProtocol: AACSDK.ApiProtocol = AACSDK.ApiProtocol.WEBSOCKETS
        private set
    private var clientVersion = ""
    private var embeddedFonts: EmbeddedFonts? = null
    internal var requestHandler: AACNetworkRequestHandler? = null
    private val sendResultListeners = mutableListOf<(SendResult) -> Unit>()

    /** The host app's observer of SDK events. */
    var observer: ((AACSDKObserverEvent) -> Unit)? = null
    fun observerEventHandler() = observer

    /** One stream container's live card list. */
    private inner class Feed(val container: AACStreamContainer) {
        var cards: List<Card> = emptyList()
        var etag = ""
        var job: Job? = null
        var socket = false
    }

    init {
        current = this
        scope.launch {
            remoteEvent.eventFlow.collect { event ->
                when (event) {
                    is SocketEvent.Update -> event.update.forEach(::applyUpdate)
                    // The socket is gone: containers it served fall back to HTTP polling.
                    is SocketEvent.Disconnected -> feeds.values.filter { it.socket }.forEach { startPolling(it) }
                    is SocketEvent.Connecting -> remoteEvent.refreshToken(token(true))
                    else -> {}
                }
            }
        }
    }

    fun updateApiProtocol(protocol: AACSDK.ApiProtocol) {
        apiProtocol = protocol
    }

    fun setApiHostUrl(url: String) {
        AACSDKConfig.apiHost = url
    }

    fun setClientVersion(version: String) {
        clientVersion = version
    }

    fun setRequestHandler(handler: AACNetworkRequestHandler?) {
        requestHandler = handler
    }

    /** A changed host, key, environment or token makes every running container load again. */
    fun notifyConfigChanged(key: ConfigKey) {
        feeds.values.forEach { it.etag = "" }
        if (key == ConfigKey.AUTH_TOKEN || key == ConfigKey.API_HOST) feeds.values.forEach { start(it) }
    }

    fun registerEmbeddedFonts(fonts: EmbeddedFonts) {
        embeddedFonts = fonts
    }

    fun getEmbeddedFonts(): EmbeddedFonts = embeddedFonts ?: EmbeddedFonts(emptyList())

    suspend fun token(forceRefresh: Boolean = false): String =
        (tokenDelegate?.getToken(forceRefresh) ?: "").also { if (it.isNotEmpty()) lastUserId = jwtUtil.extractUserId(it) }

    fun userManager(): AuthTokenDelegate = tokenDelegate!!

    suspend fun currentUserId(): String = jwtUtil.extractUserId(token())

    /** The user of the last token handed out, or "" before one was fetched. */
    fun getUserId(): String = lastUserId

    private var lastUserId = ""

    private val appId get() = AACSDKConfig.environmentId

    // Containers

    fun registerStreamContainer(container: AACStreamContainer): String = containers.insert(container)

    fun startUpdates(container: AACStreamContainer) {
        val feed = feeds.getOrPut(container.instanceId) { Feed(container) }
        start(feed)
    }

    fun stopUpdates(containerId: String, instanceId: String) {
        val feed = feeds.remove(instanceId) ?: return
        feed.job?.cancel()
        if (feed.socket) scope.launch { remoteEvent.unsubscribe(instanceId) }
    }

    private fun start(feed: Feed) {
        feed.job?.cancel()
        if (apiProtocol == AACSDK.ApiProtocol.WEBSOCKETS) {
            feed.socket = true
            feed.job = scope.launch {
                remoteEvent.subscribe(token(), feed.container.containerId, feed.container.instanceId, feed.container.cardFilters())
            }
        } else startPolling(feed)
    }

    private fun startPolling(feed: Feed) {
        feed.job?.cancel()
        feed.socket = false
        feed.job = scope.launch {
            while (isActive) {
                refresh(feed)
                delay(feed.container.cardListRefreshInterval.coerceAtLeast(1000))
            }
        }
    }

    /** Loads the feed over HTTP with the last ETag; a 304 leaves the cards as they are. */
    private suspend fun refresh(feed: Feed): ActionResult {
        val token = token()
        lastUserId = jwtUtil.extractUserId(token)
        val result = api.feed(lastUserId, token, appId, feed.container.containerId, appId, feed.etag, feed.container.cardFiltersForHttp())
        if (result is ActionResult.Payload<*>) {
            (result.value as? StreamContainer)?.let {
                feed.etag = it.eTag
                publish(feed, it.cardFeed.cardInstances)
            }
        } else if (result is ActionResult.Failure) {
            observer?.invoke(AACSDKObserverEvent.fromRequestFailedEvent(result.error))
        }
        return result
    }

    private fun applyUpdate(update: AACWebsocketServerCardUpdate) {
        when (update) {
            is AACWebsocketServerCardUpdate.ReplaceFeed -> feeds[update.data.subscriptionId]?.let { publish(it, update.data.cardInstances.instances) }
            is AACWebsocketServerCardUpdate.UpdateCard -> feeds[update.data.subscriptionId]?.let { feed ->
                val card = update.data.cardInstance
                val index = feed.cards.indexOfFirst { it.instance.id == card.instance.id }
                publish(feed, if (index < 0) feed.cards + card else feed.cards.toMutableList().also { it[index] = card })
            }
            is AACWebsocketServerCardUpdate.RemoveCard -> feeds[update.data.subscriptionId]?.let { feed ->
                publish(feed, feed.cards.filter { it.instance.id != update.data.cardInstanceId })
            }
            else -> {}
        }
    }

    private fun publish(feed: Feed, cards: List<Card>) {
        feed.cards = cards
        val containerId = feed.container.containerId
        liveCounts[containerId]?.postValue(cards.size)
        observers.values.filter { it.first == containerId }.forEach { it.second(cards) }
    }

    fun cards(instanceId: String): List<Card> = feeds[instanceId]?.cards ?: emptyList()

    // Observers and counts

    fun observeSdkEvents(onEvent: ((AACSDKObserverEvent) -> Unit)?) {
        observer = onEvent
    }

    fun observeStreamContainer(container: AACStreamContainer, onUpdate: (List<Card>) -> Unit): String {
        val token = UUID.randomUUID().toString()
        observers[token] = container.containerId to onUpdate
        startUpdates(container)
        return token
    }

    fun stopObserving(token: String) {
        val (containerId, _) = observers.remove(token) ?: return
        if (observers.values.none { it.first == containerId }) {
            feeds.values.filter { it.container.containerId == containerId }.forEach { stopUpdates(containerId, it.container.instanceId) }
        }
    }

    /** The count of a running container, else of a feed loaded now. */
    suspend fun getCardCount(containerId: String): Int {
        feeds.values.firstOrNull { it.container.containerId == containerId && it.etag.isNotEmpty() }?.let { return it.cards.size }
        val token = token()
        val result = api.feed(jwtUtil.extractUserId(token), token, appId, containerId, appId, "")
        return ((result as? ActionResult.Payload<*>)?.value as? StreamContainer)?.cardFeed?.cardInstances?.size ?: 0
    }

    fun getLiveCardCount(container: AACStreamContainer): LiveData<Int> = getLiveCardCountById(container.containerId)

    fun getLiveCardCountById(containerId: String): LiveData<Int> {
        val live = liveCounts.getOrPut(containerId) { MutableLiveData() }
        scope.launch { live.postValue(getCardCount(containerId)) }
        return live
    }

    fun markCardDisplayed(cardInstanceId: String) {
        synchronized(seenCards) { seenCards.add(cardInstanceId) }
    }

    fun seenCardInstanceIds(): List<String> = synchronized(seenCards) { seenCards.toList() }

    suspend fun getUserMetrics(): AACUserMetrics {
        val result = api.getUserMetrics(token(), appId, appId)
        return (result as? ActionResult.Payload<*>)?.value as? AACUserMetrics ?: AACUserMetrics(null)
    }

    fun fetchUserMetricsWithResult(onComplete: (AACSDKUserMetricsResult) -> Unit) {
        scope.launch {
            val result = api.getUserMetrics(token(), appId, appId)
            val metrics = (result as? ActionResult.Payload<*>)?.value as? AACUserMetrics
            onComplete(if (metrics != null) AACSDKUserMetricsResult.Success(metrics) else AACSDKUserMetricsResult.Error(null))
        }
    }

    // Actions

    fun updateUser(settings: AACUserSettings, onResult: ((AACSDKSendUserSettingsResult) -> Unit)?) {
        scope.launch {
            val token = token()
            val result = api.updateUser(jwtUtil.extractUserId(token), token, settings.toUpdateUserPayload())
            onResult?.invoke(if (result.success) AACSDKSendUserSettingsResult.Success() else AACSDKSendUserSettingsResult.Error(null))
        }
    }

    /** Stores the event for the next upload; the callback gets the result of that upload. */
    fun sendCustomEvent(customEvent: AACCustomEvent, onResult: ((AACSDKSendCustomEventsResult) -> Unit)?) {
        scope.launch {
            val token = token()
            analyticsRepository.save(
                AnalyticsEvent(
                    siteId = appId,
                    eventName = customEvent.eventName,
                    userId = jwtUtil.extractUserId(token),
                    properties = null,
                    propertyMap = customEvent.properties,
                    sdkContext = SdkContext(""),
                    eventType = "custom",
                )
            )
            onResult?.let { callback ->
                onSendResult { result ->
                    callback(if (result is SendResult.Retry || result is SendResult.Failure) AACSDKSendCustomEventsResult.Error(null) else AACSDKSendCustomEventsResult.Success())
                }
            }
        }
    }

    fun onCardAction(container: AACStreamContainer, action: AACCardAction, resultBlock: ((AACCardActionResult) -> Unit)?) {
        scope.launch {
            val token = token()
            val userId = jwtUtil.extractUserId(token)
            val result = when (action) {
                is AACCardAction.Submit -> api.sendCardResponse(userId, token, CardResponseFormat(action.cardId, action.values), container.containerId, appId)
                is AACCardAction.Dismiss -> api.dismissCard(userId, token, action.cardId, container.containerId, appId)
                is AACCardAction.Snooze -> api.snoozeCard(appId, token, action.cardId, container.containerId, action.interval.toString(), appId)
            }
            val outcome = when {
                result is ActionResult.Payload<*> && result.value == true -> AACCardActionResult.Success
                result is ActionResult.Cancelled -> AACCardActionResult.NetworkError
                else -> AACCardActionResult.DataError
            }
            if (outcome == AACCardActionResult.Success) feeds.values.filter { it.container.containerId == container.containerId && !it.socket }.forEach { refresh(it) }
            resultBlock?.invoke(outcome)
        }
    }

    // Session

    fun onAppForegrounded() {
        scope.launch { remoteEvent.reconnect(token()) }
    }

    fun onAppBackgrounded() {
        scope.launch { remoteEvent.pause() }
    }

    /** Stops every container, closes the socket and forgets the user's cards. */
    suspend fun clearSession() {
        feeds.keys.toList().forEach { feeds[it]?.let { feed -> stopUpdates(feed.container.containerId, it) } }
        remoteEvent.disconnect()
        synchronized(seenCards) { seenCards.clear() }
        liveCounts.values.forEach { it.postValue(0) }
        // The session's stored events go out before it ends.
        val analytics = analyticsRepository.sendAnalyticsEvents()
        val custom = analyticsRepository.sendCustomEvents()
        onSendResult(listOf(analytics, custom).firstOrNull { it is SendResult.Retry || it is SendResult.Failure } ?: analytics, keep = true)
    }

    /** Runs once, on the next send of events to the platform (or at once with a result nobody has taken yet). */
    fun onSendResult(listener: (SendResult) -> Unit) {
        val result = synchronized(sendResultListeners) {
            unclaimedResult.also { if (it == null) sendResultListeners.add(listener) else unclaimedResult = null }
        }
        result?.let(listener)
    }

    private var unclaimedResult: SendResult? = null

    /** Hands the result of an upload of stored events to the waiting listeners; with none waiting, the session's last upload is kept for the next one. */
    fun onSendResult(sendResult: SendResult, keep: Boolean = false) {
        val listeners = synchronized(sendResultListeners) {
            sendResultListeners.toList().also { sendResultListeners.clear(); if (it.isEmpty() && keep) unclaimedResult = sendResult }
        }
        listeners.forEach { it(sendResult) }
    }

    fun onLoggedOut() {
        observers.clear()
        containers.reset()
    }

    companion object {
        @Volatile
        internal var current: AACSdkHolder? = null

        /** The holder of the initialised SDK; sdk() throws NullPointerException before init. */
        val instance = Accessor

        @JvmStatic
        fun getInstance(): AACSdkHolder = Accessor.sdk()

        @JvmStatic
        fun getAppInstance(): AACSdkHolder = Accessor.sdk()
    }

    object Accessor {
        fun sdk(): AACSdkHolder = current ?: throw NullPointerException("AACSDK is not initialised")
        fun instanceOrNull(): AACSdkHolder? = current
        operator fun invoke(): AACSdkHolder? = current
    }
}
