/*
 * Converts LayoutNode objects to and from JSON objects with the keys type, children, attributes
 * and validations, and hands each value to the Moshi adapter for its declared type. While reading,
 * a bit mask records which keys appeared. If all four are present, the node is built through its
 * normal constructor. If any is missing, a defaults constructor is looked up by reflection,
 * cached, and called with the mask. Writing always emits all four keys, whatever the node holds.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LayoutNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoutNode>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for type, 1 for children, 2
     * for attributes and 3 for validations.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "children",
        "attributes", "validations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val listOfLayoutNodeAdapter: JsonAdapter<List<LayoutNode>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LayoutNode::class.java),
        emptySet(), "children")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(), "attributes")

    private val mapOfStringValidationAdapter: JsonAdapter<Map<String, Validation>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Validation::class.java), emptySet(), "validations")

    /**
     * Caches the defaults constructor. Two threads racing here both look it up and store
     * equivalent objects, so the only cost is a repeated reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LayoutNode>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LayoutNode").append(')')
    }

    override fun fromJson(reader: JsonReader): LayoutNode {
        var type: String? = null
        var children: List<LayoutNode>? = null
        var attributes: Map<String, Any>? = null
        var validations: Map<String, Validation>? = null
        // Each of the four low bits stands for one parameter, with bit 0 for type. A set bit means
        // the key was not seen, so the constructor should use that parameter's default. Starting
        // at -1 marks every parameter as missing.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped along with their values. A key given as JSON null
            // throws rather than falling back to a default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 0. Children, attributes and validations clear bits 1, 2 and 3 in
                    // the same way.
                    mask = mask and -0x2
                }
                1 -> {
                    children = listOfLayoutNodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("children", "children", reader)
                    mask = mask and -0x3
                }
                2 -> {
                    attributes = mapOfStringAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("attributes", "attributes", reader)
                    mask = mask and -0x5
                }
                3 -> {
                    validations = mapOfStringValidationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("validations", "validations", reader)
                    mask = mask and -0x9
                }
            }
        }
        reader.endObject()
        // -0x10 is -1 with bits 0 to 3 cleared, so this holds only when all four keys were read.
        // Example: with only type and children present the mask is -1 & ~1 & ~2 = -4, bits 2 and 3
        // stay set, and the reflective branch runs.
        if (mask == -0x10) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return LayoutNode(
                type = type as String,
                children = children as List<LayoutNode>,
                attributes = attributes as Map<String, Any>,
                validations = validations as Map<String, Validation>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LayoutNode> = this.constructorRef ?:
                    LayoutNode::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Variables for missing keys are still null here. Their set mask bits tell the
            // constructor to substitute defaults, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                type,
                children,
                attributes,
                validations,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutNode?) {
        // A null node is rejected rather than written as JSON null, so nullable output needs the
        // adapter wrapped first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("children")
        listOfLayoutNodeAdapter.toJson(writer, value_.children)
        writer.name("attributes")
        mapOfStringAnyAdapter.toJson(writer, value_.attributes)
        writer.name("validations")
        mapOfStringValidationAdapter.toJson(writer, value_.validations)
        writer.endObject()
    }
}
