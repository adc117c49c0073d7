/*
 * Bundles the notification token with its token type, which defaults to "FCM", and with the
 * details of the device that is registering.
 */
package nz.co.dorrifen.one.push_notification

data class RegisterFirebaseCloudMessagingPushTokenRequestDataWrapper(val notificationToken: String,
                                                                     val notificationTokenType: String = "FCM",
                                                                     val deviceDetails: RegisterFCMPushTokenRequestDeviceDetails)
