/*
 * Request body mapping each string key to a list of from-to time ranges.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserNotifyDaysPayload(
    val notifyDays: Map<String, List<UpdateUserNotifyTimesPayload>>
)
