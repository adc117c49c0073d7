package browser

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import banking.navigation.AccountDestinationParameters
import com.worklight.androidgap.api.WL
import com.worklight.androidgap.api.WLActionReceiver
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.framework.webview.ReceivedAction
import nz.co.dorrifen.standin.BankServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web-banking destination opens its page of the stand-in bank's web app in the shared Cordova web view. */
@RunWith(RobolectricTestRunner::class)
class WebBankingPageTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port. Its host is published through
        // KnownEnvironment's server setting property, and the URLs below are built from it.
        server = BankServer.start(0)
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server closes, so no later test picks up a host that
        // no longer answers.
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    @Test
    fun aDestinationLoadsItsPageOnTheStandInServer() {
        // The hybrid layer, as MasterActivity makes it before any page shows.
        WL.createInstance(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val component = App.getComponent()

        component.deeplinkRouter().route("account", AccountDestinationParameters("01-0902-0068389-00"), null)

        val webView = component.webViewManager().acquireWebView()!!.view as WebView
        val url = "https://${server.host()}/web-banking/account?accountNumber=01-0902-0068389-00"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { page ->
            val html = page.body!!.string()
            assertTrue(html.contains("<h1 id=\"destination\">account</h1>"))
            assertTrue(html.contains("<dd>01-0902-0068389-00</dd>"))
            assertTrue("the page reports its route when rendered", html.contains("send('viewrendered', {route: 'account'})"))
        }

        // What the page sends through WLNative reaches the resumed screen, and only while one is.
        val received = mutableListOf<String>()
        val pageBridge = shadowOf(webView).getJavascriptInterface(WebViewManager.JS_INTERFACE)
        val send = pageBridge.javaClass.getMethod("sendActionToNative", String::class.java, String::class.java).apply { isAccessible = true }
        component.webViewManager().setActiveFragment(WLActionReceiver { action, data -> received += "$action ${data?.getString("route")}" })
        send.invoke(pageBridge, "viewrendered", "{\"route\":\"account\"}")
        // With no active fragment the logout action is dropped, so the list holds only the
        // viewrendered entry.
        component.webViewManager().setActiveFragment(null)
        send.invoke(pageBridge, "logout", "")
        assertEquals(listOf("viewrendered account"), received)
        // fromValue also resolves the camel-case spelling viewRendered.
        assertEquals(ReceivedAction.VIEW_RENDERED, ReceivedAction.fromValue("viewRendered"))
    }

    @Test
    fun aLinkToAnotherHostOpensOutsideTheWebView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WL.createInstance(activity)
        val component = App.getComponent()
        component.deeplinkRouter().route("accounts", null, null)
        val webView = component.webViewManager().acquireWebView()!!.view as WebView

        // What the web view asks its client before a page's link navigates.
        val client = shadowOf(webView).webViewClient
        assertFalse("the bank's page loads in the web view", client.shouldOverrideUrlLoading(webView, "https://${server.host()}/web-banking/account"))
        // Returning true keeps the other host's page out of the web view, and the page turns up as
        // the data of a started activity instead.
        assertTrue("another host's page does not", client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page"))
        assertEquals("https://elsewhere.example/page", shadowOf(activity).nextStartedActivity.dataString)
    }
}
