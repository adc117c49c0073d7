package nz.co.dorrifen.core.networking

import app.networking.Endpoint
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.api.WLFailResponse
import com.worklight.wlclient.api.WLResourceRequest
import com.worklight.wlclient.api.WLResponse
import com.worklight.wlclient.api.WLResponseListener
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Sends MF8 adapter calls (POST) and API Connect reads (GET) and posts through the MobileFirst SDK, which
 * adds the client's access token. The endpoint path is resolved against the SDK's server URL (a full URL stands as
 * it is).
 */
class NetworkAdapter {

    suspend fun execute(endpoint: Endpoint, body: RequestBody? = null): NetworkResult =
        suspendCancellableCoroutine { continuation ->
            val url = URL(WLClient.getInstance().serverUrl, endpoint.path)
            // An API Connect resource with a body is a POST.
            val method = if (endpoint.type == EndpointType.MICROSERVICE && body == null) WLResourceRequest.GET else WLResourceRequest.POST
            val listener = object : WLResponseListener {
                override fun onSuccess(response: WLResponse) {
                    continuation.resume(NetworkResult.Success(response.status, response.responseText.orEmpty()))
                }

                override fun onFailure(response: WLFailResponse) {
                    // A failure with no HTTP status never reached the server.
                    continuation.resume(
                        if (response.status > 0) {
                            NetworkResult.Success(response.status, response.responseText.orEmpty())
                        } else {
                            NetworkResult.Failure.Offline
                        },
                    )
                }
            }
            val request = WLResourceRequest(url.toURI(), method)
            when (body) {
                null -> request.send(listener)
                is RequestBody.Request -> request.send(JSONObject(body.body), listener)
                is RequestBody.Raw -> request.send(body.body, listener)
            }
        }
}
