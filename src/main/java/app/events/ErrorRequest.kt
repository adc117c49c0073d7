package app.events

import com.torradex.actioncards.sdk.common.ApiError

/**
 * errors defaults to null, so a missing list differs from an empty array.
 */
class ErrorRequest(
    code: Int?,
    path: String = "",
    containerId: String = "",
    eventId: String? = null,
    sessionId: String? = null,
    siteId: String = "",
    val errors: Array<ApiError>? = null
) : EventRequest(code, path, containerId, eventId, sessionId, siteId)
