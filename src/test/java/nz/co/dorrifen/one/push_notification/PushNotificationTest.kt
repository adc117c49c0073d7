package nz.co.dorrifen.one.push_notification

import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.startCustomerSession
import android.app.NotificationManager
import com.adobe.marketing.mobile.MobileCore
import nz.co.dorrifen.one.feature.notifications.NotificationsFragment
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.find
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.standin.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages delivered to the app's messaging service as Android delivers them, their dismissal tracked and the link a tap opens in the app (N1); its new token kept and registered with the stand-in bank (N2). */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BankServer

    @Before
    fun logIn() {
        server = startCustomerSession(app)
    }

    @After
    fun stopBank() {
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    @Test
    fun eachDeliveredMessageShowsANotificationWhoseTapOpensItsOwnLinkInTheApp() {
        val service = Robolectric.setupService(DorrifenOneMessagingService::class.java)
        // The first message carries its text under "body" and the second under "message"; the
        // second's text is then checked as the notification's content text.
        service.onMessageReceived(message("title" to "Payment received", "body" to "You received \$20.00", "uri" to "example-bank-app://accounts"))
        service.onMessageReceived(message("title" to "Card update", "message" to "Your card is on its way", "uri" to "example-bank-app://notifications"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Payment received", "Card update"), notifications.map { shadowOf(it).contentTitle.toString() })
        assertEquals("Your card is on its way", shadowOf(notifications[1]).contentText.toString())
        val taps = notifications.map { shadowOf(it.contentIntent).savedIntent }
        assertEquals("an older notification keeps its own link", listOf("example-bank-app://accounts", "example-bank-app://notifications"), taps.map { it.dataString })

        notifications[0].deleteIntent.send()
        // The delete intent is delivered through the main looper, so idling runs it before the
        // hits are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("a swiped-away one is tracked", MobileCore.getHits().any { it.name == "notification-dismissed" })

        // The tap, as Android starts the app's activity from it for a logged-in customer.
        App.getComponent().getFeatureFlags().apply { markPhoneStatePermissionSelected(); acceptDisclosure(); markWalkthroughComplete(); setLoggedIn(true) }
        // Flags are set and features registered before the tap, so the activity starts as it would
        // for a logged-in customer.
        App.getComponent().featureRegistrar().register()
        notifications[1].contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MasterActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        val started = Robolectric.buildActivity(MasterActivity::class.java, tap).setup()
        await { started.get().supportFragmentManager.find(NotificationsFragment::class.java) != null }
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        started.pause().stop().destroy()
    }

    @Test
    fun aNewTokenIsKeptAndReachesTheBank() {
        val service = Robolectric.setupService(DorrifenOneMessagingService::class.java)
        service.onNewToken("fcm-token-1")

        // packageName + "_preferences" with mode 0 (private) is the default shared preferences
        // file; the token is read right after the call, with no waiting.
        assertEquals("fcm-token-1", app.getSharedPreferences(app.packageName + "_preferences", 0).getString("push_notification_token", null))
        // Registration with the bank is asynchronous, so the customer's push tokens are polled
        // until the new one shows.
        await { server.bank().customer("10000001").pushTokens.contains("fcm-token-1") }
    }

    @Test
    fun anActionCardPushOpensTheCardsLinkOrTheNotificationsListWhenItCannotBeRead() {
        val interactor = App.getComponent().pushNotificationInteractor()
        // Builds the "atomic" data entry: a JSON card whose detail.url is the link to open.
        fun card(url: String) = """{"cardInstanceId":"card-7","streamContainerId":"notifications","source":"platform","detail":{"url":"$url"}}"""
        assertEquals("example-bank-app://notifications/card-7",
            interactor.getPushNotificationDeepLinkUrl(mapOf("atomic" to card("example-bank-app://notifications/card-7"))))
        // Unparseable JSON falls back to the default notifications link, and so does a card whose
        // url is empty.
        assertEquals(ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL, interactor.getPushNotificationDeepLinkUrl(mapOf("atomic" to "{not json")))
        assertEquals(ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL, interactor.getPushNotificationDeepLinkUrl(mapOf("atomic" to card(""))))
    }

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("bank@fcm.googleapis.com").setData(mapOf(*data)).build()
}
