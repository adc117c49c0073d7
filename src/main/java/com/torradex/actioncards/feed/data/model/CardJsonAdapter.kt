/*
 * Converts a Card to and from a JSON object of six named properties, passing each property to its
 * own Moshi adapter built once from the given Moshi. fromJson accepts keys in any order and
 * records in a bitmask which ones appeared. It then calls either the plain constructor or a
 * reflective one that fills the rest with defaults. toJson writes all six in a fixed order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    @Volatile
    private var constructorRef: Constructor<Card>? = null

    /**
     * Each name's position here is the index selectName returns, and the when branches below rely
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "defaultView", "subviews", "instance", "metadata",
        "actions", "runtimeVariables")

    /**
     * Each property adapter is resolved once here, so every fromJson and toJson call reuses it.
     */
    private val cardViewAdapter = moshi.adapter<CardView>(CardView::class.java, emptySet(), "defaultView")
    private val mapOfStringCardSubviewAdapter = moshi.adapter<Map<String, CardSubview>>(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, CardSubview::class.java),
        emptySet(), "subviews")
    private val cardIdentifierAdapter = moshi.adapter<CardIdentifier>(CardIdentifier::class.java, emptySet(), "instance")
    private val cardMetadataAdapter = moshi.adapter<CardMetadata>(CardMetadata::class.java, emptySet(), "metadata")
    private val cardActionsAdapter = moshi.adapter<CardActions>(CardActions::class.java, emptySet(), "actions")
    private val listOfRuntimeVariableAdapter = moshi.adapter<List<RuntimeVariable>>(
        Types.newParameterizedType(List::class.java, RuntimeVariable::class.java),
        emptySet(), "runtimeVariables")

    override fun fromJson(reader: JsonReader): Card {
        var defaultView: CardView? = null
        var subviews: Map<String, CardSubview>? = null
        var instance: CardIdentifier? = null
        var metadata: CardMetadata? = null
        var actions: CardActions? = null
        var runtimeVariables: List<RuntimeVariable>? = null
        // Starts with all bits set, and reading a property clears its bit, from bit 0 for
        // defaultView to bit 5 for runtimeVariables. A repeated key keeps its later value, unknown
        // keys are skipped, and a JSON null throws.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { defaultView = cardViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultView", "defaultView", reader); mask0 = mask0 and -2 }
                1 -> { subviews = mapOfStringCardSubviewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subviews", "subviews", reader); mask0 = mask0 and -3 }
                2 -> { instance = cardIdentifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instance", "instance", reader); mask0 = mask0 and -5 }
                3 -> { metadata = cardMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader); mask0 = mask0 and -9 }
                4 -> { actions = cardActionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader); mask0 = mask0 and -17 }
                5 -> { runtimeVariables = listOfRuntimeVariableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtimeVariables", "runtimeVariables", reader); mask0 = mask0 and -33 }
            }
        }
        reader.endObject()
        // All six properties present: use the primary constructor directly
        return if (mask0 == -64) {
            // -64 is -1 with the low six bits cleared, so every local is set here and no !! can
            // fail.
            Card(defaultView!!, subviews!!.toMutableMap(), instance!!, metadata!!, actions!!, runtimeVariables!!.toMutableList())
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val constructor = this.constructorRef ?: Card::class.java.getDeclaredConstructor(
                CardView::class.java, MutableMap::class.java, CardIdentifier::class.java,
                CardMetadata::class.java, CardActions::class.java,
                MutableList::class.java, CardState::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Each mask bit still set makes its parameter take its default, so the null CardState
            // argument also falls back. Example: JSON holding only defaultView and instance gives
            // -1 & -2 & -5 = -6, which leaves bits 1, 3, 4 and 5 set for subviews, metadata,
            // actions and runtimeVariables.
            constructor.newInstance(defaultView, subviews, instance, metadata, actions, runtimeVariables, null, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Card?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("defaultView"); cardViewAdapter.toJson(writer, value.defaultView)
        writer.name("subviews"); mapOfStringCardSubviewAdapter.toJson(writer, value.subviews)
        writer.name("instance"); cardIdentifierAdapter.toJson(writer, value.instance)
        writer.name("metadata"); cardMetadataAdapter.toJson(writer, value.metadata)
        writer.name("actions"); cardActionsAdapter.toJson(writer, value.actions)
        writer.name("runtimeVariables"); listOfRuntimeVariableAdapter.toJson(writer, value.runtimeVariables)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Card"})"
}
