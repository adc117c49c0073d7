package nz.co.dorrifen.one.push_notification

import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.logging.AppLogger
import app.networking.Endpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.service.exception.DorrifenError

/**
 * Registers the device's push token with the bank's API Connect service, through the app's
 * network adapter (which adds the customer's access token).
 */
class RegisterFirebaseCloudMessagingPushTokenService(private val networkAdapter: NetworkAdapter,
                                                     private val gson: Gson) {

    companion object {
        private const val REGISTER_FCM_PUSH_NOTIFICATION_TOKEN_PATH = "/wone/v1/device/push-token"
    }

    suspend fun registerFCMPushToken(
        pushToken: String, registerFCMPushTokenRequestDeviceDetails: RegisterFCMPushTokenRequestDeviceDetails
    ): RegisterFirebaseCloudMessagingPushTokenResult {
        return withContext(Dispatchers.IO) {
            // The token and device details are nested inside a wrapper object, so the JSON body
            // has one extra level around them.
            val requestDTO = RegisterFirebaseCloudMessagingPushTokenRequestDTO(
                RegisterFirebaseCloudMessagingPushTokenRequestDataWrapper(
                    notificationToken = pushToken,
                    deviceDetails = registerFCMPushTokenRequestDeviceDetails
                )
            )
            val endpoint = Endpoint(REGISTER_FCM_PUSH_NOTIFICATION_TOKEN_PATH, EndpointType.MICROSERVICE)
            val requestBody = gson.toJson(requestDTO)
            val requestResult = networkAdapter.execute(endpoint, RequestBody.Raw(requestBody))
            handleRequestResult(requestResult)

        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when Gson returns null, as it does for a null
     * or empty body. handleRequestResult turns that exception, or a body that is not JSON, into
     * OtherError.
     */
    private fun getErrorResponseFromJsonString(responseResult: NetworkResult.Success): RegisterFirebaseCloudMessagingPushTokenErrorResponse {
        return requireNotNull(
            gson.fromJson(
                responseResult.body,
                RegisterFirebaseCloudMessagingPushTokenErrorResponse::class.java
            )
        )
    }

    private fun handleRequestResult(requestResult: NetworkResult): RegisterFirebaseCloudMessagingPushTokenResult {
        return when (requestResult) {
            is NetworkResult.Success -> {
                // Only 201 counts as success. 400, 401 and 500 carry a parsed error body; an
                // unparseable body, like any other value, becomes OtherError.
                try {
                    when (requestResult.code) {
                        201 -> RegisterFirebaseCloudMessagingPushTokenResult.Success
                        400 -> RegisterFirebaseCloudMessagingPushTokenResult.RequestMalFormedError(
                            getErrorResponseFromJsonString(requestResult)
                        )

                        401 -> RegisterFirebaseCloudMessagingPushTokenResult.UnauthorizedAccessError(
                            getErrorResponseFromJsonString(requestResult)
                        )

                        500 -> RegisterFirebaseCloudMessagingPushTokenResult.InternalServerError(
                            getErrorResponseFromJsonString(requestResult)
                        )

                        else -> RegisterFirebaseCloudMessagingPushTokenResult.OtherError("Some unknown issue happens.")
                    }
                } catch (e: JsonParseException) {
                    RegisterFirebaseCloudMessagingPushTokenResult.OtherError("Some unknown issue happens.")
                } catch (e: IllegalArgumentException) {
                    RegisterFirebaseCloudMessagingPushTokenResult.OtherError("Some unknown issue happens.")
                }
            }

            is NetworkResult.Failure.Offline -> {
                // Only the failure is logged; the push token is not written to the log.
                AppLogger.logInfo("csx", "Failed to register FCM push token, exception: $requestResult")
                // Every non-response outcome reports NETWORK_ERROR, so callers cannot tell these
                // kinds apart.
                RegisterFirebaseCloudMessagingPushTokenResult.Failure(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR))
            }

            else -> RegisterFirebaseCloudMessagingPushTokenResult.Failure(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR))
        }
    }
}
