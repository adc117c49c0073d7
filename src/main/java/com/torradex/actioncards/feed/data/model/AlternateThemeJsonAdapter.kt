/*
 * Reads and writes AlternateTheme as a JSON object with one key, "dark", using the Moshi adapter
 * for Themes. fromJson records in a bit mask which constructor arguments were present. When all
 * were present it calls the constructor directly. Otherwise it calls the Kotlin default-arguments
 * constructor through reflection so the declared default applies.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlternateThemeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AlternateTheme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dark")

    private val nullableThemesAdapter: JsonAdapter<Themes?> = moshi.adapter(Themes::class.java, emptySet(), "dark")

    @Volatile
    private var constructorRef: Constructor<AlternateTheme>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AlternateTheme").append(')')
    }

    override fun fromJson(reader: JsonReader): AlternateTheme {
        // Every bit starts set, meaning "not read"; bit 0 stands for dark and is cleared once the
        // key is seen, even when its value is null.
        var mask0 = -1
        var dark: Themes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dark = nullableThemesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Keys other than "dark" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared equals 0xfffffffe. Example: {"dark":null} clears the bit and takes
        // this branch, while {} keeps mask0 at -1 and takes the defaults path.
        if (mask0 == 0xfffffffe.toInt()) {
            return AlternateTheme(dark)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The reflective lookup runs once and is cached in the volatile field; the
                // trailing marker parameter is passed as null.
                constructor = AlternateTheme::class.java.getDeclaredConstructor(
                        Themes::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            return constructor.newInstance(
                    dark,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AlternateTheme?) {
        if (value == null) {
            // Null values are rejected here; writing them needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark")
        nullableThemesAdapter.toJson(writer, value.dark)
        writer.endObject()
    }
}
