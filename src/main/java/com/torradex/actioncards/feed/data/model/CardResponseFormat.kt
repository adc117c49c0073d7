/*
 * Holds one card instance's answer values, plus an optional stream container id.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardResponseFormat(
    var cardInstanceId:String,
    var values: Map<String, Any>,
    var streamContainerId: String? = null
)
