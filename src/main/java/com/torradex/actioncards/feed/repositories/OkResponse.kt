/*
 * JSON response body carrying a single ok flag, read through Moshi.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OkResponse(val ok: Boolean)
