/*
 * Receives Firebase Cloud Messaging messages and tokens, turns each message into a system
 * notification, and reports each received notification to analytics. onMessageReceived picks the
 * path. Payloads with an "atomic" key go through sendNotificationWithAtomic, but only when both
 * Atomic flags are on. Other data or notification payloads go through sendNotification, and
 * anything else is dropped. Both paths draw a fresh number from a counter in shared preferences
 * and use it as the notification id and the PendingIntent request code. They attach a tap intent
 * and a dismiss broadcast to DorrifenOneNotificationDismissedReceiver, then post on one channel
 * that is created on demand. onNewToken stores and registers each new token, and forwards it to
 * Atomic when the flags allow.
 */
package nz.co.dorrifen.one.push_notification

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsScreenNames
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import atomic.AtomicInteractor
import com.google.firebase.messaging.RemoteMessage
import featureflags.FeatureFlagChecker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.logDebug
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.ui.MasterActivity
import app.resources.ColorRes
import app.resources.DrawableRes

class DorrifenOneMessagingService : Hilt_DorrifenOneMessagingService() {

    /**
     * Holds the notification counter, the isGuestMode flag and the latest push token, under the
     * keys used below.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var pushNotificationInteractor: PushNotificationInteractor

    @Inject
    lateinit var featureFlagInteractor: FeatureFlagChecker

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var atomicInteractor: AtomicInteractor

    /**
     * Outlives the service, so a token registration started here finishes after it stops.
     */
    private val registrationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns the next notification number and persists it, wrapping so that numbers run from 1 to
     * 101. Stored 0 gives 1, and stored 100 gives 101. Stored 101 exceeds the limit, so it resets
     * to 0 and gives 1 again. After a wrap, a new notification reuses an older one's id and
     * request code, so notify replaces it and FLAG_UPDATE_CURRENT overwrites that PendingIntent's
     * extras.
     */
    private fun getCurrentNotificationNumber(): Int {
        var currentNotificationNumber = sharedPreferences.getInt("nz.co.dorrifen.nib.notificationNumber", 0)
        if (currentNotificationNumber > ADOBE_CAMPAIGN_PUSH_NOTIFICATION_NUMBER_LIMIT) {
            currentNotificationNumber = 0
        }
        // The edit updates the in-memory preferences before returning, so two messages handled one
        // after another get different numbers.
        sharedPreferences.edit {
            putInt("nz.co.dorrifen.nib.notificationNumber", currentNotificationNumber + 1)
        }
        return currentNotificationNumber + 1
    }

    /**
     * Runs before every notify so the default channel exists on API 26+, where a notification
     * posted to a missing channel is not shown. Returns null when the system service is not a
     * NotificationManager, and callers then skip notify.
     */
    private fun getNotificationManager(): NotificationManager? {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_CHANNEL_ID,
                ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_CHANNEL_NAME,
                importance
            )
            notificationManager?.createNotificationChannel(channel)
        }

        return notificationManager
    }

    /**
     * A non-null uri opens as an ACTION_VIEW deep link. Otherwise the intent targets
     * MasterActivity and carries the notification number under the tapped-flag extra, which the
     * uri branch never sets.
     */
    private fun getOpenPushNotificationIntent(uri: String?, notificationNumber: Int): Intent {
        val openPushNotificationIntent: Intent = if (uri != null) {
            Intent(Intent.ACTION_VIEW, uri.toUri())
        } else {
            Intent(this, MasterActivity::class.java).apply {
                putExtra(ADOBE_CAMPAIGN_PUSH_NOTIFICATION_TAPPED_FLAG, notificationNumber)
            }
        }
        openPushNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return openPushNotificationIntent
    }

    private fun getPushNotificationBuilder(
        notificationNumber: Int,
        openPushNotificationIntent: Intent,
        notificationDismissedIntent: Intent,
        title: String,
        message: String?
    ): NotificationCompat.Builder {
        // Each notification's number is its request code, so every notification keeps its own
        // PendingIntent and payload.
        val openPendingIntent = PendingIntent.getActivity(
            this,
            notificationNumber,
            openPushNotificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationDismissedPendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            notificationNumber,
            notificationDismissedIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val defaultSoundUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(
            this,
            ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_CHANNEL_ID
        )
        // setAutoCancel removes the notification when it is tapped. The delete intent fires only
        // when the user clears the notification, not on a tap.
        builder.setSmallIcon(DrawableRes.notificationIcon)
            .setColor(ContextCompat.getColor(this, ColorRes.notificationColor))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setSound(defaultSoundUri)
            .setContentIntent(openPendingIntent)
            .setDeleteIntent(notificationDismissedPendingIntent)

        return builder
    }

    /**
     * Copies every payload entry into a Bundle as a string, keeping null values as null entries,
     * so the tap and dismiss intents carry the whole payload.
     */
    private fun getPushNotificationData(data: Map<String, String?>): Bundle {
        val atomicData = Bundle()
        data.keys.forEach { key ->
            atomicData.putString(key, data[key])
        }
        return atomicData
    }

    /**
     * Prefers the body key and falls back to message. When neither is present it returns null, and
     * the notification shows only its title.
     */
    private fun getPushNotificationMessage(data: Map<String, String?>): String? {
        val message = data[ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_BODY]
            ?: data[ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_MESSAGE]
        message?.let {
            logDebug("csx", "Push notification message: $it")
        }
        return message
    }

    /**
     * Falls back to the fixed default title when the title key is missing or its value is null.
     */
    private fun getPushNotificationTitle(data: Map<String, String?>): String {
        val title = data[ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_TITLE]
            ?: ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_TITLE
        logDebug("csx", "Push notification title: $title")
        return title
    }

    /**
     * Handles plain data payloads and converted notification-block payloads. The number must be
     * drawn before the tap intent is built, because the MasterActivity fallback embeds it.
     */
    private fun sendNotification(data: Map<String, String?>) {
        analyticsTracker.send(
            AnalyticsEvent.Custom("notification-received"),
            AnalyticsScreen(AnalyticsScreenNames.notifications)
        )

        val url = data[ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_URI]
        val message = getPushNotificationMessage(data)
        val title = getPushNotificationTitle(data)
        val notificationDismissedIntent =
            Intent(this, DorrifenOneNotificationDismissedReceiver::class.java)
        val notificationNumber = getCurrentNotificationNumber()
        val openPushNotificationIntent = getOpenPushNotificationIntent(url, notificationNumber)

        val atomicData = getPushNotificationData(data)
        // The payload extras are merged in after the intents are built, so both the tap target and
        // the dismiss receiver get every payload key.
        openPushNotificationIntent.putExtras(atomicData)
        notificationDismissedIntent.putExtras(atomicData)

        val notificationBuilder = getPushNotificationBuilder(
            notificationNumber,
            openPushNotificationIntent,
            notificationDismissedIntent,
            title,
            message
        )
        val notificationManager = getNotificationManager()
        notificationManager?.notify(notificationNumber, notificationBuilder.build())
    }

    /**
     * On the Atomic path the tap always opens a deep link, never MasterActivity. Unlike
     * sendNotification, neither intent receives the payload as extras.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun sendNotificationWithAtomic(remoteMessage: RemoteMessage) {
        analyticsTracker.send(
            AnalyticsEvent.Custom("notification-received"),
            AnalyticsScreen(AnalyticsScreenNames.notifications)
        )
        val title = getPushNotificationTitle(remoteMessage.data)
        val message = getPushNotificationMessage(remoteMessage.data)

        // Guest users get the fixed notifications deep link instead of a URL that
        // pushNotificationInteractor derives from the payload.
        val isGuestMode = sharedPreferences.getBoolean("isGuestMode", false)
        logDebug("csx", "isGuestMode: $isGuestMode")

        val validUrl =
            if (!isGuestMode) pushNotificationInteractor.getPushNotificationDeepLinkUrl(remoteMessage.data)
            else "example-bank-app://notifications"

        val notificationDismissedIntent =
            Intent(this, DorrifenOneNotificationDismissedReceiver::class.java)
        val notificationNumber = getCurrentNotificationNumber()

        // Built here rather than through getOpenPushNotificationIntent, so this intent has no
        // FLAG_ACTIVITY_CLEAR_TOP.
        val openPushNotificationIntent = Intent(Intent.ACTION_VIEW, validUrl.toUri())
        val pendingOpenPushNotificationIntent = PendingIntent.getActivity(
            this,
            notificationNumber,
            openPushNotificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pendingNotificationDismissedIntent = PendingIntent
            .getBroadcast(
                applicationContext,
                notificationNumber,
                notificationDismissedIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        val defaultSoundUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            this,
            ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_CHANNEL_ID
        )
        notificationBuilder.setContentIntent(pendingOpenPushNotificationIntent)
            .setSmallIcon(DrawableRes.notificationIcon)
            .setColor(ContextCompat.getColor(this, ColorRes.notificationColor))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setSound(defaultSoundUri)
            .setDeleteIntent(pendingNotificationDismissedIntent)

        val notificationManager = getNotificationManager()
        notificationManager?.notify(notificationNumber, notificationBuilder.build())
    }

    /**
     * A non-empty data map with an atomic key is shown only when both flags are on and is
     * otherwise dropped. Any other non-empty data map goes to sendNotification. The notification
     * block is used only when the data map is empty.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage.data.isNotEmpty()) {
            if (remoteMessage.data.containsKey("atomic")) {
                if (featureFlagInteractor.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS) &&
                    featureFlagInteractor.isEnabled(FeatureFlag.ATOMIC_PUSH_NOTIFICATIONS)
                ) {
                    logDebug("ATOMIC", "NOTIFICATION - onMessageReceived: ${remoteMessage.data}")
                    sendNotificationWithAtomic(remoteMessage)
                } else {
                    logDebug(
                        "ATOMIC",
                        "NOTIFICATION - onMessageReceived - Notification was not processed - Atomic feature flags are off"
                    )
                }
            } else {
                logDebug("csx", "Data payload: ${remoteMessage.data}")
                sendNotification(remoteMessage.data)
            }
        } else {
            if (remoteMessage.notification != null) {
                // Rebuilt as a map with the title and body keys that sendNotification reads. It
                // has no uri key, so a tap opens MasterActivity.
                val data = mapOf(
                    "title" to requireNotNull(remoteMessage.notification).title,
                    "body" to requireNotNull(remoteMessage.notification).body
                )
                logDebug("csx", "Notification payload")
                sendNotification(data)
            } else {
                logDebug("csx", "Notification was not processed.")
            }
        }
    }

    override fun onNewToken(registrationToken: String) {
        super.onNewToken(registrationToken)
        logDebug("csx", "Firebase cloud messaging token")
        // The token goes to Atomic only when both flags are on, but it is always stored locally and
        // registered with the bank.
        if (featureFlagInteractor.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS) &&
            featureFlagInteractor.isEnabled(FeatureFlag.ATOMIC_PUSH_NOTIFICATIONS)
        ) {
            logDebug("Atomic", "ATOMIC_PUSH_TOKEN - onNewToken")
            atomicInteractor.sendPushNotification(registrationToken)
        }
        sharedPreferences.edit {
            putString("push_notification_token", registrationToken)
        }
        // Runs in registrationScope, so onNewToken returns without waiting. Because of the
        // SupervisorJob, a failed registration leaves the scope usable for later tokens.
        registrationScope.launch { pushNotificationInteractor.registerPushToken(registrationToken) }
    }

    companion object {
        /**
         * Extra key that carries the notification number on the MasterActivity fallback intent.
         */
        const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_TAPPED_FLAG =
            "pushNotificationTappedFlag"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_CHANNEL_ID =
            "DorrifenOnePushNotificationDefaultChannel"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_CHANNEL_NAME =
            "Alert Notifications"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_DEFAULT_TITLE =
            "Example Bank Android push notification"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_TITLE = "title"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_BODY = "body"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_MESSAGE = "message"

        private const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_PAYLOAD_KEY_URI = "uri"

        /**
         * Counter ceiling: stored values above it reset to 0, so notification ids cycle from 1 to
         * 101.
         */
        const val ADOBE_CAMPAIGN_PUSH_NOTIFICATION_NUMBER_LIMIT = 100
    }
}
