package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonClass

/**
 * Networking data classes for our Moshi-based serialization and deserialization.
 */
@JsonClass(generateAdapter = true)
data class DismissRequestBody(
    val cardInstanceId: String,
    val streamContainerId: String)
