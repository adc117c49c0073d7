/*
 * Coordinates push notification work: it turns incoming payloads, given as a map or a Bundle, into
 * a deep link URL through PushNotificationWrapper, registers the FCM token with this device's
 * details through the repository, and decides whether to show the notification permission message.
 * onDismissPermissionMessage writes the same SharedPreferences key that
 * userHasDismissedPermissionMessage reads, so the two must keep the same key string.
 */
package nz.co.dorrifen.one.push_notification

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.core.content.edit
import app.databinding.common.BuildVersion
import platform.DeviceDetailsProvider
import nz.co.dorrifen.one.AppState

class PushNotificationInteractor(
    private val pushNotificationWrapper: PushNotificationWrapper,
    private val deviceDetailsProvider: DeviceDetailsProvider,
    private val appState: AppState,
    private val buildVersion: BuildVersion,
    private val sharedPreferences: SharedPreferences,
    private val registerPushTokenRepository: RegisterFirebaseCloudMessagingPushTokenRepository,
) {
    private fun userHasDismissedPermissionMessage(): Boolean =
        sharedPreferences.getBoolean("userDismissedNotificationPermissionMessage", false)

    fun getPushNotificationDeepLinkUrl(data: Map<String, String>): String {
        return pushNotificationWrapper.getPushNotificationDeepLinkUrl(data)
    }

    /**
     * Copies only String values from the Bundle, because getString returns the null default for
     * other types and those entries are dropped before the wrapper parses the atomic key.
     */
    fun getPushNotificationDeepLinkUrl(data: Bundle): String {
        val payloadMap = mutableMapOf<String, String>()
        if (data.containsKey("atomic")) {
            for (key in data.keySet()) {
                val value = data.getString(key, null)
                if (value != null) payloadMap[key] = value
            }
            return pushNotificationWrapper.getPushNotificationDeepLinkUrl(payloadMap)
        }
        // A Bundle without an atomic key gets this marker string, whereas the map overload falls
        // back to the default deep link.
        return "INVALID_BUNDLE"
    }

    /**
     * Registers the device's push token with the bank, with this device's details.
     */
    suspend fun registerPushToken(token: String): RegisterFirebaseCloudMessagingPushTokenResult {
        val deviceDetails = deviceDetailsProvider.deviceDetails()
        return registerPushTokenRepository.registerFCMPushToken(
            token,
            RegisterFCMPushTokenRequestDeviceDetails(
                deviceId = deviceDetails.deviceId,
                appVersion = deviceDetails.appVersion,
                deviceVersion = deviceDetails.deviceNickname,
                deviceOsVersion = deviceDetails.deviceOS,
                customerDeviceToken = deviceDetails.customerDeviceToken,
            )
        )
    }

    fun onDismissPermissionMessage() {
        sharedPreferences.edit() {
            putBoolean("userDismissedNotificationPermissionMessage", true)
        }
    }

    /**
     * The message is shown only once a customer device token exists. On API 33 and above it
     * depends on the runtime permission and the stored dismissal flag; below that, it depends only
     * on whether the prompt was already shown.
     */
    fun shouldShowPermissionMessage(): Boolean {
        val token = deviceDetailsProvider.deviceDetails().customerDeviceToken
        if (!token.isNullOrEmpty()) {
            if (buildVersion.sdkVersion() >= Build.VERSION_CODES.TIRAMISU) {
                return pushNotificationWrapper.isPermissionGranted().not()
                    && userHasDismissedPermissionMessage().not()
            } else {
                return appState.wasPermissionPromptShown().not()
            }
        }
        return false
    }
}
