/*
 * Error payload with four optional strings; when absent, errorType defaults to an empty string and
 * the other three default to null.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AACWebsocketServerErrorBody(
  @Json(name = "errorType") val errorType: String? = "",
  @Json(name = "subscriptionId") val subscriptionId: String? = null,
  @Json(name = "errorMessage") val errorMessage: String? = null,
  @Json(name = "messageId") val messageId: String? = null
)
