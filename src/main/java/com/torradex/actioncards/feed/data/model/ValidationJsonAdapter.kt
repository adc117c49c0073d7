/*
 * Turns a JSON object with a single attributes field into Validation and back. The field is read
 * as a map from string keys to arbitrary values, which Moshi builds from nested objects, arrays,
 * strings, numbers (as Double) and booleans. A missing attributes name leaves bit 0 of mask0 set,
 * so the reflective constructor applies the class default, an empty HashMap. An explicit null
 * throws.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<Validation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    /**
     * Types.newParameterizedType builds the full Map<String, Any> type, since a class literal
     * alone would lose the key and value types.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "attributes")

    @Volatile
    private var constructorRef: Constructor<Validation>? = null

    override fun fromJson(reader: JsonReader): Validation {
        var attributes: Map<String, Any>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributes = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                            "attributes", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is used, so 0xfffffffe means attributes was read. Example: {} leaves mask0 at
        // -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Validation(
            attributes = attributes as Map<String, Any>)
        } else {
            // Looked up once and stored in the @Volatile field for later decodes without
            // attributes.
            val localConstructor: Constructor<Validation> = this.constructorRef ?:
                    Validation::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
            attributes,
            mask0,
            null)
        }
    }

    /**
     * Null values are refused; wrap with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value_: Validation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        mapOfStringAnyAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Validation").append(')')
        }
}
