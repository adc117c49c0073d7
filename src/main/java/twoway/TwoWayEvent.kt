/*
 * Emitted by TwoWay.state, one for each connection stage or incoming message; Closing carries the
 * close code the peer sent.
 */
package twoway

import okio.ByteString

sealed class TwoWayEvent {
    object ConnectingEvent : TwoWayEvent()
    data class ByteMessage(val message: ByteString) : TwoWayEvent()
    data class StringMessage(val message: String) : TwoWayEvent()
    object OpenEvent : TwoWayEvent()
    data class Closing(val code: Int) : TwoWayEvent()
    object ClosedEvent : TwoWayEvent()
    object FailureEvent : TwoWayEvent()
}
