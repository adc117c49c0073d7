/*
 * Converts FontFamily to and from a JSON object with the keys fontFamily, src, weight and style.
 * fromJson reads each key into a nullable local, skips unknown keys, and records in a bitmask
 * whether src appeared. If src appeared, the primary constructor is called after the three
 * required values are checked. If it did not, the Kotlin synthetic defaults constructor is found
 * by reflection, cached in constructorRef, and called with the mask so src takes its default. In
 * both branches a missing required key ends in missingProperty. toJson writes all four keys.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FontFamilyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FontFamily>() {
    /**
     * Indices 0 to 3 returned by selectName follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fontFamily",
        "src",
        "weight",
        "style")

    /**
     * This one adapter serves fontFamily, weight and style.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fontFamily")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "src")

    /**
     * Capacity 32 matches "GeneratedJsonAdapter(FontFamily)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FontFamily").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<FontFamily>? = null

    override fun fromJson(reader: JsonReader): FontFamily {
        // Bit 1 is cleared once "src" has been read; otherwise its default applies
        var mask = -1
        var fontFamily: String? = null
        var src: String? = null

        var weight: String? = null
        var style: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fontFamily = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fontFamily",
                            "fontFamily", reader
                        )
                }

                1 -> {
                    // A JSON null is kept as null here, because no unexpectedNull check follows;
                    // it still counts as src being present.
                    src = this.nullableStringAdapter.fromJson(reader)
                    // -1 and -3 gives -3, which clears only bit 1, the position of src.
                    mask = mask and -3
                }

                2 -> {
                    weight = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weight", "weight", reader)
                }

                3 -> {
                    style = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "style", "style",
                            reader
                        )
                }
            }
        }

        reader.endObject()
        // The required keys are checked in declaration order, so the first missing one is the one
        // reported.
        if (mask == -3) {
            if (fontFamily == null) {
                throw Util.missingProperty(
                    "fontFamily",
                    "fontFamily", reader
                )
            } else if (weight == null) {
                throw Util.missingProperty("weight", "weight", reader)
            } else if (style == null) {
                throw Util.missingProperty("style", "style", reader)
            } else {
                return FontFamily(fontFamily, src, weight, style)
            }
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the four strings plus the Int mask and the marker type
                // that Kotlin appends to a defaults constructor.
                localConstructor = FontFamily::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }

            // There are six slots: the four properties, the mask, and null for the marker. While
            // bit 1 is still set, the constructor uses the default for src rather than args[1].
            val args = arrayOfNulls<Any>(6)
            args[0] = fontFamily ?: throw Util.missingProperty(
                "fontFamily",
                "fontFamily", reader
            )
            args[1] = src
            args[2] = weight ?: throw Util.missingProperty("weight", "weight", reader)
            args[3] = style ?: throw Util.missingProperty("style", "style", reader)
            args[4] = mask
            args[5] = null as Any?
            return localConstructor.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: FontFamily?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("fontFamily")
            this.stringAdapter.toJson(writer, value.fontFamily)
            writer.name("src")
            this.nullableStringAdapter.toJson(writer, value.src)
            writer.name("weight")
            this.stringAdapter.toJson(writer, value.weight)
            writer.name("style")
            this.stringAdapter.toJson(writer, value.style)
            writer.endObject()
        }
    }
}
