/*
 * Exercises the SDK's public calls against a MockWebServer that plays the action-card API from a
 * mutable card list. The dispatcher records every request and upgrades the socket path. It rejects
 * any other request lacking the exact bearer JWT, serves the feed with an ETag, removes cards on
 * dismiss, snooze or respond, and returns fixed metrics. The socket listener answers auth and
 * subscribe so websocket streams receive an initial feed. Tests read recorded requests, socket
 * messages and observer updates through awaitUpdate. Login precedes each test, and a logout that
 * must succeed follows it.
 */
package com.torradex.actioncards

import analytics.AacAnalyticsTracker
import android.util.Base64
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.feed.data.db.AACDatabase
import com.torradex.actioncards.feed.data.db.ThemeEntity
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.feature.filter.AACCardFilterValue
import com.torradex.actioncards.feed.feature.filter.AACCardListFilter
import com.torradex.actioncards.feed.lib.VariableResolver
import com.torradex.actioncards.sdk.AACCardAction
import com.torradex.actioncards.sdk.AACCardActionResult
import com.torradex.actioncards.sdk.AACCustomEvent
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACSDKLogoutResult
import com.torradex.actioncards.sdk.AACSDKUserMetricsResult
import com.torradex.actioncards.sdk.AACStreamContainer
import com.torradex.actioncards.sdk.notifications.AACSDKRegistrationCallback
import global.AACSdkHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import video.VideoEventType

/** The action-card SDK through its public calls, against a small in-process action-card API. */
@RunWith(RobolectricTestRunner::class)
class ActionCardsSdkTest {
    private val server = MockWebServer()
    /**
     * Copy-on-write, because the dispatcher and socket threads change and serialise the list while
     * tests read it.
     */
    private val cards = CopyOnWriteArrayList(listOf(card("c1", 2), card("c2", 1)))
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private var socket: WebSocket? = null
    private val socketMessages = LinkedBlockingQueue<JSONObject>()
    /**
     * Expires an hour after the test instance is created, well outside the token leeway.
     */
    private val jwt = jwt(System.currentTimeMillis() / 1000 + 3600)

    /**
     * Each card's text node references the runtime variable name.
     */
    private fun card(id: String, priority: Int) = JSONObject()
        .put("instance", JSONObject().put("id", id).put("status", "active"))
        .put("metadata", JSONObject().put("title", "Card $id").put("priority", priority))
        .put("defaultView", JSONObject().put("nodes", JSONArray().put(JSONObject().put("type", "text").put("attributes", JSONObject().put("text", "Hello !{name}")))))

    /**
     * An unsigned token: base64url parts without padding or line breaks, alg none and a literal
     * signature. Its sub shows up as the user-1 segment of the feed path.
     */
    private fun jwt(exp: Long): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"none"}""") + "." + part("""{"exp":$exp,"iat":0,"sub":"user-1"}""") + ".sig"
    }

    private fun feed() = JSONObject().put("cardInstances", JSONArray(cards)).toString()

    /**
     * A quoted hash of the ids in order. Any change to the card list changes it, barring a hash
     * collision, so an unchanged feed can be answered with 304.
     */
    private fun etag() = "\"" + cards.joinToString(",") { it.getJSONObject("instance").getString("id") }.hashCode() + "\""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.requestUrl!!.encodedPath
                // A clone is read, so the recorded body stays readable for tests that parse it
                // later. Bodies not starting with a brace become null.
                val body = request.body.clone().readUtf8().let { if (it.startsWith("{")) JSONObject(it) else null }
                val ok = MockResponse().setBody("""{"ok":true}""")
                return when {
                    // The socket path is checked before the Authorization test, so the upgrade is
                    // answered whatever header it carries.
                    path == "/v1/socket" -> MockResponse().withWebSocketUpgrade(socketListener)
                    request.getHeader("Authorization") != "Bearer $jwt" -> MockResponse().setResponseCode(401).setBody("""{"errors":[{"title":"Unauthorised"}]}""")
                    // An If-None-Match equal to the current ETag gets an empty 304. Any other
                    // value gets the full feed with a fresh ETag.
                    path.endsWith("/feed") -> if (request.getHeader("If-None-Match") == etag()) MockResponse().setResponseCode(304)
                        else MockResponse().setBody(feed()).setHeader("ETag", etag())
                    path.endsWith("/cards/dismiss") || path.endsWith("/cards/snooze") || path.endsWith("/cards/respond") -> {
                        // These three actions remove the named card, so the next feed and ETag
                        // reflect the removal. Here the body must be JSON.
                        cards.removeIf { it.getJSONObject("instance").getString("id") == body!!.getString("cardInstanceId") }
                        ok
                    }
                    // Fixed aggregates: two active ids, one unseen id and no per-container
                    // entries.
                    path.endsWith("/users/metrics") -> MockResponse().setBody(JSONObject().put("aggregates", JSONObject().put("cards", JSONObject()
                        .put("total", JSONObject().put("activeCardInstanceIds", JSONArray(listOf("c1", "c2"))).put("unseenCardInstanceIds", JSONArray(listOf("c2"))))
                        .put("byContainer", JSONArray()))).toString())
                    else -> ok
                }
            }
        }
        server.start()
        AACSDK.init(RuntimeEnvironment.getApplication())
        AACSDK.apiProtocol = AACSDK.ApiProtocol.HTTP
        // Points the SDK at the mock server. The session delegate hands back the same JWT every
        // time.
        AACSDK.login(server.url("/").toString(), "key-1", "env-1") { callback -> callback(jwt) }
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Kept so tests can push messages to the SDK.
            socket = webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JSONObject(text)
            socketMessages.add(message)
            when (message.getString("messageType")) {
                "auth" -> webSocket.send("""{"messageType":"auth-success"}""")
                "subscribe" -> {
                    // Only the first subscription of a subscribe message gets a reply: a
                    // replace-feed carrying every current card and their count.
                    val subscriptionId = message.getJSONObject("data").getJSONArray("subscriptions").getJSONObject(0).getString("subscriptionId")
                    webSocket.send(JSONObject().put("messageType", "update-cards").put("data", JSONObject().put("updates", JSONArray().put(
                        JSONObject().put("type", "replace-feed").put("data", JSONObject().put("subscriptionId", subscriptionId)
                            .put("cardInstances", JSONObject().put("instances", JSONArray(cards)).put("totalCards", cards.size)))))).toString())
                }
            }
        }
    }

    @After
    fun stopServer() {
        val done = LinkedBlockingQueue<AACSDKLogoutResult>()
        AACSDK.logout { done.add(it) }
        // Teardown requires logout to succeed within five seconds.
        assertTrue(done.poll(5, TimeUnit.SECONDS) is AACSDKLogoutResult.Success)
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, null)
        server.shutdown()
    }

    /**
     * Skips values that fail check. Each wait lasts up to 10 seconds, and a timeout throws, so a
     * test fails rather than hangs.
     */
    private fun <T> awaitUpdate(queue: LinkedBlockingQueue<T>, check: (T) -> Boolean): T {
        while (true) {
            val value = queue.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no update")
            if (check(value)) return value
        }
    }

    @Test
    fun initAndLoginLoadTheContainerFeedWithTheSessionToken() {
        // The count comes from the feed. The first recorded request shows the path built from the
        // environment id, used twice, and the JWT's sub.
        assertEquals(2, runBlocking { AACSDK.getCardCountForStreamContainer("container-1", null) })
        val request = requests.take()
        assertEquals("/v1/env-1/sites/env-1/users/user-1/containers/container-1/feed", request.requestUrl!!.encodedPath)
        assertEquals("key-1", request.getHeader("X-Api-Key"))
    }

    @Test
    fun pollingSendsTheEtagAndPicksUpChangesOfTheServerFeed() {
        val updates = LinkedBlockingQueue<List<Card>>()
        // A refresh interval of 1000 keeps polls frequent enough for the changes below.
        val container = AACStreamContainer.create("container-1").apply { cardListRefreshInterval = 1000 }
        AACSDK.observeStreamContainer(container) { updates.add(it) }
        assertEquals(listOf("c1", "c2"), awaitUpdate(updates) { true }.map { it.instance.id })

        val result = LinkedBlockingQueue<AACCardActionResult>()
        // Dismissing c1 removes it on the server, so the next poll's feed carries only c2.
        AACSDK.onCardAction(container, AACCardAction.Dismiss("c1")) { result.add(it) }
        assertEquals(AACCardActionResult.Success, result.poll(10, TimeUnit.SECONDS))
        assertEquals(listOf("c2"), awaitUpdate(updates) { true }.map { it.instance.id })
        // Unchanged polls are answered 304 against the ETag the last feed carried.
        val etagged = awaitUpdate(requests) { it.getHeader("If-None-Match") == etag() }
        assertTrue(etagged.requestUrl!!.encodedPath.endsWith("/feed"))
    }

    @Test
    fun websocketUpdatesReachTheObserverWithoutARefresh() {
        // The protocol is switched before observing, so the container subscribes over the socket.
        AACSDK.apiProtocol = AACSDK.ApiProtocol.WEBSOCKETS
        val updates = LinkedBlockingQueue<List<Card>>()
        val container = AACStreamContainer.create("container-1")
        AACSDK.observeStreamContainer(container) { updates.add(it) }
        // The SDK authenticates the socket with the session JWT. The listener then answers the
        // subscribe with a replace-feed of both cards.
        assertEquals(jwt, awaitUpdate(socketMessages) { it.getString("messageType") == "auth" }.getString("authToken"))
        assertEquals(2, awaitUpdate(updates) { true }.size)

        // An update-card for the container's subscription id adds c3, which reaches the observer
        // after the existing cards.
        socket!!.send(JSONObject().put("messageType", "update-cards").put("data", JSONObject().put("updates", JSONArray().put(
            JSONObject().put("type", "update-card").put("data", JSONObject().put("subscriptionId", container.instanceId).put("cardInstance", card("c3", 1))))))
            .toString())
        assertEquals(listOf("c1", "c2", "c3"), awaitUpdate(updates) { true }.map { it.instance.id })
        // No feed request appears at all, so every update came through the socket. This test's
        // waits never drain the requests queue.
        assertFalse(requests.any { it.requestUrl!!.encodedPath.endsWith("/feed") })
    }

    @Test
    fun filtersReachTheServerAsJson() {
        val container = AACStreamContainer.create("container-1")
        // Both filters are merged into one JSON object in the filters query parameter, keyed as
        // field__operator. equalTo maps to __eq, and contains maps to __in with its values in
        // order.
        container.applyFilter(listOf(
            AACCardListFilter.equalTo(AACCardFilterValue.byCardTemplateName("welcome")),
            AACCardListFilter.contains(listOf(AACCardFilterValue.byPriority(1), AACCardFilterValue.byPriority(2))),
        ))
        AACSDK.observeStreamContainer(container) {}
        val filters = JSONObject(awaitUpdate(requests) { it.requestUrl!!.encodedPath.endsWith("/feed") }.requestUrl!!.queryParameter("filters")!!)
        assertEquals("welcome", filters.getString("metadata.cardTemplateName__eq"))
        assertEquals(2, filters.getJSONArray("metadata.priority__in").getInt(1))
    }

    @Test
    fun customEventsUserMetricsAndPushRegistrationReachTheServer() {
        val metrics = LinkedBlockingQueue<AACSDKUserMetricsResult>()
        AACSDK.userMetricsWithResult { metrics.add(it) }
        val success = metrics.poll(10, TimeUnit.SECONDS) as AACSDKUserMetricsResult.Success
        // Totals come from the fixed metrics answer: two active ids and one unseen.
        assertEquals(2, success.userMetrics.totalCards)
        assertEquals(1, success.userMetrics.unseenCards)

        AACSDK.sendCustomEvent(AACCustomEvent("loan-viewed", mapOf("amount" to "100")))
        // The body is read from a clone so it stays readable. The event is the first item of its
        // data array.
        val event = JSONObject(awaitUpdate(requests) { it.requestUrl!!.encodedPath.endsWith("/custom-events") }.body.clone().readUtf8())
            .getJSONArray("data").getJSONObject(0)
        assertEquals("loan-viewed", event.getString("eventName"))
        // endUserId is the JWT's sub.
        assertEquals("user-1", event.getString("endUserId"))

        val registration = LinkedBlockingQueue<AACSDKRegistrationCallback>()
        AACSDK.registerDeviceForNotifications("fcm-token") { registration.add(it) }
        assertEquals(AACSDKRegistrationCallback.Success, registration.poll(10, TimeUnit.SECONDS))
        // The payload's atomic entry is JSON, and its detail object becomes details on the parsed
        // notification.
        val push = AACSDK.notificationFromPushNotificationPayload(mapOf("atomic" to """{"cardInstanceId":"c1","streamContainerId":"container-1","detail":{"url":"app://x"}}"""))!!
        assertEquals("app://x", push.details["url"])
    }

    @Test
    fun anExpiredTokenIsFetchedAgainAndAFailedFetchLeavesItEmpty() {
        // The holder's token delegate is driven directly. Each reset drops the cached token and is
        // followed by a short wait.
        val delegate = AACSdkHolder.getInstance().tokenDelegate!!
        delegate.reset()
        Thread.sleep(200)
        var fetches = 0
        // Each fetch is counted and returns a token that expires 30 seconds from now. 30 is inside
        // the leeway, so two getToken calls make two fetches.
        AACSDK.setSessionDelegate { callback -> fetches++; callback(jwt(System.currentTimeMillis() / 1000 + 30)) }
        runBlocking { delegate.getToken() }
        // Inside the 60 s leeway the token counts as expired, so the next call fetches again.
        assertFalse(delegate.isTokenValid())
        runBlocking { delegate.getToken() }
        assertEquals(2, fetches)
        // A fetcher that answers null makes getToken return an empty string rather than fail.
        delegate.tokenFetcher = { callback -> callback(null) }
        delegate.reset()
        Thread.sleep(200)
        assertEquals("", runBlocking { delegate.getToken() })
    }

    @Test
    fun runtimeVariablesResolveInTextAndFallBackToTheirDefaults() {
        // name has two values, which are joined with a space, and balance has a resolved value.
        // missing is undefined and resolves to nothing, which is why a space remains before the
        // full stop.
        val variables = listOf(RuntimeVariable("name", listOf("dear", "customer")), RuntimeVariable("balance", resolvedValue = "\$10"))
        assertEquals("Hello dear customer, you have \$10 .", VariableResolver.resolveVariablesInString("Hello !{name}, you have !{balance} !{missing}.", variables))
    }

    @Test
    fun aVideoPlayedInTheFeedIsNotReportedAsNeedingAttention() {
        val events = LinkedBlockingQueue<AACSDKObserverEvent>()
        AACSDK.observeSDKEvents { events.add(it) }
        // The tracker comes from the Koin graph the SDK set up, built with a fresh container as
        // its parameter.
        val tracker: AacAnalyticsTracker = GlobalContext.get().get { parametersOf(AACStreamContainer.create("container-1")) }
        // The feed's video player reports with its top-view flag set.
        tracker.videoEvent("c1", "active", 0, "https://videos/c1.mp4", VideoEventType.VIDEO_PLAYED, true)
        // With the top-view flag set, the observed event's card view state is default.
        assertEquals("default", awaitUpdate(events) { it.cardContext?.cardInstanceId == "c1" }.cardContext!!.cardViewState)
    }

    @Test
    fun themesStoredAtTheDeclaredSchemaVersionSurviveTheNextOpen() {
        val context = RuntimeEnvironment.getApplication()
        // Opened without a migration fallback and given one theme row.
        val first = Room.databaseBuilder(context, AACDatabase::class.java, "themes.db").build()
        runBlocking { first.themeDao().insertTheme(ThemeEntity("container-1", null, "etag-1")) }
        // The file's SQLite user_version is set to 10 directly. On the next open Room compares it
        // with the version AACDatabase declares. With destructive fallback, a mismatch would
        // recreate the tables and lose the row.
        first.openHelper.writableDatabase.version = 10
        first.close()
        val again = Room.databaseBuilder(context, AACDatabase::class.java, "themes.db").fallbackToDestructiveMigration().build()
        // The row survives only while 10 matches the declared version.
        assertEquals("etag-1", runBlocking { again.themeDao().getTheme("container-1") }?.eTag)
        again.close()
    }
}
