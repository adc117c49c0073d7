/*
 * Reads and writes CardMetadata as a JSON object with four named fields. fromJson tracks the
 * fields it has seen in a bitmask and chooses a constructor from that mask. toJson writes all four
 * fields in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<CardMetadata>() {
    @Volatile
    private var constructorRef: Constructor<CardMetadata>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "receivedAt", "lastCardActiveTime", "priority")

    /**
     * A single String adapter serves all three text fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): CardMetadata {
        var title: String? = null
        var receivedAt: String? = null
        var lastCardActiveTime: String? = null
        // Starts at 0 rather than null; if priority is absent its mask bit stays set, so this 0 is
        // ignored and the declared default 5 is used.
        var priority: Int? = 0
        // Bits 0 to 3 track title, receivedAt, lastCardActiveTime and priority, and a set bit
        // means that field has not been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask0 = mask0 and -2 }
                1 -> { receivedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivedAt", "receivedAt", reader); mask0 = mask0 and -3 }
                2 -> { lastCardActiveTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastCardActiveTime", "lastCardActiveTime", reader); mask0 = mask0 and -5 }
                3 -> { priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader); mask0 = mask0 and -9 }
            }
        }
        reader.endObject()
        // All four properties present: use the primary constructor directly
        return if (mask0 == -16) {
            // -16 is -1 with bits 0 to 3 cleared, meaning all four fields were read.
            CardMetadata(title!!, receivedAt!!, lastCardActiveTime!!, priority!!)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val constructor = this.constructorRef ?: CardMetadata::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The two Int parameters are priority and then the mask, followed by the marker.
            // Example: {"title":"A","priority":2} leaves -1 & -2 & -9 = -10, so bits 1 and 2 stay
            // set and both time strings take their declared defaults.
            constructor.newInstance(title, receivedAt, lastCardActiveTime, priority, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CardMetadata?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("receivedAt"); stringAdapter.toJson(writer, value.receivedAt)
        writer.name("lastCardActiveTime"); stringAdapter.toJson(writer, value.lastCardActiveTime)
        writer.name("priority"); intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CardMetadata"})"
}
