/*
 * Carries the device description sent when a push token is registered. The OS and the type both
 * default to "Android", and the customer device token may be left null.
 */
package nz.co.dorrifen.one.push_notification

data class RegisterFCMPushTokenRequestDeviceDetails(val deviceId: String,
                                                    val deviceOS: String = "Android",
                                                    val appVersion: String,
                                                    val deviceVersion: String,
                                                    val deviceOsVersion: String,
                                                    val deviceType: String = "Android",
                                                    val customerDeviceToken: String? = null)
