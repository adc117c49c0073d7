/*
 * Forms the outermost request body, which nests the registration payload under its data property.
 */
package nz.co.dorrifen.one.push_notification

data class RegisterFirebaseCloudMessagingPushTokenRequestDTO (val data: RegisterFirebaseCloudMessagingPushTokenRequestDataWrapper)
