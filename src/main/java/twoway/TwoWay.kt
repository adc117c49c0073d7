/*
 * Wraps an OkHttp WebSocket as a cold Flow of TwoWayEvent values, with methods to send text and
 * close the connection. Collecting state starts a connection, and TwoWayListener forwards socket
 * callbacks into that flow's channel. The listener's onOpen also writes the opened socket into the
 * shared socket field. send and trySend only reach the peer once that field is set, and both close
 * and flow cancellation clear it again.
 */
package twoway

import com.torradex.actioncards.feed.lib.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class TwoWay(
    private val httpClient: OkHttpClient,
    private val request: Request
) {
    /**
     * Stays null until TwoWayListener.onOpen assigns it, so messages sent before OpenEvent are
     * dropped.
     */
    internal var socket: WebSocket? = null
    private lateinit var socketListener: WebSocketListener

    /**
     * Each collection issues a new request with a fresh listener, which replaces socketListener.
     * ConnectingEvent is sent before the request is handed to httpClient.
     */
    val state: Flow<TwoWayEvent> = channelFlow {
        socketListener = TwoWayListener(this@TwoWay, this)
        trySendBlocking(TwoWayEvent.ConnectingEvent)
        httpClient.newWebSocket(request, socketListener)
        // Drop the socket once the collector stops listening
        awaitClose {
            // cancel releases the connection immediately and discards queued messages; it does not
            // do a closing handshake.
            socket?.cancel()
            socket = null
        }
    }

    fun close() {
        // 1000 is the WebSocket standard's normal-closure code; the listener's onClosing and
        // onClosed then report the shutdown.
        socket?.close(1000, "Normal session close.")
        socket = null
    }

    fun send(message: String) {
        if (socket != null) {
            socket?.send(message)
        } else {
            Logger.debug("\u2660\ufe0f\u2660\ufe0f\u274c\ufe0f\ufe0f TwoWay Couldn't send: $message")
        }
        Logger.debug("\u2660\ufe0f TwoWay send: $message")
    }

    /**
     * Returns the OkHttp send result, which is false when the socket is closing or closed or its
     * outgoing buffer is full, so callers can tell whether the message was queued.
     */
    fun trySend(message: String): Boolean {
        if (socket != null) {
            // False when socket is null, otherwise the result of send.
            return socket?.send(message) ?: false
        } else {
            Logger.debug("\u2660\ufe0f\u2660\ufe0f\u274c\ufe0f\ufe0f TwoWay Couldn't send: $message")
        }
        return false
    }

    class Builder {
        private lateinit var webSocketUrl: String
        private lateinit var httpClientBuilder: OkHttpClient.Builder
        private lateinit var requestBuilder: Request.Builder

        fun setUrl(anUrl: String): Builder {
            this.webSocketUrl = anUrl
            return this
        }

        fun setHttpClientBuilder(clientBuilder: OkHttpClient.Builder): Builder {
            this.httpClientBuilder = clientBuilder
            return this
        }

        fun setRequestBuilder(aRequestBuilder: Request.Builder): Builder {
            requestBuilder = aRequestBuilder
            return this
        }

        /**
         * Every setter must be called first, because reading an unset lateinit field throws
         * UninitializedPropertyAccessException; pingInterval also changes the builder that was
         * passed in.
         */
        fun build(): TwoWay {
            val client = this.httpClientBuilder
                .pingInterval(30, TimeUnit.SECONDS)
                .build()
            // url replaces any URL already set on the supplied request builder.
            val request = requestBuilder
                .url(webSocketUrl)
                .build()

            return TwoWay(client, request)
        }
    }
}
