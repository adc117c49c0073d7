/*
 * Reads and writes CardVoteAction as a JSON object with the single boolean key "overflow".
 * fromJson records in a bitmask whether that key was present. If it was, the one-argument
 * constructor is called directly. If it was not, the Kotlin synthetic defaults constructor is
 * found by reflection once, cached in constructorRef, and called with the mask so the declared
 * default applies. toJson always writes the key.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardVoteActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardVoteAction>() {
    /**
     * Positions in this list are the indices that selectName returns below, so 0 means "overflow".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("overflow")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "overflow")

    /**
     * Capacity 36 is the exact length of "GeneratedJsonAdapter(CardVoteAction)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardVoteAction").append(')')
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; concurrent
     * first calls may each do the lookup, which yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CardVoteAction>? = null

    override fun fromJson(reader: JsonReader): CardVoteAction {
        var overflow = false
        // Bit 0 is cleared once "overflow" has been read; otherwise the default applies
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    overflow = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "overflow",
                            "overflow",
                            reader
                        )
                    // -1 and -2 leaves -2, so mask == -2 below means the key was seen.
                    mask = mask and -2
                }
            }
        }

        reader.endObject()
        if (mask == -2) {
            return CardVoteAction(overflow)
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = CardVoteAction::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }

            return localConstructor.newInstance(overflow, mask, null as Any?)
        }
    }

    override fun toJson(writer: JsonWriter, value: CardVoteAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("overflow")
            this.booleanAdapter.toJson(writer, value.overflow)
            writer.endObject()
        }
    }
}
