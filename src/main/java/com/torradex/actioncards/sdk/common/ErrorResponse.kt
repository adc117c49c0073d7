/*
 * Wraps an array of ApiError entries, which is empty by default when the JSON omits errors.
 */
package com.torradex.actioncards.sdk.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorResponse(val errors: Array<ApiError> = arrayOf())
