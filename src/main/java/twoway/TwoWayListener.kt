package twoway

import com.torradex.actioncards.feed.lib.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import okio.ByteString
import ul.a0_2
import ul.d0_2
import ul.e0_2

/**
 * trySendBlocking blocks the callback thread while the channel is full, and reports a closed
 * channel through its result instead of throwing.
 */
class TwoWayListener(private val twoWay: TwoWay, private val channel: ProducerScope<TwoWayEvent>) : e0_2() {

    override fun a(webSocket: d0_2, code: Int, reason: String) {
        super.a(webSocket, code, reason)
        channel.trySendBlocking(TwoWayEvent.ClosedEvent)
        Logger.debug("\u2663\ufe0f TwoWay onClosed")
    }

    override fun b(webSocket: d0_2, code: Int, reason: String) {
        super.b(webSocket, code, reason)
        channel.trySendBlocking(TwoWayEvent.Closing(code))
        Logger.debug("\u2663\ufe0f TwoWay onClosing: $reason")
    }

    override fun d(webSocket: d0_2, t: Throwable, response: a0_2?) {

        // Errors while logging are caught so that FailureEvent is still sent.
        try {
            super.d(webSocket, t, response)
            Logger.debug("\u2663\ufe0f TwoWayListener onFailure: " + response + " " + t.message)
            Logger.error(t)

        } catch (ex: Exception) {
            Logger.error(ex)
        }

        channel.trySendBlocking(TwoWayEvent.FailureEvent)
    }

    override fun e(webSocket: d0_2, text: String) {
        super.e(webSocket, text)
        channel.trySendBlocking(TwoWayEvent.StringMessage(text))
        Logger.debug("\u2663\ufe0f TwoWay onMessage String $text")
    }

    /**
     * Binary messages are only logged, and no event is sent for them.
     */
    override fun f(webSocket: d0_2, bytes: ByteString) {
        super.f(webSocket, bytes)
        Logger.debug("\u2663\ufe0f TwoWay onMessage ByteString")
    }

    override fun g(webSocket: d0_2, response: a0_2) {
        super.g(webSocket, response)
        // The socket is stored before OpenEvent, so a collector reacting to that event can send.
        twoWay.socket = webSocket
        Logger.debug("\u2663\ufe0f TwoWay onOpen")
        channel.trySendBlocking(TwoWayEvent.OpenEvent)
    }
}
