/*
 * Converts CardActionType to and from a JSON object holding the booleans swipe and overflow, using
 * one primitive boolean adapter for both. fromJson records in a bit mask which fields appeared. It
 * then calls either the plain constructor or a cached reflective one that fills in defaults.
 * toJson always writes both fields.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardActionTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardActionType>() {
    /**
     * Name order fixes the selectName indexes: swipe is 0 and overflow is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("swipe", "overflow")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "swipe")

    /**
     * Caches the defaults constructor after the first lookup; concurrent first calls may each look
     * it up.
     */
    @Volatile
    private var constructorRef: Constructor<CardActionType>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardActionType").append(')')
    }

    override fun fromJson(reader: JsonReader): CardActionType {
        // These start as false, not null, because the defaults constructor takes primitive
        // booleans; a placeholder is ignored while its mask bit stays set.
        var swipe: Boolean? = false
        var overflow: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    swipe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("swipe",
                            "swipe", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    overflow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overflow",
                            "overflow", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: reading both fields clears bits 0 and 1 of -1, giving 0xfffffffc; reading only
        // swipe gives 0xfffffffe, so overflow takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CardActionType(swipe!!, overflow!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CardActionType> = this.constructorRef ?:
                    CardActionType::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(swipe, overflow, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardActionType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swipe")
        booleanAdapter.toJson(writer, value_.swipe)
        writer.name("overflow")
        booleanAdapter.toJson(writer, value_.overflow)
        writer.endObject()
    }
}
