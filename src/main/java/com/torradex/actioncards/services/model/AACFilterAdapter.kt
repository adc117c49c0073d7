/*
 * Moshi adapter that writes a card filter state as a JSON object keyed by filter name. Reading
 * ignores the string it is given and always yields a state with no filters.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.feature.filter.AACCardListFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import events.CardActionState
import org.json.JSONArray

internal class AACFilterAdapter {
    @FromJson
    fun fromJson(json: String): CardActionState {
        // Filters are not parsed; an empty filter list is returned.
        return CardActionState(emptyList())
    }

    /**
     * Each filter adds one key. Numbers stay numeric, a JSONArray is copied element by element
     * into a list, and anything else is written as its string form. A null state becomes JSON
     * null.
     */
    @ToJson
    fun toJson(writer: JsonWriter, cardActionState: CardActionState?) {
        if (cardActionState == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        cardActionState.filters.forEach { filter: AACCardListFilter ->
            writer.name(filter.filter)
            if (filter.value is Number) {
                writer.value(filter.value as Number)
            } else if (filter.value is JSONArray) {
                // between and contains carry their values as an array.
                val values = filter.value as JSONArray
                writer.jsonValue((0 until values.length()).map { values.get(it) })
            } else {
                writer.value(filter.value.toString())
            }
        }
        writer.endObject()
    }
}
