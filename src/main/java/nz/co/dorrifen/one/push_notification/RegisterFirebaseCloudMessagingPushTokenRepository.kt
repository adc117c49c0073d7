/*
 * Passes push token registration straight to the injected service, with the subscription resource
 * ID and device details unchanged, and returns its result as is. Because it is a suspend call, it
 * must run inside a coroutine.
 */
package nz.co.dorrifen.one.push_notification

class RegisterFirebaseCloudMessagingPushTokenRepository(private val registerFirebaseCloudMessagingPushTokenService: RegisterFirebaseCloudMessagingPushTokenService) {

    suspend fun registerFCMPushToken(subscriptionResourceID: String,
                                     deviceDetails: RegisterFCMPushTokenRequestDeviceDetails) : RegisterFirebaseCloudMessagingPushTokenResult {
        return registerFirebaseCloudMessagingPushTokenService.registerFCMPushToken(subscriptionResourceID, deviceDetails)
    }
}
