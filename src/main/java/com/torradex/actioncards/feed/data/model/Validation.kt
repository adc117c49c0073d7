package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

/**
 * Validation
 *
 * Holds validation rules as key-value attributes.
 */

@JsonClass(generateAdapter = true)
data class Validation(

    /**
     * Attributes
     *
     * Key-value pairs defining the specific validation rules.
     */
    val attributes: Map<String, Any> = hashMapOf()
)
