/*
 * Flags for swipe and overflow actions, both true unless JSON sets them.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CardActionType (
        val swipe: Boolean = true,
        val overflow: Boolean = true
) : Parcelable
