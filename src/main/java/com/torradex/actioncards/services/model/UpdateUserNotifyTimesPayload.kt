/*
 * Request body holding one time range as two strings, from and to.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserNotifyTimesPayload(
        val from: String,
        val to: String
)
