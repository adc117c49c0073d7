package browser

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.worklight.androidgap.api.WL
import com.worklight.androidgap.api.WLActionReceiver
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import org.apache.cordova.AllowList
import org.apache.cordova.AllowListPlugin
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.PluginEntry
import org.json.JSONObject

/**
 * The one Cordova web view that shows the bank's web app in WebViewFragment. It is made for the
 * activity on screen the first time a fragment asks for it, shows the pages DeeplinkRouter routes
 * to, and hands the actions a page sends (WL.App.sendActionToNative, through the JS interface
 * "WLNative") to the fragment that shows it and to the hybrid layer's action receivers.
 */
class WebViewManager(application: Application, private val environmentConfiguration: EnvironmentConfiguration) : Application.ActivityLifecycleCallbacks {

    private var activity: AppCompatActivity? = null
    private var webView: CordovaWebView? = null
    private var cordovaInterface: CordovaInterfaceImpl? = null
    private var activeFragment: WLActionReceiver? = null

    /** The route the web app last rendered; null until a page has rendered. */
    var lastKnownDeepLink: String? = null

    private var initialRouteSet = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /** The shared web view, made on first use; null while no activity is on screen. */
    fun acquireWebView(): CordovaWebView? {
        if (webView == null) {
            val activity = activity ?: return null
            // The pages come from the bank's host, not the app's assets: no service-worker requests to resolve locally.
            val preferences = CordovaPreferences().apply { set("ResolveServiceWorkerRequests", false) }
            val allowed = AllowList().apply { addAllowListEntry("*", false) }
            // Only the bank's host's pages load in the view (and reach WLNative); other links go to the system's apps.
            val bankHost = environmentConfiguration.environment.baseUrl
            val bankPages = AllowList().apply { addAllowListEntry("${bankHost.protocol}://${bankHost.authority}/*", false) }
            webView = CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, preferences)).apply {
                cordovaInterface = CordovaInterfaceImpl(activity)
                init(cordovaInterface, listOf(PluginEntry(AllowListPlugin.PLUGIN_NAME, AllowListPlugin(bankPages, allowed, bankPages))), preferences)
                (view as WebView).addJavascriptInterface(PageActions(), JS_INTERFACE)
            }
        }
        return webView
    }

    /** The fragment gives the web view back; it stays made for the next one. */
    fun release() {
        activeFragment = null
    }

    /** True once the web app has rendered a page. */
    fun isWebViewReady(): Boolean = lastKnownDeepLink != null

    fun setInitialRouteSet(initialRouteSet: Boolean) {
        this.initialRouteSet = initialRouteSet
    }

    /** The fragment the page's actions go to while it is resumed; null while none is. */
    fun setActiveFragment(fragment: WLActionReceiver?) {
        activeFragment = fragment
    }

    /** Shows the page at this URL in the web view. */
    fun loadUrl(url: String) {
        acquireWebView()?.loadUrlIntoView(url, false)
    }

    /** A result for an activity a web view plugin started goes back to that plugin. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cordovaInterface?.onActivityResult(requestCode, resultCode, data)
    }

    /** Forgets the web session: its cookies, history and the route last rendered. */
    fun clearSession() {
        CookieManager.getInstance().removeAllCookies(null)
        webView?.clearHistory()
        lastKnownDeepLink = null
        initialRouteSet = false
    }

    /** What the page calls: an action name and its arguments as JSON. */
    private inner class PageActions {
        @JavascriptInterface
        fun sendActionToNative(action: String, data: String?) {
            val args = data?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
            activeFragment?.onActionReceived(action, args)
            WL.getInstance().sendActionToNative(action, args)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity && webView == null) this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            webView?.handleDestroy()
            webView = null
            cordovaInterface = null
            this.activity = null
            lastKnownDeepLink = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity && webView == null) this.activity = activity
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        const val JS_INTERFACE = "WLNative"
    }
}
