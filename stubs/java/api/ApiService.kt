// Stand-in for the action-card SDK's service interface over the platform API (implemented by AACSDKRemoteService).
package api

import app.events.ActionResult
import com.torradex.actioncards.analytics.model.AnalyticsEventList
import com.torradex.actioncards.feed.data.model.CardResponseFormat
import com.torradex.actioncards.sdk.events.AACEventPayload
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
import com.torradex.actioncards.services.model.UpdateUserPayload
import java.io.InputStream

interface ApiService {
    suspend fun downloadFile(url: String): InputStream
    suspend fun registerForNotification(siteId: String, token: String, appId: String, notificationRegistrationPayload: NotificationRegistrationPayload): ActionResult
    suspend fun registerStreamForNotification(siteId: String, token: String, appId: String, streamNotificationRegistrationPayload: StreamContainerNotificationRegistrationPayload): ActionResult
    suspend fun registerStreamForNotificationWithNotificationsEnabled(siteId: String, token: String, appId: String, streamNotificationRegistrationPayload: StreamContainerNotificationRegistrationPayloadWithNotificationEnabled): ActionResult
    suspend fun deregisterTokenForNotification(siteId: String, token: String, appId: String, payload: NotificationRegistrationPayload): ActionResult
    suspend fun sendEvent(siteId: String, token: String, appId: String, event: AACEventPayload): ActionResult
    suspend fun dismissCard(userId: String, token: String, cardId: String, streamId: String, appId: String): ActionResult
    suspend fun snoozeCard(siteId: String, token: String, cardId: String, streamId: String, snoozeTime: String, appId: String): ActionResult
    suspend fun feed(userId: String, accessToken: String, appId: String, streamId: String, siteId: String, etag: String, filters: String? = null): ActionResult
    suspend fun getUserMetrics(token: String, appId: String, siteId: String): ActionResult
    suspend fun theme(themeId: String, themeIdName: String, token: String, siteId: String): ActionResult
    suspend fun sendCardResponse(userId: String, token: String, cardResponseFormat: CardResponseFormat, streamId: String, appId: String): ActionResult
    suspend fun updateUser(userId: String, token: String, payload: UpdateUserPayload): ActionResult
    suspend fun sendAnalyticsEvents(siteId: String, token: String, events: AnalyticsEventList): ActionResult
    suspend fun sendCustomEvents(siteId: String, token: String, events: AnalyticsEventList): ActionResult
}
