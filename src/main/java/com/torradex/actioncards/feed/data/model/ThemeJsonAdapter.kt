/*
 * Converts Theme to and from JSON with Moshi. fromJson reads an object field by field through
 * per-type delegate adapters and records in a bitmask which of the four fields appeared. It then
 * builds the Theme with the plain constructor when all four are present, or through Kotlin's
 * default-argument constructor so that omitted fields take their declared defaults. toJson always
 * writes all four fields in a fixed order. The reflective constructor is looked up once and cached
 * in a volatile field that is shared across calls.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ThemeJsonAdapter(moshi:
    Moshi) : JsonAdapter<Theme>() {
    /**
     * selectName returns this list's index for a matched name (0 for name through 3 for shape) or
     * -1 for any other name, and fromJson branches on that result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "colors", "typography",
        "shape")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val mapOfStringMapOfStringColorAdapter:
        JsonAdapter<Map<String, Map<String, Color>>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Color::class.java)),
        emptySet(), "colors")
    private val mapOfStringTypographyAdapter:
        JsonAdapter<Map<String, Typography>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Typography::class.java), emptySet(), "typography")
    private val mapOfStringMapOfStringAnyAdapter:
        JsonAdapter<Map<String, Map<String, Any>>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "shape")

    /**
     * It is volatile so that a constructor cached by one thread is seen by the others. Two threads
     * may both look it up, which only repeats the same result.
     */
    @Volatile
    private var constructorRef: Constructor<Theme>? = null

    override fun fromJson(reader: JsonReader): Theme {
        var name: String? = null
        var colors: Map<String, Map<String, Color>>? = null
        var typography: Map<String, Typography>? = null
        var shape: Map<String, Map<String, Any>>? = null
        // The mask starts with every bit set, and each field read clears its own bit. A bit still
        // set later means that field was absent and should use its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than treated as absent, because the
                    // field is non-nullable. A repeated name simply overwrites the earlier value.
                    name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    colors = mapOfStringMapOfStringColorAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("colors", "colors", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    typography = mapOfStringTypographyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("typography", "typography", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    shape = mapOfStringMapOfStringAnyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("shape", "shape", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all four low bits leaves 0xfffffff0. For example, if only name and colors
        // appear, mask is 0xfffffffc, so typography and shape take their defaults.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters are present
            return Theme(
                name = name!!,
                colors = colors!!,
                typography = typography!!,
                shape = shape!!
            )
        } else {
            // The parameter types match the default-argument constructor: the four fields, the int
            // mask, and a marker type. The trailing null fills the marker slot. Fields never read
            // are passed as null and replaced by defaults because their mask bits are still set.
            val localConstructor = this.constructorRef ?:
                Theme::class.java.getDeclaredConstructor(String::class.java,
                    MutableMap::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                colors,
                typography,
                shape,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Theme?) {
        // Null is refused here; wrapping the adapter with nullSafe() handles null before this
        // method is reached.
        if (value == null) {
            throw
                NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("colors")
        mapOfStringMapOfStringColorAdapter.toJson(writer, value.colors)
        writer.name("typography")
        mapOfStringTypographyAdapter.toJson(writer, value.typography)
        writer.name("shape")
        mapOfStringMapOfStringAnyAdapter.toJson(writer, value.shape)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Theme"})"
}
