/*
 * Turns OkHttp WebSocket callbacks into TwoWayEvent values on the producer channel behind
 * TwoWay.state. onClosed and onFailure close that channel, which ends collection and runs the
 * flow's awaitClose cleanup. trySendBlocking holds the callback thread until the event is buffered
 * or the channel is closed.
 */
package twoway

import com.torradex.actioncards.feed.lib.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import okio.ByteString
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class TwoWayListener(private val twoWay: TwoWay, private val channel: ProducerScope<TwoWayEvent>) : WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        channel.trySendBlocking(TwoWayEvent.ClosedEvent)
        // Closing the channel completes the collector's flow, so awaitClose then cancels the
        // socket and clears it.
        channel.close()
        Logger.debug("\u2663\ufe0f TwoWay onClosed")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        channel.trySendBlocking(TwoWayEvent.Closing(code))
        Logger.debug("\u2663\ufe0f TwoWay onClosing: $reason")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

        // Logging is kept inside the try so that FailureEvent is still sent and the channel still
        // closed even if logging throws.
        try {
            super.onFailure(webSocket, t, response)
            Logger.debug("\u2663\ufe0f TwoWayListener onFailure: " + response + " " + t.message)
            Logger.error(t)

        } catch (ex: Exception) {
            Logger.error(ex)
        }

        channel.trySendBlocking(TwoWayEvent.FailureEvent)
        channel.close()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        channel.trySendBlocking(TwoWayEvent.StringMessage(text))
        Logger.debug("\u2663\ufe0f TwoWay onMessage String $text")
    }

    /**
     * Binary frames are only logged here and are not passed on to the channel.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        Logger.debug("\u2663\ufe0f TwoWay onMessage ByteString")
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // The socket is stored before OpenEvent is sent, so a collector that reacts to OpenEvent
        // can send right away.
        twoWay.socket = webSocket
        Logger.debug("\u2663\ufe0f TwoWay onOpen")
        channel.trySendBlocking(TwoWayEvent.OpenEvent)
    }
}
