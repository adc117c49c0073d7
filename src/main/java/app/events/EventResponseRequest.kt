package app.events

import com.torradex.actioncards.sdk.events.AACEventResponse

/**
 * responseBody has no default, so every caller must pass it, even as null.
 */
class EventResponseRequest(
    event: String = "",
    accessToken: String? = null,
    siteId: String = "",
    statusCode: Int? = null,
    val responseBody: AACEventResponse?
) : EventRequest(event, accessToken, siteId, statusCode = statusCode)
