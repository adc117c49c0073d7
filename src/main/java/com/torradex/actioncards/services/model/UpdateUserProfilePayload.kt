/*
 * Holds optional profile fields plus a string-to-string customFields map, each of them null unless
 * it is set.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserProfilePayload(
    val external_id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val city: String? = null,
    val country: String? = null,
    val region: String? = null,
    val customFields: Map<String, String>? = null,
)
