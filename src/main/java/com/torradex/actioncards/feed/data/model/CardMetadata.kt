/*
 * Card metadata whose four fields all have defaults, so JSON missing any of them still builds.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardMetadata(
    val title: String = "",
    val receivedAt: String = "",
    val lastCardActiveTime: String = "",
    val priority: Int = 5
)
