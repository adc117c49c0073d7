/*
 * Default tokenFetcher that logs an error and answers every request with null.
 */
package global

import com.torradex.actioncards.feed.lib.Logger

object NoSessionDelegateCallback: ((String?) -> Unit) -> Unit {
    override fun invoke(callback: (String?) -> Unit) {
        Logger.error(Error("JWT token requested before AACSDK.setSessionDelegate called"))
        callback(null)
    }
}
