package nz.co.dorrifen.one.push_notification

import com.google.gson.Gson
import apiconnect.ApiConnectHelper
import apiconnect.AuthorizedApiRequester
import coroutines.n0_2
import app.logging.AppLogger
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiResult
import nz.co.dorrifen.one.service.exception.DorrifenError

class RegisterFirebaseCloudMessagingPushTokenService internal constructor(private val apiConnectRequester: AuthorizedApiRequester,
                                                                          private val apiConnectHelper: ApiConnectHelper,
                                                                          private val apiHeaderProvider: ApiHeaderProvider,
                                                                          private val gson: Gson) {

    companion object {
        private const val REGISTER_FCM_PUSH_NOTIFICATION_TOKEN_PATH = "/wone/v1/device/push-token"
    }

    suspend fun registerFCMPushToken(
        pushToken: String, registerFCMPushTokenRequestDeviceDetails: RegisterFCMPushTokenRequestDeviceDetails
    ): RegisterFirebaseCloudMessagingPushTokenResult {
        return withContext(n0_2.b()) {
            // The token and device details are nested inside a wrapper object, so the JSON body
            // has one extra level around them.
            val requestDTO = RegisterFirebaseCloudMessagingPushTokenRequestDTO(
                RegisterFirebaseCloudMessagingPushTokenRequestDataWrapper(
                    tokenId = pushToken,
                    deviceDetails = registerFCMPushTokenRequestDeviceDetails
                )
            )
            val request = apiConnectHelper.buildRequest(REGISTER_FCM_PUSH_NOTIFICATION_TOKEN_PATH, apiHeaderProvider)
            val requestBody = gson.toJson(requestDTO)
            val requestResult = apiConnectRequester.sendRequest(
                request, "POST", emptyMap(), requestBody
            )
            handleRequestResult(requestResult)

        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when Gson returns null, as it does for a null
     * or empty body. An error status without a body then surfaces as an exception instead of a
     * result.
     */
    private fun getErrorResponseFromJsonString(responseResult: ApiResult.ResponseResult): RegisterFirebaseCloudMessagingPushTokenErrorResponse {
        return requireNotNull(
            gson.fromJson(
                responseResult.response.a()?.j(),
                RegisterFirebaseCloudMessagingPushTokenErrorResponse::class.java
            )
        )
    }

    private fun handleRequestResult(requestResult: ApiResult): RegisterFirebaseCloudMessagingPushTokenResult {
        return when (requestResult) {
            is ApiResult.ResponseResult -> {
                // Only 201 counts as success. 400, 401 and 500 must come with a parseable error
                // body, and any other value becomes OtherError.
                when (requestResult.response.g()) {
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
            }

            is ApiResult.NetworkFailure -> {
                // Only the exception is logged; the push token is not written to the log.
                AppLogger.logInfo("csx", "Failed to register FCM push token, exception: ${requestResult.exception}")
                // Every non-response outcome reports NETWORK_ERROR, so callers cannot tell these
                // kinds apart.
                RegisterFirebaseCloudMessagingPushTokenResult.Failure(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR))
            }

            else -> RegisterFirebaseCloudMessagingPushTokenResult.Failure(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR))
        }
    }
}
