package app.events

import com.torradex.actioncards.sdk.events.AACEventResponse

/**
 * response has no default, so every caller must pass it, even as null.
 */
class EventResponseRequest(
    code: Int?,
    path: String = "",
    containerId: String = "",
    eventId: String? = null,
    sessionId: String? = null,
    siteId: String = "",
    val response: AACEventResponse?
) : EventRequest(code, path, containerId, eventId, sessionId, siteId)
