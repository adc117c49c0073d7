// Stand-in for the action-card SDK's websocket connection states and the factory that builds its client from the configured host.
package services.consumer

import com.torradex.actioncards.sdk.AACSDKConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import twoway.TwoWay

enum class ConnectionState { DISCONNECTED, INIT, AUTHENTICATED, REAUTHENTICATING, PAUSED }

class TwoWayFactoryProvider(private val clientBuilder: () -> OkHttpClient.Builder) {
    fun interface Factory {
        fun create(): TwoWay
    }

    /** The socket lives at <api host>/v1/socket on the ws scheme; an unusable host throws from create. */
    fun getFactory() = Factory {
        val host = AACSDKConfig.apiHost.trimEnd('/')
        require(host.startsWith("http")) { "Invalid API host: $host" }
        TwoWay.Builder()
            .setUrl(host.replaceFirst("http", "ws") + "/v1/socket")
            .setHttpClientBuilder(clientBuilder())
            .setRequestBuilder(Request.Builder())
            .build()
    }
}
