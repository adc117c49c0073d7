/*
 * Data types for stored stream containers and their themes.
 */
package com.torradex.actioncards.feed.data.db

import com.torradex.actioncards.feed.data.model.ThemePayload

data class ThemeEntity(
    val streamContainerId: String,
    val theme: ThemePayload?,
    val eTag: String
)
