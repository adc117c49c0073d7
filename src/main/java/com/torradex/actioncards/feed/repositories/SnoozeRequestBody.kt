/*
 * Holds the three string fields Moshi writes as a snooze request's JSON body.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnoozeRequestBody(
    val cardInstanceId: String,
    val interval: String,
    val streamContainerId: String
)
