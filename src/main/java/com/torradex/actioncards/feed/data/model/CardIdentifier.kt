/*
 * Four card fields, each an empty string when missing from JSON.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardIdentifier(
    val id: String = "",
    val eventName: String = "",
    val lifecycleId: String = "",
    val status: String = ""
)
