// Stand-in for the action-card SDK's OkHttp interceptors: the host app's request handler may deny a request, and requests name the app.
package interceptors

import android.content.Context
import com.torradex.actioncards.sdk.AACNetworkRequestDisposition
import global.AACSdkHolder
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

open class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        if (AACSdkHolder.instance.instanceOrNull()?.requestHandler?.dispositionForAtomicRequest(url) == AACNetworkRequestDisposition.Deny) {
            throw IOException("Request denied by the network request handler: $url")
        }
        return chain.proceed(chain.request())
    }
}

class MediaInterceptor : RequestInterceptor()

class HeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", "${context.packageName} AACSDK").build())
}
