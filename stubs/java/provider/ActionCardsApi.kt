// Stand-in for the action-card SDK's Retrofit interface of the platform API; the stand-in server serves the same paths.
package provider

import com.torradex.actioncards.analytics.model.AnalyticEventForApi
import com.torradex.actioncards.analytics.model.CustomEventListForApi
import com.torradex.actioncards.feed.data.model.CardFeed
import com.torradex.actioncards.feed.data.model.CardResponseFormat
import com.torradex.actioncards.feed.data.model.ThemePayload
import com.torradex.actioncards.feed.repositories.DismissRequestBody
import com.torradex.actioncards.feed.repositories.OkResponse
import com.torradex.actioncards.feed.repositories.SnoozeRequestBody
import com.torradex.actioncards.sdk.AACUserMetrics
import com.torradex.actioncards.sdk.events.AACEventPayloadBody
import com.torradex.actioncards.sdk.events.AACEventResponse
import com.torradex.actioncards.services.model.NotificationDeregistrationPayload
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
import com.torradex.actioncards.services.model.UpdateUserPayload
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

private const val KEY = "X-Api-Key"
private const val SDK = "X-Sdk-Version"
private const val DEVICE = "X-Device"
private const val ZONE = "X-Timezone"
private const val AUTH = "Authorization"

interface ActionCardsApi {
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    @POST("v1/{appId}/notifications/register")
    suspend fun registerNotification(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String, @Body body: NotificationRegistrationPayload): Response<OkResponse>

    @POST("v1/{appId}/notifications/containers")
    suspend fun registerStreamNotification(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String, @Body body: StreamContainerNotificationRegistrationPayload): Response<OkResponse>

    @POST("v1/{appId}/notifications/containers")
    suspend fun registerStreamNotificationWithEnablement(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String, @Body body: StreamContainerNotificationRegistrationPayloadWithNotificationEnabled): Response<OkResponse>

    @POST("v1/{appId}/notifications/deregister")
    suspend fun deregisterToken(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String, @Body body: NotificationDeregistrationPayload): Response<OkResponse>

    @POST("v1/{appId}/events")
    suspend fun sendEvent(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String, @Body body: AACEventPayloadBody): Response<AACEventResponse>

    @POST("v1/{appId}/cards/dismiss")
    suspend fun dismissCard(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("userId") userId: String, @Body body: DismissRequestBody): Response<OkResponse>

    @POST("v1/{appId}/cards/snooze")
    suspend fun snoozeCard(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String, @Body body: SnoozeRequestBody): Response<OkResponse>

    @GET("v1/{appId}/sites/{siteId}/users/{userId}/containers/{streamId}/feed")
    suspend fun feed(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Path("siteId") siteId: String, @Path("userId") userId: String, @Path("streamId") streamId: String,
        @Header("If-None-Match") etag: String, @Query("filters") filters: String?): Response<CardFeed>

    @GET("v1/{appId}/users/metrics")
    suspend fun getUserMetrics(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("siteId") siteId: String): Response<AACUserMetrics>

    @GET("v1/{siteId}/themes/{themeId}")
    suspend fun theme(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("siteId") siteId: String, @Path("themeId") themeId: String, @Query("name") themeIdName: String): Response<ThemePayload>

    @POST("v1/{appId}/cards/respond")
    suspend fun sendCardResponse(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("appId") appId: String, @Query("userId") userId: String, @Body body: CardResponseFormat): Response<OkResponse>

    @PUT("v1/users/{userId}")
    suspend fun updateUser(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("userId") userId: String, @Body body: UpdateUserPayload): Response<ResponseBody>

    @POST("v1/{siteId}/users/{userId}/analytics")
    suspend fun sendAnalyticsEvents(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("userId") userId: String, @Path("siteId") siteId: String, @Body body: List<AnalyticEventForApi>): Response<ResponseBody>

    @POST("v1/{siteId}/users/{userId}/custom-events")
    suspend fun sendCustomEvents(@Header(KEY) apiKey: String, @Header(SDK) sdkVersion: String, @Header(DEVICE) device: String, @Header(ZONE) timeZone: String, @Header(AUTH) auth: String,
        @Path("userId") userId: String, @Path("siteId") siteId: String, @Body body: CustomEventListForApi): Response<ResponseBody>
}
