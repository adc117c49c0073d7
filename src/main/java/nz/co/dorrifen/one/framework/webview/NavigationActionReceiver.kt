/*
 * Listens for named actions and acts only on the back-button action, which it sends to the
 * accounts screen. Every other action, including unknown or null names, is ignored.
 */
package nz.co.dorrifen.one.framework.webview

import com.worklight.androidgap.api.WLActionReceiver
import app.navigation.NavigatorImpl
import org.json.JSONObject

class NavigationActionReceiver(private val appNavigator: NavigatorImpl) : WLActionReceiver {
    override fun onActionReceived(action: String?, jsonObject: JSONObject?) {
        when (ReceivedAction.fromValue(action)) {
            ReceivedAction.BACK_BUTTON_PRESSED -> {
                // JSONObject.isNull is true when the key is missing or holds JSON null, so a
                // payload without a usable source also navigates.
                if (jsonObject == null || jsonObject.isNull("source")) {
                    appNavigator.navigateToAccounts()
                }
            }
            else -> {}
        }
    }
}
