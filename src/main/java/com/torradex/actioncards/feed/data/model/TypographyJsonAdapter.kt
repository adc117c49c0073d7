/*
 * Converts between JSON objects and Typography, reading and writing eight named fields. fromJson
 * walks the object once, hands each recognised name to the adapter for its type, and clears one
 * bit of mask0 per field it reads. After the loop the mask decides between the plain constructor
 * and a cached reflective constructor that takes the mask. toJson writes all eight fields in a
 * fixed order. The nested scaling object goes through the adapter Moshi supplies for
 * TypographyScalingAttributes, so that adapter's null and default rules apply inside this one.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TypographyJsonAdapter(moshi: Moshi) : JsonAdapter<Typography>() {
    /**
     * The position of each name is the case number selectName returns in fromJson, so adding or
     * reordering names must keep the when branches and the mask bits in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("align", "weight", "style", "size",
            "transform", "lineHeight", "scaling", "fontFamily")

    /**
     * One String adapter serves all five required text fields; the last argument is the property
     * name Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "align")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "lineHeight")

    private val typographyScalingAttributesAdapter:
            JsonAdapter<TypographyScalingAttributes> = moshi.adapter(TypographyScalingAttributes::class.java,
            emptySet(), "scaling")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fontFamily")

    @Volatile
    private var constructorRef: Constructor<Typography>? = null

    override fun fromJson(reader: JsonReader): Typography {
        var align: String? = null
        var weight: String? = null
        var style: String? = null
        var size: String? = null
        var transform: String? = null
        // Starts at 0f rather than null because the reflective call below passes it into a
        // primitive float parameter, and unboxing null there would fail.
        var lineHeight: Float? = 0f
        var scaling: TypographyScalingAttributes? = null
        var fontFamily: String? = null
        // All bits start set; each field read clears its own bit, so a bit still set at the end
        // marks a name that never appeared in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other name, whose
            // name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws via Util.unexpectedNull
                    // instead of being stored.
                    align = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("align",
                            "align", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                            "weight", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                            "style", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size",
                            "size", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    transform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transform",
                            "transform", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lineHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineHeight",
                            "lineHeight", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    scaling = typographyScalingAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scaling",
                            "scaling", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // fontFamily accepts null, and an explicit null still clears bit 7, so it
                    // counts as present.
                    fontFamily = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all clear, so every field was read. Example: JSON with
        // only align and size gives -1 & ~1 & ~8 = 0xfffffff6, which fails this test and takes the
        // reflective branch.
        return if (mask0 == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Typography(
            align = align as String,
            weight = weight as String,
            style = style as String,
            size = size as String,
            transform = transform as String,
            lineHeight = lineHeight as Float,
            scaling = scaling as TypographyScalingAttributes,
            fontFamily = fontFamily
            )
        } else {
            // The parameters match the eight properties plus an Int mask and the marker type; with
            // this Kotlin defaults constructor, a parameter whose mask bit is still set takes the
            // property's declared default instead of the passed value.
            val localConstructor: Constructor<Typography> = this.constructorRef ?:
                    Typography::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Float::class.javaPrimitiveType, TypographyScalingAttributes::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
            align,
            weight,
            style,
            size,
            transform,
            lineHeight,
            scaling,
            fontFamily,
            mask0,
            null
            )
        }
    }

    /**
     * Non-null only; callers that need to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Typography?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("align")
        stringAdapter.toJson(writer, value_.align)
        writer.name("weight")
        stringAdapter.toJson(writer, value_.weight)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("size")
        stringAdapter.toJson(writer, value_.size)
        writer.name("transform")
        stringAdapter.toJson(writer, value_.transform)
        writer.name("lineHeight")
        floatAdapter.toJson(writer, value_.lineHeight)
        writer.name("scaling")
        typographyScalingAttributesAdapter.toJson(writer, value_.scaling)
        writer.name("fontFamily")
        nullableStringAdapter.toJson(writer, value_.fontFamily)
        writer.endObject()
    }

    /**
     * Capacity 32 fits the result exactly: 21 characters for the prefix, 10 for Typography, 1 for
     * the parenthesis.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("Typography").append(')')
        }
    }
}
