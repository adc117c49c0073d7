/*
 * Room table with one row of cached user metrics and its eTag per userId.
 */
package com.torradex.actioncards.feed.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torradex.actioncards.sdk.AACUserMetrics

@Entity
data class UserMetricsEntity(
    @PrimaryKey
    val userId: String,
    val eTag: String?,
    val userMetrics: AACUserMetrics
)
