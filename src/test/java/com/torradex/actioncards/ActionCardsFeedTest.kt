/*
 * Drives the SDK's feed and single-card screens under Robolectric against an in-process bank
 * server, checking both what is drawn and what the server records. Before each test an API token
 * for the seeded customer is traded for a session JWT at the server's token endpoint, and the SDK
 * logs in with that JWT. After each test the SDK logs out before the server closes. Screens are
 * hosted in a bare activity by show. Every check goes through await, which advances the main
 * looper and retries until a value appears or 20 seconds pass. Server-side state is read back
 * through the customer's cards, responses, snoozes and user record, and some tests edit card
 * layouts before the screen opens.
 */
package com.torradex.actioncards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.feature.filter.AACCardFilterValue
import com.torradex.actioncards.feed.feature.filter.AACCardListFilter
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACSDKLogoutResult
import com.torradex.actioncards.sdk.AACSDKSendUserSettingsResult
import com.torradex.actioncards.sdk.AACSDKUserMetricsResult
import com.torradex.actioncards.sdk.AACSingleCardView
import com.torradex.actioncards.sdk.AACStreamContainer
import com.torradex.actioncards.sdk.AACUserSettings
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import nz.co.dorrifen.standin.BankServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK's feed and single-card screens on the stand-in bank's action-card platform, for the seeded customer 10000001. */
@RunWith(RobolectricTestRunner::class)
class ActionCardsFeedTest {
    private lateinit var server: BankServer
    private lateinit var jwt: String
    /**
     * The customer is looked up on each read rather than stored, and tests read its cards and
     * records after the SDK has acted on them.
     */
    private val customer get() = server.bank().customer("10000001")

    @Before
    fun startPlatform() {
        server = BankServer.start(0)
        // The API token is exchanged at the token endpoint for the JWT the SDK session runs on.
        // The endpoint takes an empty POST body.
        val apiToken = server.bank().issueToken(null, "10000001", "apiconnect").value
        val request = Request.Builder().url(server.url() + "/wone/v1/atomic/token").header("Authorization", "Bearer $apiToken")
            .post("".toRequestBody()).build()
        // use closes the response once the accessToken field has been read. A missing body fails
        // here with a null-pointer exception.
        jwt = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("accessToken") }
        AACSDK.init(RuntimeEnvironment.getApplication())
        AACSDK.apiProtocol = AACSDK.ApiProtocol.HTTP
        // The session delegate hands back the same JWT on every fetch.
        AACSDK.login(server.url() + "/", "dorrifen-one-android", "dorrifen-one") { callback -> callback(jwt) }
    }

    @After
    fun stopPlatform() {
        // Logout starts while the server is still open, so its calls can reach it. Its result is
        // not checked, and after five seconds without one teardown goes on.
        val done = LinkedBlockingQueue<AACSDKLogoutResult>()
        AACSDK.logout { done.add(it) }
        done.poll(5, TimeUnit.SECONDS)
        server.close()
    }

    /**
     * Hosts a screen: a set-up AppCompatActivity gets a FrameLayout with a generated id as its
     * content. start receives that id and the activity, so it can attach a fragment into the
     * container.
     */
    private fun show(start: (Int, AppCompatActivity) -> Unit): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(host)
        start(host.id, activity)
        return activity
    }

    /**
     * Polls for up to 20 seconds. Each round runs 20 ms of main-looper time and returns the first
     * non-null value; otherwise it sleeps 20 ms so work on other threads can move on. Every wait
     * on views or server records goes through here.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Frames (the feed's layout passes) come with the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        // fail throws, so the throw after it is never reached. It only gives the function an
        // ending that needs no value of T.
        fail("no answer in time")
        throw AssertionError()
    }

    /**
     * Lazy depth-first walk in pre-order: a parent comes before its children, and children come in
     * index order. The stepper test relies on this order to tell its two EditTexts apart.
     */
    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /**
     * Matches only the whole text exactly. isShown requires the view and every ancestor to be
     * visible and attached, so views in hidden branches are skipped. Returns null while nothing
     * matches.
     */
    private fun AppCompatActivity.text(text: String): TextView? =
        views(window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun AppCompatActivity.click(text: String) {
        var view: View = await { text(text) }
        // A label is often a non-clickable TextView inside a clickable row or button, so the walk
        // climbs to the nearest clickable ancestor.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Ids of the cards still in the customer's server-side feed, in stored order.
     */
    private fun feedIds() = customer.actionCards.map { it.asJsonObject["instance"].asJsonObject["id"].asString }

    @Test
    fun feedShowsTheContainersCardsRenderedFromTheirLayouts() {
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        await { activity.text("Your May statement for Everyday is ready to view.") }
        // In day mode this text takes its colour from the container's theme. The night test checks
        // the same text against the dark alternate.
        assertEquals(0xFF1A1A1A.toInt(), await { activity.text("Your new Visa card is on its way.") }.currentTextColor)
        // Markdown is rendered and the runtime variable takes its default value.
        await { activity.text("Rate your branch from 1 to 5.") }
    }

    @Test
    @Config(qualifiers = "night")
    fun inNightModeTheFeedTakesTheThemesDarkAlternate() {
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        val text = await { activity.text("Your new Visa card is on its way.") }
        assertEquals(0xFFEDEDED.toInt(), text.currentTextColor)
        assertEquals("a headline, light on the dark card", 0xFFFFFFFF.toInt(), await { activity.text("How was your visit?") }.currentTextColor)
    }

    @Test
    fun singleCardViewShowsTheFirstCard() {
        // The single-card view draws only the container's first card. Once that card's text is on
        // screen, the second card's text stays absent.
        val activity = show { id, it -> AACSingleCardView.create("accounts").start(id, it.supportFragmentManager) }
        await { activity.text("Your May statement for Everyday is ready to view.") }
        assertEquals(null, activity.text("Your new Visa card is on its way."))
    }

    @Test
    fun aFormCardIsSentOnlyOnceValidAndLeavesTheServersFeed() {
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        // The first Send goes out with an empty comment, so validation shows its message and the
        // server stores nothing.
        activity.click("Send")
        await { activity.text("Please add a comment") }
        assertTrue(customer.actionCardResponses.isEmpty())

        // The comment field is the only EditText on screen, so the first one found is that field.
        await { views(activity.window.decorView).filterIsInstance<EditText>().firstOrNull() }.setText("Friendly staff")
        activity.click("Send")
        val response = await { customer.actionCardResponses.firstOrNull() }
        // The response names the form card and holds the comment under its field name. The server
        // then drops that card, leaving the other two.
        assertEquals("card-1003", response["cardInstanceId"].asString)
        assertEquals("Friendly staff", response["values"].asJsonObject["comment"].asString)
        assertEquals(listOf("card-1001", "card-1002"), feedIds())
    }

    @Test
    fun aStepperKeepsItsLastNumberWhenOneTooLongIsTyped() {
        // A stepper node limited to 1 to 5 is appended to the third card's layout before the
        // screen opens, so it renders after the comment field.
        val stepper = JSONObject().put("type", "stepper").put("attributes", JSONObject().put("name", "visits")
            .put("label", "Visits").put("minimumValue", 1).put("maximumValue", 5)).toString()
        customer.actionCards[2].asJsonObject["defaultView"].asJsonObject["nodes"].asJsonArray.add(JsonParser.parseString(stepper))
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        // Pre-order traversal yields the comment field first and the stepper's field second.
        // Waiting for exactly two means both have rendered.
        val (comment, visits) = await { views(activity.window.decorView).filterIsInstance<EditText>().toList().takeIf { it.size == 2 } }
        visits.setText("3")
        // The second value has eleven digits. The submitted response shows the stepper kept 3.
        visits.setText("99999999999")
        comment.setText("Friendly staff")
        activity.click("Send")
        assertEquals(3, await { customer.actionCardResponses.firstOrNull() }["values"].asJsonObject["visits"].asInt)
    }

    @Test
    fun snoozingTakesTheCardOutOfTheServersFeedForItsPeriod() {
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        // Later snoozes the form card. The server moves it to the snoozed list with an until time
        // at least 3,500,000 past its own now(), and the feed keeps the other two cards.
        activity.click("Later")
        val snoozed = await { customer.snoozedActionCards.firstOrNull() }
        assertEquals("card-1003", snoozed["card"].asJsonObject["instance"].asJsonObject["id"].asString)
        assertTrue(snoozed["until"].asLong >= server.bank().now() + 3_500_000)
        assertEquals(listOf("card-1001", "card-1002"), feedIds())
    }

    @Test
    fun anInlineImageOpensFullScreen() {
        val image = JSONObject().put("type", "image").put("attributes", JSONObject().put("format", "inline")
            .put("src", server.url() + "/statement.png").put("description", "Statement")).toString()
        customer.actionCards[0].asJsonObject["defaultView"].asJsonObject["nodes"].asJsonArray.add(JsonParser.parseString(image))
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        // Tapping the image starts MediaActivity. Robolectric records the start intent instead of
        // launching it, and the shadow hands that intent back.
        await { activity.findViewById<View>(R.id.aac_inlineImage)?.takeIf { it.isShown } }.performClick()
        assertEquals(MediaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun analyticsEventsOfTheFeedReachTheServer() {
        val activity = show { id, it -> AACStreamContainer.create("accounts").start(id, it.supportFragmentManager) }
        await { activity.text("Your new Visa card is on its way.") }
        // The wait re-reads the server's recorded events until stream-displayed is among them.
        // card-displayed must then be among the same names, and the list doubles as the failure
        // message.
        val names = await {
            server.bank().analyticsEvents.mapNotNull { it.asJsonObject["analyticsEvent"]?.asString }.takeIf { it.contains("stream-displayed") }
        }
        assertTrue(names.toString(), names.contains("card-displayed"))
    }

    @Test
    fun filteredStreamsByHttpAndWebsocketThenPerContainerCountsAndAnUpdatedUser() {
        // Each observed container fills its queue with the card ids of every update it delivers.
        fun observe(containerId: String, filter: AACCardListFilter) = LinkedBlockingQueue<List<String>>().also { ids ->
            AACSDK.observeStreamContainer(AACStreamContainer.create(containerId).apply { applyFilter(filter) }) { cards -> ids.add(cards.map { it.instance.id }) }
        }
        val polled = observe("accounts", AACCardListFilter.greaterThan(AACCardFilterValue.byPriority(1)))
        // Over HTTP, priority greater than 1 keeps card-1002 and card-1003.
        assertEquals(listOf("card-1002", "card-1003"), polled.poll(10, TimeUnit.SECONDS))
        // The switch affects only the second observer. Set membership on priorities 1 and 3 yields
        // card-1001 and card-1003. Between the two filters, card-1001 must have priority 1 and
        // card-1003 priority 3.
        AACSDK.apiProtocol = AACSDK.ApiProtocol.WEBSOCKETS
        val pushed = observe("notifications", AACCardListFilter.contains(listOf(AACCardFilterValue.byPriority(1), AACCardFilterValue.byPriority(3))))
        assertEquals(listOf("card-1001", "card-1003"), pushed.poll(10, TimeUnit.SECONDS))

        val metrics = LinkedBlockingQueue<AACSDKUserMetricsResult>()
        AACSDK.userMetricsWithResult { metrics.add(it) }
        val counts = (metrics.poll(10, TimeUnit.SECONDS) as AACSDKUserMetricsResult.Success).userMetrics
        // Metrics count cards per container without the filters above: three in each.
        assertEquals(listOf(3, 3), listOf("accounts", "notifications").map { counts.totalCardsForStreamContainer(it) })

        val updated = LinkedBlockingQueue<AACSDKSendUserSettingsResult>()
        // The settings land in two parts of the server's user record: the city under profile and
        // the notification flag under preferences.
        AACSDK.updateUser(AACUserSettings().apply { city = "Nelson"; notificationsEnabled = false }) { updated.add(it) }
        assertTrue(updated.poll(10, TimeUnit.SECONDS) is AACSDKSendUserSettingsResult.Success)
        assertEquals("Nelson", customer.actionCardUser["profile"].asJsonObject["city"].asString)
        assertEquals(false, customer.actionCardUser["preferences"].asJsonObject["notificationsEnabled"].asBoolean)
    }

    @Test
    fun aChangeOfTheServersFeedShowsOverTheWebsocketWithoutARefresh() {
        AACSDK.apiProtocol = AACSDK.ApiProtocol.WEBSOCKETS
        // A refresh interval of 600,000 keeps polls out of the test's 20-second waits, so the
        // removal can arrive only over the websocket.
        val container = AACStreamContainer.create("accounts").apply { cardListRefreshInterval = 600_000 }
        val activity = show { id, it -> container.start(id, it.supportFragmentManager) }
        await { activity.text("Your new Visa card is on its way.") }
        // Another device dismisses the card.
        val dismiss = Request.Builder().url(server.url() + "/v1/dorrifen-one/cards/dismiss").header("Authorization", "Bearer $jwt")
            .post("""{"cardInstanceId":"card-1002","streamContainerId":"accounts"}""".toRequestBody()).build()
        // The dismissal goes straight to the REST API with the session JWT. Closing the call
        // discards the answer.
        OkHttpClient().newCall(dismiss).execute().close()
        // await needs a non-null value, so the text's disappearance is mapped to true.
        await { if (activity.text("Your new Visa card is on its way.") == null) true else null }
        assertTrue(activity.text("Your May statement for Everyday is ready to view.") != null)
    }
}

