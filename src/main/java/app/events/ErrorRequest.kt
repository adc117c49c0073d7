package app.events

import com.torradex.actioncards.sdk.common.ApiError

/**
 * errorBody defaults to null, so a missing list differs from an empty array.
 */
class ErrorRequest(
    event: String = "",
    accessToken: String? = null,
    siteId: String = "",
    statusCode: Int? = null,
    val errorBody: Array<ApiError>? = null
) : EventRequest(event, accessToken, siteId, statusCode = statusCode)
