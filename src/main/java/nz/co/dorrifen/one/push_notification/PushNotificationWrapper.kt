/*
 * Resolves a deep link URL from a push notification's data and reports whether notifications may
 * be posted. The URL starts as the default constant and is replaced by the decoded atomic
 * payload's detail.url. It is reset to the default if decoding fails, if the URL is empty, or if
 * it won't parse as a URI.
 */
package nz.co.dorrifen.one.push_notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.logging.AppLogger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import java.net.URI
import java.net.URISyntaxException

const val ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL = "example-bank-app://notifications"

class PushNotificationWrapper(
    private val json: Json,
    private val context: Context,
) {
    fun getPushNotificationDeepLinkUrl(data: Map<String, String>): String {
        var deepLinkUrl = ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL
        if (data.containsKey("atomic")) {
            // Every map value is a String, so this yields the raw atomic JSON text for kotlinx
            // decoding.
            val payLoadString = JSONObject(data).get("atomic").toString()
            try {
                val pushPayload = json.decodeFromString<AtomicPushPayloadDto>(payLoadString)
                deepLinkUrl = pushPayload.detail.url
            } catch (exception: SerializationException) {
                AppLogger.logDebug("csx", "Json Serialization Failed with Payload : $exception - DEFAULT Atomic Deeplink URL used")
                deepLinkUrl = ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL
            }
            // A payload that decodes but carries an empty url also falls back to the default.
            if (deepLinkUrl.isEmpty()) {
                AppLogger.logDebug("csx", "Empty Atomic DeepLink URL caught : DEFAULT Atomic Deeplink URL used")
                deepLinkUrl = ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL
            }
            // The URI is parsed only to validate it and is then discarded; a URISyntaxException
            // restores the default.
            try {
                URI(deepLinkUrl)
            } catch (ex: URISyntaxException) {
                AppLogger.logDebug("csx", "Malformed URL caught : $ex - DEFAULT Atomic Deeplink URL used")
                deepLinkUrl = ADOBE_CAMPAIGN_ATOMIC_PUSH_NOTIFICATION_DEFAULT_DEEPLINK_URL
            }
        }
        AppLogger.logDebug("csx", "ATOMIC Push notification deeplink url: $deepLinkUrl")
        return deepLinkUrl
    }

    fun isPermissionGranted(): Boolean {
        // Below API 33 there is no runtime notification permission, so this reports granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
