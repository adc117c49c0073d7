/*
 * Parcelable, JSON-mapped theme holder with an optional dark theme.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AlternateTheme (
    val dark: Themes? = null
) : Parcelable
