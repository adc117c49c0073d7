/*
 * Holds an optional notifications flag and an optional notification-days object, both null unless
 * given.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserPreferencesPayload(
    val notificationsEnabled: Boolean? = null,
    val notifications: UpdateUserNotifyDaysPayload? = null,
)
