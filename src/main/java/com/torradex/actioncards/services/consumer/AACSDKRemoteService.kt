/*
 * Wraps the remote card API behind ApiService: most methods call one endpoint through the
 * Retrofit-style API from ApiProvider and pass a shared header set (API key, SDK version, device
 * string, time zone and a bearer token). After the call, the HTTP status code and an EventRequest
 * describing the call are handed to toResult, which maps the code to an ActionResult and runs a
 * payload builder only for 2xx codes. Exceptions are logged and turned into
 * ActionResult.Cancelled. The class holds only values fixed at construction, so calls need no
 * particular order.
 */
package com.torradex.actioncards.services.consumer

import android.os.Build
import api.ApiService
import com.torradex.actioncards.analytics.model.AnalyticsEventList
import com.torradex.actioncards.feed.data.db.StreamContainer
import com.torradex.actioncards.feed.data.db.ThemeEntity
import com.torradex.actioncards.feed.data.model.CardResponseFormat
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.repositories.DismissRequestBody
import com.torradex.actioncards.feed.repositories.OkResponse
import com.torradex.actioncards.feed.repositories.SnoozeRequestBody
import com.torradex.actioncards.sdk.AACSDKConfig
import com.torradex.actioncards.sdk.events.AACEventPayload
import com.torradex.actioncards.sdk.events.AACEventPayloadBody
import com.torradex.actioncards.sdk.events.AACEventResponse
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
import com.torradex.actioncards.services.model.UpdateUserPayload
import jwt.JwtUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.threeten.bp.ZoneId
import provider.ApiProvider
import app.events.ActionResult
import app.events.ErrorRequest
import app.events.EventRequest
import app.events.EventResponseRequest
import retrofit2.Response
import global.AACSdkHolder
import java.io.InputStream

/**
 * The apiProvider argument is optional so callers can inject one, and zoneId lets a caller
 * override the time zone header; jwtUtil encodes the bearer token before it is attached to the
 * event records used for failures.
 */
internal class AACSDKRemoteService(
    apiProvider: ApiProvider? = null,
    private val jwtUtil: JwtUtil,
    private val zoneId: String? = null
) : ApiService, KoinComponent {

    /**
     * When no provider is passed, it is resolved from Koin at construction, so a Koin definition
     * for ApiProvider must exist by the time this class is created.
     */
    private val apiProvider: ApiProvider = apiProvider ?: get()
    /**
     * Sent as the SDK version header on every request that uses the common header set, and also
     * printed in the analytics debug log.
     */
    private val sdkVersion: String = "23.4.6"
    /**
     * Built once per instance from the OS release and device model, in the form "Android
     * <release>; <model>".
     */
    private val deviceInfo = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL

    /**
     * Unlike the other methods, nothing is caught here: a network error or an unusable body
     * propagates to the caller, and no status code is checked.
     */
    override suspend fun downloadFile(url: String): InputStream {
        return apiProvider.getApi().downloadFile(url).byteStream()
    }

    override suspend fun registerForNotification(
        siteId: String,
        token: String,
        appId: String,
        notificationRegistrationPayload: NotificationRegistrationPayload
    ): ActionResult {
        // The whole call, including token encoding and result mapping, is inside the try, so any
        // exception thrown here becomes Cancelled rather than propagating.
        return try {
            val response = apiProvider.getApi().registerNotification(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId,
                notificationRegistrationPayload
            )
            // Status code classes are interpreted later by toResult; for example, 201 yields a
            // payload, while 401 yields Failure carrying the eventRequest below.
            val code = response.code();

            Logger.debug(message = "Registration for Notifications Sent by Http");
            val eventRequest = EventRequest(
                event = "register",
                accessToken = jwtUtil.encode(token),
                siteId = siteId,
                statusCode = code
            )
            // For a 2xx, the payload is a new OkResponse whose flag is true only when the response
            // body was present and reported ok.
            code.toResult(eventRequest) { okPayload(response) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun registerStreamForNotification(
        siteId: String,
        token: String,
        appId: String,
        streamNotificationRegistrationPayload: StreamContainerNotificationRegistrationPayload
    ): ActionResult {
        return try {
            val response = apiProvider.getApi().registerStreamNotification(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId,
                streamNotificationRegistrationPayload

            )
            val code = response.code()
            Logger.debug(message = "Registration for Stream Notifications Sent by Http");
            val eventRequest = EventRequest(
                event = "register-containers",
                accessToken = jwtUtil.encode(token),
                siteId = siteId,
                statusCode = code
            )
            // Uses the same "register-containers" event name as the variant with notification
            // enablement, so the two cannot be told apart by event name in a Failure.
            code.toResult(eventRequest) { okPayload(response) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun registerStreamForNotificationWithNotificationsEnabled(
        siteId: String,
        token: String,
        appId: String,
        streamNotificationRegistrationPayload: StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
    ): ActionResult {
        return try {
            val response = apiProvider.getApi().registerStreamNotificationWithEnablement(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId,
                streamNotificationRegistrationPayload

            )
            val code = response.code()
            Logger.debug(message = "Registration for Stream Notifications With Notification Enablement Sent by Http");
            val eventRequest = EventRequest(
                event = "register-containers",
                accessToken = jwtUtil.encode(token),
                siteId = siteId,
                statusCode = code
            )
            code.toResult(eventRequest) { okPayload(response) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    /**
     * Converts the registration payload into a deregistration body before sending, so callers pass
     * the same payload type they used to register.
     */
    override suspend fun deregisterTokenForNotification(
        siteId: String,
        token: String,
        appId: String,
        payload: NotificationRegistrationPayload
    ): ActionResult {
        return try {
            val response = apiProvider.getApi().deregisterToken(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId,
                payload.toDeregistrationPayload()
            )
            val code = response.code()
            Logger.debug(message = "De-registration token for notifications Sent by Http");
            // This event record carries no access token, unlike the other registration records.
            val eventRequest = EventRequest(
                event = "deregister",
                siteId = siteId,
                statusCode = code
            )
            code.toResult(eventRequest) { okPayload(response) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun sendEvent(
        siteId: String,
        token: String,
        appId: String,
        event: AACEventPayload
    ): ActionResult {
        return try {
            val response = apiProvider.getApi().sendEvent(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId,
                AACEventPayloadBody(event)
            )
            val statusCode = response.code()
            // On a 4xx or 5xx with an error body, the errors are parsed into an AACEventResponse;
            // if parsing yields null, an empty error array is used instead, so the event record
            // always has a body for error responses that include one.
            val body = if (statusCode >= 400 && response.errorBody() != null) {
                val parsedError = apiProvider.parseError(response.errorBody()!!)
                AACEventResponse(errors = parsedError?.errors ?: arrayOf())
            } else {
                response.body()
            }
            val eventRequest = EventResponseRequest(
                event = "event",
                accessToken = jwtUtil.encode(token),
                siteId = siteId,
                statusCode = statusCode,
                responseBody = body
            )
            // The 2xx payload uses the raw success body, not the value computed above, so a
            // success response with no body gives Payload(null).
            val result = statusCode.toResult(eventRequest) { ActionResult.Payload(response.body()) }
            // Logging happens after the result is mapped and includes the event's string form as
            // detail.
            Logger.debug(message = "Event Sent by Http", detail = event.toString())
            result
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun dismissCard(
        userId: String,
        token: String,
        cardId: String,
        streamId: String,
        appId: String
    ): ActionResult {
        // Only the network call is guarded: an exception from it returns Cancelled at once, while
        // anything thrown after it, such as by token encoding, propagates to the caller.
        val response = try {
            val body = DismissRequestBody(streamContainerId = streamId, cardInstanceId = cardId)
            apiProvider.getApi().dismissCard(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                userId,
                body
            )
        } catch (t: Exception) {
            Logger.error(t)
            return ActionResult.Cancelled()
        }
        val code = response.code()
        Logger.debug(message = "Dismiss card Sent by Http");
        val eventRequest = EventRequest(
            event = "dismiss",
            accessToken = jwtUtil.encode(token),
            siteId = userId,
            cardId = cardId,
            statusCode = code,
            message = streamId
        )
        // The success payload carries true only when the body reports ok, together with the stream
        // id so callers can tell which container the dismissal applied to.
        return code.toResult(eventRequest) { okResultPayload(response, null, streamId) }
    }

    override suspend fun snoozeCard(
        siteId: String,
        token: String,
        cardId: String,
        streamId: String,
        snoozeTime: String,
        appId: String
    ): ActionResult {
        // As in dismissCard, only the request itself is inside the try; building the event record
        // and mapping the result happen outside it.
        val response = try {
            val body = SnoozeRequestBody(
                streamContainerId = streamId, interval = snoozeTime,
                cardInstanceId = cardId
            )
            apiProvider.getApi().snoozeCard(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId,
                body
            )
        } catch (t: Exception) {
            Logger.error(t)
            return ActionResult.Cancelled()
        }
        val code = response.code()
        Logger.debug(message = "Snooze card Sent by Http");
        val eventRequest = EventRequest(
            event = "snooze",
            accessToken = jwtUtil.encode(token),
            siteId = siteId,
            cardId = cardId,
            statusCode = code,
            message = snoozeTime
        )
        // The snooze interval is what is passed in the payload's third slot here, where the
        // dismiss and card-response calls pass the stream id.
        return code.toResult(eventRequest) { okResultPayload(response, null, snoozeTime) }
    }

    override suspend fun feed(
        userId: String,
        accessToken: String,
        appId: String,
        streamId: String,
        siteId: String,
        etag: String,
        filters: String?
    ): ActionResult {
        // Encoded once up front because the same encoded token goes both into the event record and
        // into the StreamContainer built on success.
        val encoded = jwtUtil.encode(accessToken)
        val response = try {
            // The etag from the caller is sent with the request, so the server can answer 304;
            // toResult maps that to Redirect and no StreamContainer is built.
            apiProvider.getApi().feed(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $accessToken",
                appId,
                siteId,
                userId,
                streamId,
                etag,
                filters
            )
        } catch (t: Exception) {
            Logger.error(t)
            return ActionResult.Cancelled()
        }
        val code = response.code()
        val eventRequest = EventRequest(
            event = "feed/$streamId",
            accessToken = encoded,
            siteId = userId,
            message = streamId,
            statusCode = code
        )
        Logger.debug(message = "Feed update Received by Http");
        // On a 2xx with a body, the container is stored with the response's ETag, or an empty
        // string when the header is absent, ready for the next conditional request.
        return code.toResult(eventRequest) {
            response.body()?.let {
                val newEtag = response.headers()["ETag"] ?: ""
                val streamContainer =
                    StreamContainer(streamId, it, newEtag, siteId, encoded)
                return@toResult ActionResult.Payload(streamContainer)
            }
            // A 2xx without a body, such as 204, still succeeds but with a null container.
            return@toResult ActionResult.Payload<StreamContainer>(null)
        }
    }

    override suspend fun getUserMetrics(
        token: String,
        appId: String,
        siteId: String
    ): ActionResult {

        return try {
            val response = apiProvider.getApi().getUserMetrics(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                siteId
            )
            val code = response.code()
            // OkHttp header lookup is case-insensitive, so "eTag" matches a server's "ETag"
            // header; a missing header leaves the etag null in the payload.
            val etag = response.headers()["eTag"]
            Logger.debug(message = "User Metrics received by Http");
            val eventRequest = EventRequest(
                event = "user-metrics",
                accessToken = jwtUtil.encode(token),
                siteId = siteId,
                statusCode = code
            )
            code.toResult(eventRequest) {
                ActionResult.Payload(
                    response.body(),
                    etag
                )
            }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun theme(
        themeId: String,
        themeIdName: String,
        token: String,
        siteId: String,
    ): ActionResult {
        // Starts empty so a response without an ETag header stores an empty etag in the
        // ThemeEntity.
        var etagHeader = ""
        val response = try {
            // This endpoint takes no appId, and the event record below puts the themeId in its
            // siteId field.
            apiProvider.getApi().theme(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                siteId,
                themeId,
                themeIdName,
            )
        } catch (t: Exception) {
            Logger.error(t)
            return ActionResult.Cancelled()
        }
        val code = response.code()
        val eventRequest = EventRequest(
            event = "theme/$themeIdName",
            message = themeIdName,
            siteId = themeId,
            statusCode = code
        )
        try {
            val edTag = response.headers()["ETag"]
            if (edTag != null) {
                etagHeader = edTag
            }
        } catch (e: NullPointerException) {
        };
        // Retrofit leaves body() null for non-2xx responses, so the entity is built only when a
        // success body is present; toResult still decides the final result from the code.
        val themeEntity = response.body()?.let {
            ThemeEntity(themeIdName, it, etagHeader)
        }

        Logger.debug(message = "Theme received by Http");
        return code.toResult(eventRequest) { ActionResult.Payload(themeEntity) }
    }

    override suspend fun sendCardResponse(
        userId: String,
        token: String,
        cardResponseFormat: CardResponseFormat,
        streamId: String,
        appId: String
    ): ActionResult {
        // Mutates the caller's object so the request body carries the target stream; the caller
        // sees this change after the call returns.
        cardResponseFormat.streamContainerId = streamId
        val response = try {
            apiProvider.getApi().sendCardResponse(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                appId,
                userId,
                cardResponseFormat
            )
        } catch (t: Exception) {
            Logger.error(t)
            return ActionResult.Cancelled()
        }
        val code = response.code()
        Logger.debug(message = "Send card Sent by Http");
        val eventRequest = EventRequest(
            event = "response",
            accessToken = jwtUtil.encode(token),
            siteId = userId,
            cardId = cardResponseFormat.cardInstanceId,
            statusCode = code,
            message = streamId
        )
        return code.toResult(eventRequest) { okResultPayload(response, null, streamId) }
    }

    override suspend fun updateUser(
        userId: String,
        token: String,
        payload: UpdateUserPayload
    ): ActionResult {
        return try {
            val response = apiProvider.getApi().updateUser(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                userId,
                payload
            )
            Logger.debug(message = "Update User Sent by Http");
            val code = response.code()
            // Uses ErrorRequest, which toResult accepts as an EventRequest, so a failure carries
            // the parsed server errors: the parsed array on a 4xx or 5xx with an error body, an
            // empty array if parsing gives null, and null otherwise.
            val eventRequest = ErrorRequest(
                statusCode = code,
                event = "user-update",
                accessToken = jwtUtil.encode(token),
                siteId = userId,
                errorBody = when {
                    code >= 400 && response.errorBody() != null -> apiProvider.parseError(
                        response.errorBody()!!
                    )?.errors ?: arrayOf()
                    else -> null
                }
            )
            code.toResult(eventRequest) { ActionResult.Payload(response.body()) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun sendAnalyticsEvents(
        siteId: String,
        token: String,
        events: AnalyticsEventList
    ): ActionResult {
        return try {
            // The user id slot is filled from the running SDK instance rather than from a
            // parameter; see getCurrentUserId for the fallback.
            val response = apiProvider.getApi().sendAnalyticsEvents(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                getCurrentUserId(),
                siteId,
                events.toAnalyticsEventListForApi()
            )
            val code = response.code()
            val eventRequest = EventRequest(
                event = "analytics",
                siteId = siteId,
                statusCode = code
            )
            Logger.debug(message = "Analytics events Sent by Http, SDK version $sdkVersion");
            // Success carries no data, so callers only learn that the batch was accepted.
            code.toResult(eventRequest) { ActionResult.Payload<Any?>(null) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    override suspend fun sendCustomEvents(
        siteId: String,
        token: String,
        events: AnalyticsEventList
    ): ActionResult {
        return try {
            // Same flow as sendAnalyticsEvents, but with a custom-event body; failures are also
            // recorded under the "analytics" event name.
            val response = apiProvider.getApi().sendCustomEvents(
                getApiKey(),
                sdkVersion,
                deviceInfo,
                getTimeZoneId(),
                "Bearer $token",
                getCurrentUserId(),
                siteId,
                events.toCustomEventListForApi()
            )
            val code = response.code()
            val eventRequest = EventRequest(
                event = "analytics",
                siteId = siteId,
                statusCode = code
            )
            Logger.debug(message = "Custom events Sent by Http");
            code.toResult(eventRequest) { ActionResult.Payload<Any?>(null) }
        } catch (t: Exception) {
            Logger.error(t)
            ActionResult.Cancelled()
        }
    }

    /**
     * Maps a status code to a result: 0 to 199 gives Idle, 200 to 299 runs payloadGetter, and 300
     * to 399 gives Redirect; everything else, including negative codes and 400 or above, gives
     * Failure carrying eventRequest. For example, 304 gives Redirect and 500 gives Failure.
     */
    private fun <T> Int.toResult(
        eventRequest: EventRequest,
        payloadGetter: () -> ActionResult.Payload<T>
    ): ActionResult {
        return when (this) {
            in 0..199 -> ActionResult.Idle
            in 200..299 -> payloadGetter()
            in 300..399 -> ActionResult.Redirect
            else -> ActionResult.Failure(eventRequest)
        }
    }

    /**
     * A 2xx with an empty body or ok=false still produces a Payload, but its OkResponse reports
     * false.
     */
    private fun okPayload(response: Response<OkResponse>): ActionResult.Payload<OkResponse> {
        return ActionResult.Payload(OkResponse(response.isOk))
    }

    /**
     * The message parameter defaults to null, and every call here passes null explicitly.
     */
    private fun okResultPayload(
        response: Response<OkResponse>,
        message: String? = null,
        streamId: String
    ): ActionResult.Payload<Boolean> {
        return ActionResult.Payload(response.isOk, message, streamId)
    }

    /**
     * Falls back to "unknown" when the SDK holder has no instance or the lookup returns null, so
     * the analytics path segment is never null.
     */
    private fun getCurrentUserId(): String {
        return AACSdkHolder.instance()?.getUserId() ?: "unknown"
    }

    /**
     * A constructor-supplied zone wins; otherwise the device's current default zone is read on
     * every call, so a change in the system zone shows up in later requests.
     */
    private fun getTimeZoneId(): String {
        return zoneId ?: ZoneId.systemDefault().toString()
    }

    /**
     * Read from the global config on each request rather than cached, so a key set after
     * construction is still picked up.
     */
    private fun getApiKey(): String {
        return AACSDKConfig.apiKey
    }

    /**
     * True only for a non-null body whose ok flag is true; a null body counts as not ok.
     */
    private val Response<OkResponse>.isOk: Boolean get() = body()?.ok == true
}
