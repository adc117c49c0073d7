/*
 * Update request body in which profile and preferences are each optional and default to null.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserPayload(
    val profile: UpdateUserProfilePayload? = null,
    val preferences: UpdateUserPreferencesPayload? = null
)
