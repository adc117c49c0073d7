package nz.co.dorrifen.one.core.atomic.internal

import android.content.Context
import androidx.fragment.app.FragmentManager
import atomic.AtomicInteractor
import atomic.PendingRequest
import atomicstream.AtomicStreamContainerFactory
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACStreamContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.core.atomic.AtomicStreamContainerType

/**
 * The app's side of the action-card platform: the SDK's session runs on the token the bank hands
 * out (AtomicAccessTokenService), the notifications container's card count is the badge, and the
 * device's push token is registered for the customer's cards.
 */
class AtomicSdkInteractor(
    private val context: Context,
    private val accessTokenService: AtomicAccessTokenService,
    private val apiHost: String,
) : AtomicInteractor, AtomicStreamContainerFactory {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val notificationCount = MutableStateFlow(0)

    /**
     * The SDK starts on first use; a token the bank refuses is handed on empty, so the platform
     * answers unauthorised.
     */
    private val session by lazy {
        AACSDK.init(context.applicationContext)
        AACSDK.login(apiHost, API_KEY, ENVIRONMENT_ID) { onToken ->
            scope.launch {
                val result = accessTokenService.getAccessToken()
                onToken(if (result is AccessTokenResult.Success) result.accessToken else "")
            }
        }
    }

    override suspend fun refresh() {
        session
        notificationCount.value = AACSDK.getCardCountForStreamContainer(NOTIFICATIONS_CONTAINER_ID, null)
    }

    override fun notifications(): Flow<Int> = notificationCount

    override fun sendPushNotification(token: String) {
        session
        AACSDK.registerDeviceForNotifications(token)
    }

    override fun create(type: AtomicStreamContainerType, context: Context): PendingRequest {
        session
        val container = AACStreamContainer.create(containerIds.getValue(type))
        return object : PendingRequest {
            override fun attach(containerViewId: Int, fragmentManager: FragmentManager) {
                container.start(containerViewId, fragmentManager)
            }
        }
    }

    private companion object {
        const val API_KEY = "dorrifen-one-android"
        const val ENVIRONMENT_ID = "dorrifen-one"
        const val NOTIFICATIONS_CONTAINER_ID = "notifications"

        val containerIds = mapOf(
            AtomicStreamContainerType.ACCOUNTS_SCREEN to "accounts",
            AtomicStreamContainerType.NOTIFICATIONS to NOTIFICATIONS_CONTAINER_ID,
        )
    }
}
