package app.events

import com.torradex.actioncards.services.model.AACWebsocketServerCardUpdate
import com.torradex.actioncards.services.model.AACWebsocketServerEventsProcessedBody

/**
 * The socket events received from the socket server
 */
sealed class SocketEvent {
    object Idle : SocketEvent()
    object Connecting : SocketEvent()
    data class Unsubscribed(val instanceId: String) : SocketEvent()
    /**
     * A bare Disconnected() reports an error; pass unsubscribe = false for a clean disconnect.
     */
    data class Disconnected(val unsubscribe: Boolean = true) : SocketEvent()
    data class EventsProcessed(val data: AACWebsocketServerEventsProcessedBody) : SocketEvent()
    /**
     * Update with no argument carries an empty update list rather than null.
     */
    data class Update(val update: List<AACWebsocketServerCardUpdate> = listOf()) : SocketEvent()
}
