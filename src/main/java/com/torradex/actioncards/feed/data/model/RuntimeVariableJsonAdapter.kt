/*
 * Converts RuntimeVariable objects to and from JSON using the keys name, defaultValue,
 * resolvedValue and resolvedVariable. The first three feed the constructor. resolvedVariable is
 * applied afterwards through the property setter, so a differing value marks the variable as
 * changed. Missing defaultValue or resolvedValue keys are tracked in a bit mask and handled by a
 * cached, reflectively found defaults constructor. name has no such fallback and must be present.
 */
package com.torradex.actioncards.feed.data.model

import com.torradex.actioncards.feed.lib.SingleToArray
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RuntimeVariableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuntimeVariable>() {
    /**
     * The key order fixes the selectName indexes: 0 for name, 1 for defaultValue, 2 for
     * resolvedValue and 3 for resolvedVariable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "defaultValue",
        "resolvedValue", "resolvedVariable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Looked up with the SingleToArray annotation, so Moshi returns the adapter matched to that
     * annotation instead of its plain list adapter.
     */
    private val listOfStringAtSingleToArrayAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        setOf(SingleToArray()),
        "defaultValue")

    @Volatile
    private var constructorRef: Constructor<RuntimeVariable>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RuntimeVariable").append(')')
    }

    override fun fromJson(reader: JsonReader): RuntimeVariable {
        var name: String? = null
        var defaultValue: List<String>? = null
        var resolvedValue: String? = null
        var resolvedVariable: String? = null
        // Only bits 1 (defaultValue) and 2 (resolvedValue) are ever cleared. name has no default
        // and resolvedVariable is not a constructor parameter, so neither touches the mask.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    defaultValue = listOfStringAtSingleToArrayAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                    mask = mask and -0x3
                }
                2 -> {
                    resolvedValue = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("resolvedValue", "resolvedValue", reader)
                    mask = mask and -0x5
                }
                3 -> resolvedVariable = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resolvedVariable", "resolvedVariable", reader)
            }
        }
        reader.endObject()
        val result: RuntimeVariable
        // -7 is -1 with bits 1 and 2 cleared. Example: JSON with only name and defaultValue gives
        // mask -3, so bit 2 stays set, resolvedValue defaults to "", and the init block then fills
        // it from the joined defaults.
        if (mask == -7) {
            // All parameters with defaults are set, invoke the constructor directly
            result = RuntimeVariable(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                defaultValue = defaultValue as List<String>,
                resolvedValue = resolvedValue as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RuntimeVariable> = this.constructorRef ?:
                    RuntimeVariable::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing name throws before the constructor runs. A null defaultValue or
            // resolvedValue is ignored wherever its mask bit is set.
            result = localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                defaultValue,
                resolvedValue,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
        // Runs after construction, so init has already filled resolvedValue. Without this key the
        // property is assigned its own value, which the setter treats as no change.
        result.resolvedVariable = resolvedVariable ?: result.resolvedVariable
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RuntimeVariable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("defaultValue")
        listOfStringAtSingleToArrayAdapter.toJson(writer, value_.defaultValue)
        writer.name("resolvedValue")
        stringAdapter.toJson(writer, value_.resolvedValue)
        // resolvedVariable reads the same field as resolvedValue, so the output carries that value
        // under both keys.
        writer.name("resolvedVariable")
        stringAdapter.toJson(writer, value_.resolvedVariable)
        writer.endObject()
    }
}
