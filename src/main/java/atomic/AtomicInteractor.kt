package atomic

import kotlinx.coroutines.flow.Flow

/**
 * The app's side of the action-card (notification) feed.
 */
interface AtomicInteractor {
    /**
     * Asks the feed for its latest cards.
     */
    suspend fun refresh()

    /**
     * The number of unseen cards, updated as it changes.
     */
    fun notifications(): Flow<Int>

    /**
     * Registers the device's push token for the customer's cards.
     */
    fun sendPushNotification(token: String)
}
