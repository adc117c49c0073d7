package app.ui

import android.webkit.WebView
import app.features.ViewInstanceWebView
import browser.WebViewManager
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.base.ContainerFragment
import nz.co.dorrifen.one.ui.login.StandInBank
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web destination routed to the shown container opens WebViewFragment on its page, and the page's actions reach it. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    @get:Rule
    val bank = StandInBank()

    private val logouts = mutableListOf<LogoutRequestEvent>()

    @Subscribe
    fun onLogoutRequested(event: LogoutRequestEvent) {
        logouts += event
    }

    @Test
    fun aWebDestinationShowsItsPageAndHandlesItsActions() {
        // A later start: the startup screens are answered, so the logged-out home (a container) shows.
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        val activity = bank.start(MasterActivity::class.java)
        val container = bank.await { activity.supportFragmentManager.fragments.filterIsInstance<ContainerFragment>().firstOrNull { it.isResumed } }

        EventBus.getDefault().post(RoutingRequestEvent(ViewInstanceWebView("accounts")))
        val fragment = bank.await { container.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull { it.isResumed } }

        // The web view comes from the manager. Its parent being the fragment's root view shows
        // that the fragment attached it.
        val webView = App.getComponent().webViewManager().acquireWebView()!!.view as WebView
        assertEquals(fragment.requireView(), webView.parent)
        assertEquals("https://${bank.server.host()}/web-banking/accounts", shadowOf(webView).lastLoadedUrl)

        // The page's actions, as it sends them through WLNative.
        val page = shadowOf(webView).getJavascriptInterface(WebViewManager.JS_INTERFACE)
        // isAccessible is set so the reflective call works whatever the visibility of the bridge's
        // class.
        val send = page.javaClass.getMethod("sendActionToNative", String::class.java, String::class.java).apply { isAccessible = true }
        send.invoke(page, "viewrendered", "{\"route\":\"card-detail(42)\"}")
        // The route's parenthesised argument is dropped: card-detail(42) is stored as card-detail.
        assertEquals("card-detail", App.getComponent().webViewManager().lastKnownDeepLink)

        // The test subscribes only around the logout call and unregisters in finally, so the
        // default bus keeps no reference to this instance even if the call throws.
        EventBus.getDefault().register(this)
        try {
            send.invoke(page, "logout", "{\"logoutMessage\":\"You have logged out\",\"nextAction\":\"CANCEL_ACTION\"}")
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals("You have logged out", logouts.single().additionalInfo!!.message)
    }
}
