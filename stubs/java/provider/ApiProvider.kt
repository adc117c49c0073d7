// Stand-in for the action-card SDK's Retrofit provider: builds the API for the configured host, with a Moshi body converter.
package provider

import com.squareup.moshi.Moshi
import com.torradex.actioncards.feed.lib.SingleToArray
import com.torradex.actioncards.sdk.AACSDKConfig
import com.torradex.actioncards.sdk.common.ErrorResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ApiProvider(private val client: OkHttpClient) {
    private val moshi: Moshi = Moshi.Builder().add(SingleToArray.Adapter.FACTORY).build()
    private var host: String? = null
    private var api: ActionCardsApi? = null

    /** Rebuilt whenever the host changes. */
    @Synchronized
    fun getApi(): ActionCardsApi {
        val current = AACSDKConfig.apiHost.trimEnd('/') + "/"
        if (api == null || host != current) {
            api = Retrofit.Builder().baseUrl(current).client(client).addConverterFactory(MoshiConverter(moshi)).build()
                .create(ActionCardsApi::class.java)
            host = current
        }
        return api!!
    }

    internal fun parseError(errorBody: ResponseBody): ErrorResponse? = try {
        moshi.adapter(ErrorResponse::class.java).fromJson(errorBody.string())
    } catch (e: Exception) {
        null
    }

    private class MoshiConverter(private val moshi: Moshi) : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            if (type == ResponseBody::class.java) return null
            val adapter = moshi.adapter<Any>(type)
            return Converter<ResponseBody, Any> { body -> body.use { if (it.contentLength() == 0L) null else adapter.fromJson(it.source()) } }
        }

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
            val adapter = moshi.adapter<Any>(type)
            return Converter<Any, RequestBody> { value -> adapter.toJson(value).toRequestBody("application/json".toMediaType()) }
        }
    }
}
