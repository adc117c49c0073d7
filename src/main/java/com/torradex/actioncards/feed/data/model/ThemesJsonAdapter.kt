/*
 * Converts Themes to and from JSON with Moshi. fromJson sends each known key to a delegate
 * adapter, records the keys it saw in a bit mask, and rejects explicit nulls. When every key is
 * present, it calls the primary constructor. Otherwise it calls a cached reflective constructor
 * that applies the Kotlin defaults to the missing fields. toJson always writes all three keys.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Themes>() {
    /**
     * selectName returns the index in this list: 0 for feed, 1 for workflow and 2 for
     * fontFamilies, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed",
            "workflow", "fontFamilies")

    /**
     * feed and workflow both use this one Theme adapter.
     */
    private val themeAdapter: JsonAdapter<Theme> = moshi.adapter(Theme::class.java, emptySet(),
            "feed")

    private val listOfFontFamilyAdapter: JsonAdapter<List<FontFamily>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FontFamily::class.java),
            emptySet(), "fontFamilies")

    @Volatile
    private var constructorRef: Constructor<Themes>? = null

    override fun fromJson(reader: JsonReader): Themes {
        var feed: Theme? = null
        var workflow: Theme? = null
        var fontFamilies: List<FontFamily>? = null
        // Bits 0, 1 and 2 stay set until feed, workflow and fontFamilies are read.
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
                    // A JSON null for feed throws. A missing key does not, because it leaves bit 0
                    // set so the default is used.
                    feed = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    workflow = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflow", "workflow", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fontFamilies = listOfFontFamilyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontFamilies", "fontFamilies", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared, so every value is non-null and the casts
        // hold.
        return if (mask0 == 0xfffffff8.toInt()) {
            Themes(
                    feed = feed as Theme,
                    workflow = workflow as Theme,
                    fontFamilies = fontFamilies as List<FontFamily>
            )
        } else {
            // For example, {"feed":{}} gives a mask of 0xfffffffe. The set bits 1 and 2 make this
            // constructor use Theme() for workflow and ArrayList() for fontFamilies.
            val localConstructor = constructorRef ?:
                Themes::class.java.getDeclaredConstructor(Theme::class.java,
                        Theme::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it
                }
            localConstructor.newInstance(
                    feed,
                    workflow,
                    fontFamilies,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Themes?) {
        // A null value throws here. nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        themeAdapter.toJson(writer, value_.feed)
        writer.name("workflow")
        themeAdapter.toJson(writer, value_.workflow)
        writer.name("fontFamilies")
        listOfFontFamilyAdapter.toJson(writer, value_.fontFamilies)
        writer.endObject()
    }

    /**
     * 28 is the length of "GeneratedJsonAdapter(Themes)", which is 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Themes").append(')')
    }
}
