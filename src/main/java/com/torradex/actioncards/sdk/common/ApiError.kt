/*
 * Holds the title of one API error, which Moshi reads from JSON.
 */
package com.torradex.actioncards.sdk.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val title: String,
)
