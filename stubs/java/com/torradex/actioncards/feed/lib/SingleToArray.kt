// Stand-in for the action-card SDK's JSON qualifier that reads a single value or an array of values as a list.
package com.torradex.actioncards.feed.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleToArray {
    class Adapter(private val delegate: JsonAdapter<List<Any?>>, private val element: JsonAdapter<Any?>) : JsonAdapter<List<Any?>>() {
        override fun fromJson(reader: JsonReader): List<Any?>? =
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) delegate.fromJson(reader) else listOf(element.fromJson(reader))

        override fun toJson(writer: JsonWriter, value: List<Any?>?) = delegate.toJson(writer, value)

        companion object {
            @JvmField
            val FACTORY = Factory { type, annotations, moshi ->
                if (annotations.none { it is SingleToArray }) return@Factory null
                val elementType = Types.collectionElementType(type, List::class.java)
                Adapter(moshi.adapter(type), moshi.adapter(elementType))
            }
        }
    }
}
