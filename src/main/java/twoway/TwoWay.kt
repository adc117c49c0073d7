package twoway

import com.torradex.actioncards.feed.lib.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import ul.d0_2
import ul.e0_2
import ul.x_2
import ul.y_2

class TwoWay(
    private val httpClient: x_2,
    private val request: y_2
) {
    /**
     * Set only by TwoWayListener when the connection opens. It is null before that and after
     * close(), and send and trySend check it.
     */
    internal var socket: d0_2? = null
    private lateinit var socketListener: e0_2

    /**
     * Each collection issues a new request with a fresh listener, which replaces socketListener.
     * ConnectingEvent is sent only after the request is handed to httpClient.
     */
    val state: Flow<TwoWayEvent> = channelFlow {
        socketListener = TwoWayListener(this@TwoWay, this)
        httpClient.d(request, socketListener)
        trySendBlocking(TwoWayEvent.ConnectingEvent)
        // Drop the socket once the collector stops listening
        awaitClose {
            socket?.cancel()
        }
    }

    fun close() {
        socket?.f(1000, "Normal session close.")
        // Cleared so that later send and trySend calls log and skip instead of reusing this
        // socket.
        socket = null
    }

    fun send(message: String) {
        if (socket != null) {
            socket?.b(message)
        } else {
            Logger.debug("\u2660\ufe0f\u2660\ufe0f\u274c\ufe0f\ufe0f TwoWay Couldn't send: $message")
        }
        Logger.debug("\u2660\ufe0f TwoWay send: $message")
    }

    fun trySend(message: String): Boolean {
        if (socket != null) {
            // False when socket is null, otherwise the result of b.
            return socket?.b(message) ?: false
        } else {
            Logger.debug("\u2660\ufe0f\u2660\ufe0f\u274c\ufe0f\ufe0f TwoWay Couldn't send: $message")
        }
        return false
    }

    class Builder {
        private lateinit var webSocketUrl: String
        private lateinit var httpClientBuilder: x_2.a_2
        private lateinit var requestBuilder: y_2.a_2

        fun setUrl(anUrl: String): Builder {
            this.webSocketUrl = anUrl
            return this
        }

        fun setHttpClientBuilder(clientBuilder: x_2.a_2): Builder {
            this.httpClientBuilder = clientBuilder
            return this
        }

        fun setRequestBuilder(aRequestBuilder: y_2.a_2): Builder {
            requestBuilder = aRequestBuilder
            return this
        }

        /**
         * All three setters must be called first, or reading an unset lateinit property here
         * throws UninitializedPropertyAccessException.
         */
        fun build(): TwoWay {
            val client = this.httpClientBuilder
                .R(30, TimeUnit.SECONDS)
                .c()
            val request = requestBuilder
                .u(webSocketUrl)
                .b()

            return TwoWay(client, request)
        }
    }
}
