/*
 * Converts ThemePayload to and from JSON with Moshi, mapping the JSON key "theme" to lightTheme,
 * "alternate" to alternate and "interfaceStyle" to interfaceStyle. fromJson passes each known key
 * to a delegate adapter, records in a bit mask which keys it saw, and then builds the object
 * either directly or through a cached reflective constructor that takes the mask. toJson writes
 * the same three keys back in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThemePayload>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for theme, 1 for alternate and 2
     * for interfaceStyle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("theme",
            "alternate", "interfaceStyle")

    private val nullableThemesAdapter: JsonAdapter<Themes?> = moshi.adapter(Themes::class.java,
            emptySet(), "lightTheme")

    private val nullableAlternateThemeAdapter: JsonAdapter<AlternateTheme?> =
            moshi.adapter(AlternateTheme::class.java, emptySet(), "alternate")

    private val aACInterfaceStyleAdapter: JsonAdapter<AACInterfaceStyle> =
            moshi.adapter(AACInterfaceStyle::class.java, emptySet(), "interfaceStyle")

    @Volatile
    private var constructorRef: Constructor<ThemePayload>? = null

    override fun fromJson(reader: JsonReader): ThemePayload {
        var lightTheme: Themes? = null
        var alternate: AlternateTheme? = null
        var interfaceStyle: AACInterfaceStyle? = null
        // Each set low bit marks a field that was not read: bit 0 is theme, bit 1 is alternate and
        // bit 2 is interfaceStyle. Starting at -1 sets every bit.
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
                    lightTheme = nullableThemesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    alternate = nullableAlternateThemeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null here throws, while theme and alternate accept null.
                    interfaceStyle = aACInterfaceStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interfaceStyle", "interfaceStyle", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // When all three keys are read, -1 with bits 0 to 2 cleared gives 0xfffffff8. The cast
        // below holds because bit 2 is cleared only after a non-null interfaceStyle is assigned.
        return if (mask0 == 0xfffffff8.toInt()) {
            ThemePayload(
                    lightTheme = lightTheme,
                    alternate = alternate,
                    interfaceStyle = interfaceStyle as AACInterfaceStyle
            )
        } else {
            // For example, JSON with only "theme" leaves 0xfffffffe, so this path is taken. The
            // mask tells the constructor which parameters were absent, and the trailing null fills
            // the marker parameter.
            val localConstructor = constructorRef ?:
            ThemePayload::class.java.getDeclaredConstructor(Themes::class.java,
                        AlternateTheme::class.java, AACInterfaceStyle::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    lightTheme,
                    alternate,
                interfaceStyle,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ThemePayload?) {
        // A null value is rejected, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        nullableThemesAdapter.toJson(writer, value_.lightTheme)
        writer.name("alternate")
        nullableAlternateThemeAdapter.toJson(writer, value_.alternate)
        writer.name("interfaceStyle")
        aACInterfaceStyleAdapter.toJson(writer, value_.interfaceStyle)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of "GeneratedJsonAdapter(ThemePayload)", which is 21
     * + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ThemePayload").append(')')
    }
}
