package nz.co.dorrifen.one.push_notification

import nz.co.dorrifen.one.service.exception.DorrifenError

/**
 * Outcome of one token registration. The three server-error cases carry the parsed error body,
 * OtherError only a fixed message, and Failure a DorrifenError for requests that never produced a
 * response.
 */
sealed class RegisterFirebaseCloudMessagingPushTokenResult {
    object Success : RegisterFirebaseCloudMessagingPushTokenResult()
    data class OtherError(val errorMessage: String) : RegisterFirebaseCloudMessagingPushTokenResult()
    data class Failure(val error: DorrifenError) : RegisterFirebaseCloudMessagingPushTokenResult()
    data class InternalServerError(val errorResponse: RegisterFirebaseCloudMessagingPushTokenErrorResponse) : RegisterFirebaseCloudMessagingPushTokenResult()
    data class RequestMalFormedError(val errorResponse: RegisterFirebaseCloudMessagingPushTokenErrorResponse) : RegisterFirebaseCloudMessagingPushTokenResult()
    data class UnauthorizedAccessError(val errorResponse: RegisterFirebaseCloudMessagingPushTokenErrorResponse) : RegisterFirebaseCloudMessagingPushTokenResult()
}
