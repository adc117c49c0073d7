package nz.co.dorrifen.one.push_notification

import android.os.Looper
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import java.net.URL
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import com.google.gson.Gson
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.contactcentre.feedback.service.FeedBackService
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.RobolectricDevice
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.standin.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push token registered with the stand-in bank (N2) and the link an action-card push opens (N1). */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BankServer

    @Before
    fun logIn() {
        server = BankServer.start(0)
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
        RobolectricDevice.prepare(app)
        WLClient.createInstance(app)
        WLClient.getInstance().serverUrl = URL(server.url() + "/mfp")
        // The SDK registers its client on the first call; the customer's session then starts on it.
        call { runCatching { FeedBackService(NetworkAdapter(), Gson()).getUserEmail() } }
        val bank = server.bank()
        bank.startSession(bank.client(WLAuthorizationManagerInternal.getInstance().clientId), bank.customer("10000001"))
    }

    @After
    fun stopBank() {
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    @Test
    fun aTokenRegisteredWithTheBankIsKeptForTheCustomer() {
        val result = call { App.getComponent().pushNotificationInteractor().registerPushToken("fcm-token-1") }

        assertEquals(RegisterFirebaseCloudMessagingPushTokenResult.Success, result)
        assertTrue(server.bank().customer("10000001").pushTokens.contains("fcm-token-1"))
    }

    @Test
    fun anActionCardPushOpensTheCardsLinkOrTheNotificationsListWhenItCannotBeRead() {
        val interactor = App.getComponent().pushNotificationInteractor()
        fun card(url: String) = """{"cardInstanceId":"card-7","streamContainerId":"notifications","source":"platform","detail":{"url":"$url"}}"""
        assertEquals("example-bank-app://notifications/card-7",
            interactor.getPushNotificationDeepLinkUrl(mapOf("atomic" to card("example-bank-app://notifications/card-7"))))
        assertEquals(ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL, interactor.getPushNotificationDeepLinkUrl(mapOf("atomic" to "{not json")))
        assertEquals(ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL, interactor.getPushNotificationDeepLinkUrl(mapOf("atomic" to card(""))))
    }

    /** Runs the main looper until the condition holds; the SDK answers on its own threads. */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> call(block: suspend () -> T): T {
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        await { result.isDone }
        return result.get()
    }
}
