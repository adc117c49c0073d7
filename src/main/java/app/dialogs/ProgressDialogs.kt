package app.dialogs

import nz.co.dorrifen.one.App
import routing.DeeplinkRouter

/**
 * Shows a deep link in the web view already on screen: ContainerFragment hands it a web
 * destination while a WebViewFragment is shown, and the page's rendered view ends the loading.
 */
class ProgressDialogs(private val deeplinkRouter: DeeplinkRouter) {

    fun show(deepLink: String) {
        deeplinkRouter.route(deepLink, null, App.getNavigationState())
    }
}
