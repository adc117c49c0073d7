/*
 * Converts lists of AACUserMetricsContainer to and from JSON text for Room, using Moshi adapters
 * for a List of that type.
 */
package com.torradex.actioncards.feed.data.db

import androidx.room.TypeConverter
import com.torradex.actioncards.sdk.AACUserMetricsContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserMetricsConverters {

    private fun getMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    @TypeConverter
    fun jsonToListOfAACUserMetricsContainer(json: String?): List<AACUserMetricsContainer>? {
        val type = Types.newParameterizedType(
            List::class.java,
            AACUserMetricsContainer::class.java
        )
        val adapter: JsonAdapter<List<AACUserMetricsContainer>> = getMoshi().adapter(type)
        // A null column gives null without parsing. Otherwise it returns what Moshi parses, which
        // is also null for a JSON null.
        return if (json != null) {
            adapter.fromJson(json)
        } else{
            null
        }
    }

    /**
     * Built once in init and used only when writing. Reading builds its own adapter on each call.
     */
    val adapter: JsonAdapter<List<AACUserMetricsContainer>>
    init {
        val type = Types.newParameterizedType(
            List::class.java,
            AACUserMetricsContainer::class.java
        )
        adapter = getMoshi().adapter(type)
    }
    @TypeConverter
    fun listOfAACUserMetricsContainerToJson(list: List<AACUserMetricsContainer>): String {

        return adapter.toJson(list)
    }
}
