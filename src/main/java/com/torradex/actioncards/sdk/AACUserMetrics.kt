/*
 * Counts cards from a parsed metrics payload, both overall and per stream container. Active counts
 * come straight from the id lists. Unseen counts drop any id that the process-wide SDK holder
 * reports as seen, and fall back to the raw list size when there is no holder or no seen list. A
 * missing level anywhere in the nested payload counts as 0.
 */
package com.torradex.actioncards.sdk

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import global.AACSdkHolder

@Keep
@JsonClass(generateAdapter = true)
class AACUserMetrics(
    @Json(name = "aggregates") val aggregates: AACUserMetricsAggregates?,
) {
    val totalCards: Int
        get() {
            return this.aggregates?.cards?.total?.activeCardInstanceIds?.size ?: 0
        }

    val unseenCards: Int
        get() {
            return realUnseenCards()
        }

    /**
     * Only the first container whose id matches is used. Later containers with the same id are
     * ignored, and no match gives 0.
     */
    fun totalCardsForStreamContainer(streamContainerId: String): Int {
        val byContainer = this.aggregates?.cards?.byContainer ?: emptyList()
        for (container in byContainer) {
            if (container.containerId == streamContainerId) {
                return container.activeCardInstanceIds?.size ?: 0
            }
        }
        return 0
    }

    fun unseenCardsForStreamContainer(streamContainerId: String): Int {
        val byContainer = this.aggregates?.cards?.byContainer ?: emptyList()
        for (container: AACUserMetricsContainer in byContainer) {
            if (container.containerId == streamContainerId) {
                val holder = AACSdkHolder.instance()
                val seenList = holder?.seenCardInstanceIds()
                if (seenList == null) {
                    return container.unseenCardInstanceIds?.size ?: 0
                } else {
                    val unseenIds = container.unseenCardInstanceIds
                    // Without unseen ids the search goes on with the next container of this id
                    if (unseenIds != null) {
                        // Example: unseen ids a, b and c, with b already seen, gives 2.
                        return unseenIds.filter { id -> !seenList.contains(id) }.size
                    }
                }
            }
        }
        return 0
    }

    /**
     * Backs unseenCards. The holder is read on each call, so the result can change between reads
     * even when the payload stays the same.
     */
    private fun realUnseenCards(): Int {
        val deliveredList = this.aggregates?.cards?.total?.unseenCardInstanceIds
        val holder = AACSdkHolder.instance()
        val seenList = holder?.seenCardInstanceIds()
        if (seenList == null) {
            return deliveredList?.size ?: 0
        }
        return deliveredList?.filter { id -> !seenList.contains(id) }?.size ?: 0
    }
}
