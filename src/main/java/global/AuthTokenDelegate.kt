/*
 * Hands out a JWT to suspending callers, one at a time under a mutex. getToken suspends through
 * requestToken until onTokenRequested answers through the callback. It answers from the cache
 * while the token is unexpired beyond the leeway and no refresh is forced, with null during the
 * timeout window after a blank fetch, and otherwise by calling tokenFetcher. A successful fetch
 * replaces the cache and passes the token to resubscribe. Forced refreshes are honoured at most
 * once per 30 seconds.
 */
package global

import com.torradex.actioncards.analytics.model.DecodedJWT
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.sdk.AACSDKFailAuthTokenException
import time.TimeFacade
import jwt.JwtUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.suspendCoroutine
import org.threeten.bp.Instant

open class AuthTokenDelegate constructor(
    private val jwtUtil: JwtUtil,
    private val webSocketResubscribeDelegate: CardActionState,
    private val timeFacade: TimeFacade,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Milliseconds after a blank fetch during which requests get null without fetching; 0 disables
     * it, since tokenIssuedAt is then never set.
     */
    var timeoutWindow = 0L

    private var lastRefreshMillis = 0L
    var tokenIssuedAt: Instant? = null
    private var forceRefresh = false

    /**
     * Empty means no token, and isTokenValid then returns false.
     */
    private var cachedToken = ""
    private val mutex = Mutex()
    var expiryLeewaySeconds = 60
    var tokenFetcher: ((String?) -> Unit) -> Unit =
        NoSessionDelegateCallback

    suspend fun getToken(forceRefresh: Boolean = false): String {
        // The lock is held until the fetcher calls back, so concurrent callers queue behind one
        // fetch.
        mutex.lock()
        try {
            this.forceRefresh = forceRefresh
            if (forceRefresh) {
                // Forced refreshes within 30 seconds of the previous one are downgraded
                val now = timeFacade.currentTimeMillis()
                // For example, last honoured at 100000 and now 120000 gives 20000 < 30000, so the
                // refresh is downgraded and lastRefreshMillis keeps 100000.
                if (lastRefreshMillis > 0 && now - lastRefreshMillis < 30000) {
                    this.forceRefresh = false
                    Logger.debug("Force refresh cooldown")
                } else lastRefreshMillis = now
            }
            return requestToken()
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun requestToken() = suspendCoroutine<String> { onTokenRequested(TokenResumeCallback(it)) }

    private fun onTokenRequested(callback: (String?) -> Unit) {
        Logger.debug("onTokenRequested called forceRefresh=$forceRefresh")
        if (isTokenValid() && !forceRefresh)
            return callback.invoke(cachedToken)

        val issuedAt = tokenIssuedAt
        // With timeoutWindow 5000, requests within 5 s of a blank fetch resolve to null.
        if (issuedAt != null && timeFacade.now() < issuedAt.plusMillis(timeoutWindow)) {
            Logger.debug("AACSDK Token Called in the timeout window so early return $this")
            return callback.invoke(null)
        }
        Logger.debug("onTokenRequested getting fresh token")
        fetchAndSaveToken(callback)
    }

    private fun fetchAndSaveToken(callback: (String?) -> Unit) {
        Logger.debug("AACSDK Token Called fetchAndSaveToken $this")
        var tokenWasEmpty = false
        try {
            tokenFetcher.invoke {
                if (it.isNullOrBlank()) {
                    if (timeoutWindow > 0)
                        tokenIssuedAt = timeFacade.now()
                } else {
                    if (cachedToken.isEmpty())
                        tokenWasEmpty = true
                    cachedToken = it
                    tokenIssuedAt = null
                }
                callback.invoke(it)
                // Skipped when this fetch filled an empty cache.
                if (!tokenWasEmpty) webSocketResubscribeDelegate.resubscribe(cachedToken)
            }
        } catch (e: Exception) {
            Logger.error(e)
            throw AACSDKFailAuthTokenException()
        }
    }

    open fun isTokenValid(): Boolean =
        try {
            var valid = false
            if (cachedToken.isNotEmpty()) {
                val jwt = DecodedJWT.decode(jwtUtil.parse(cachedToken).payload())
                val unixTime = (jwt?.exp ?: 0).toLong()
                // For example, exp 1000, leeway 60 and now 950 s give 1000 > 1010, which fails, so
                // the token counts as expired.
                valid = unixTime > (expiryLeewaySeconds + (timeFacade.currentTimeMillis() / 1000))
            }
            valid
        } catch (e: Exception) {
            Logger.error(e)
            false
        }

    fun reset() {
        CoroutineScope(dispatcher).launch  {
            mutex.lock()
            try {
                cachedToken = ""
            } finally {
                mutex.unlock()
            }
        }
    }
}
