/*
 * Converts Color to and from a JSON object with the keys "color" and "opacity". fromJson collects
 * each value into a nullable local and skips unknown keys. Once the object closes, it fails with
 * missingProperty for any key it did not see. Color has no defaults, so no mask or reflective
 * constructor is needed. toJson writes both keys in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Color>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color", "opacity"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "opacity")

    /**
     * Capacity 27 matches "GeneratedJsonAdapter(Color)": 21 + 5 + 1.
     */
    override fun toString(): String {
        return StringBuilder(27)
            .append("GeneratedJsonAdapter(").append("Color")
            .append(')')
            .toString()
    }
    
    override fun fromJson(reader: JsonReader): Color {
        var color: String? = null
        var opacity: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once with unexpectedNull, before the
                // missing-key checks run.
                0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> opacity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opacity", "opacity", reader)
                -1 -> {
                    // Both the name and the value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Color(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Color?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("opacity")
        floatAdapter.toJson(writer, value.opacity)
        writer.endObject()
    }
}
