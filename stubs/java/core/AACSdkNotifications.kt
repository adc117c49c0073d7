// Stand-in for the action-card SDK's push notification support: device and container registration, push payload parsing and event sending.
package core

import android.content.Context
import api.ApiService
import app.events.ActionResult
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACSDKConfig
import com.torradex.actioncards.sdk.AACSDKException
import com.torradex.actioncards.sdk.events.AACEventPayload
import com.torradex.actioncards.sdk.events.AACEventResponse
import com.torradex.actioncards.sdk.notifications.AACPushNotification
import com.torradex.actioncards.sdk.notifications.AACSDKRegistrationCallback
import com.torradex.actioncards.sdk.notifications.toAACSDKRegistrationCallback
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
import global.AACSdkHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

class AACSdkNotifications internal constructor(private val api: ApiService, private val dispatcher: CoroutineDispatcher) {
    private val appId get() = AACSDKConfig.environmentId

    private suspend fun token() = AACSdkHolder.instance.sdk().token()

    /** One id per installation, kept in the SDK's preferences. */
    private fun deviceId(context: Context): String {
        val preferences = context.getSharedPreferences("aac_sdk", Context.MODE_PRIVATE)
        return preferences.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("device_id", it).apply()
        }
    }

    fun registerDevice(context: Context, fcmToken: String, onComplete: ((AACSDKRegistrationCallback) -> Unit)?) {
        CoroutineScope(dispatcher).launch {
            val result = api.registerForNotification(appId, token(), appId, NotificationRegistrationPayload(appId, deviceId(context), fcmToken))
            onComplete?.invoke(result.toAACSDKRegistrationCallback())
        }
    }

    suspend fun unregisterDevice(context: Context, token: String, onComplete: ((AACSDKRegistrationCallback) -> Unit)?) {
        val result = api.deregisterTokenForNotification(appId, token, appId, NotificationRegistrationPayload(appId, deviceId(context), null))
        onComplete?.invoke(result.toAACSDKRegistrationCallback())
    }

    /** With registerAll given, notifications are also switched on or off for the user's other containers. */
    fun registerStreamContainers(context: Context, streamContainerIds: List<String>, registerAll: Boolean?, onComplete: ((AACSDKRegistrationCallback) -> Unit)?) {
        CoroutineScope(dispatcher).launch {
            val result = if (registerAll == null) {
                api.registerStreamForNotification(appId, token(), appId, StreamContainerNotificationRegistrationPayload(appId, deviceId(context), streamContainerIds))
            } else {
                api.registerStreamForNotificationWithNotificationsEnabled(appId, token(), appId,
                    StreamContainerNotificationRegistrationPayloadWithNotificationEnabled(appId, deviceId(context), streamContainerIds, registerAll))
            }
            onComplete?.invoke(result.toAACSDKRegistrationCallback())
        }
    }

    /** Reads {"cardInstanceId", "streamContainerId", "detail": {...}}; anything else gives null. */
    fun parsePayload(payload: String): AACPushNotification? = try {
        val json = JSONObject(payload)
        val detail = json.optJSONObject("detail")
        AACPushNotification(
            json.getString("streamContainerId"),
            json.getString("cardInstanceId"),
            detail?.keys()?.asSequence()?.associateWith { detail.get(it).toString() },
        )
    } catch (e: Exception) {
        null
    }

    fun sendEvent(payload: AACEventPayload, listener: AACSDK.SendEventListener) {
        CoroutineScope(dispatcher).launch {
            val result = api.sendEvent(appId, token(), appId, payload)
            val response = (result as? ActionResult.Payload<*>)?.value as? AACEventResponse
            if (response != null && response.errors.isEmpty()) listener.onSuccess(response.batchId ?: "", response.processedEvents)
            else listener.onError(AACSDKException(response?.errors?.firstOrNull()?.title ?: "The event was not sent."))
        }
    }
}
