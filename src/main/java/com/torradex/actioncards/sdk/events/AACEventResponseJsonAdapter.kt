/*
 * Converts AACEventResponse to and from JSON with Moshi, delegating each property to an adapter
 * obtained from the Moshi instance at construction. Reading walks the object once and records in a
 * bitmask which of the three properties appeared. It then builds the result with the plain
 * constructor when all three appeared. Otherwise it uses Kotlin's synthetic defaults constructor,
 * found by reflection and cached, so the omitted ones get their declared defaults. Writing always
 * emits all three names in a fixed order. The only state kept between calls is that cached
 * constructor.
 */
package com.torradex.actioncards.sdk.events

import com.torradex.actioncards.sdk.common.ApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AACEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AACEventResponse>() {

    @Volatile
    private var constructorRef: Constructor<AACEventResponse>? = null

    /**
     * selectName returns a name's index in this list (0 batchId, 1 processedEvents, 2 errors) or
     * -1 for any other name, so the order here must match the when branches in fromJson.
     */
    private val options =
        JsonReader.Options.of(
            "batchId",
            "processedEvents",
            "errors"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "batchId")
    private val arrayOfAACProcessedEventAdapter: JsonAdapter<Array<AACProcessedEvent>> =
        moshi.adapter<Array<AACProcessedEvent>>(
            Types.arrayOf(AACProcessedEvent::class.java),
            emptySet(),
            "processedEvents"
        )
    private val arrayOfApiErrorAdapter: JsonAdapter<Array<ApiError>> =
        moshi.adapter<Array<ApiError>>(
            Types.arrayOf(ApiError::class.java),
            emptySet(),
            "errors"
        )

    override fun fromJson(reader: JsonReader): AACEventResponse {
        var batchId: String? = null
        var processedEvents: Array<AACProcessedEvent>? = null
        var errors: Array<ApiError>? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears bit 0, so null is passed
                    // on rather than the default, which is also null.
                    batchId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // A JSON null for the array is rejected, unlike an absent key, which falls
                    // back to the empty default; if a key repeats, the last value wins.
                    val value = arrayOfAACProcessedEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processedEvents", "processedEvents", reader)
                    processedEvents = value
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    val value = arrayOfApiErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                    errors = value
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown keys are consumed whole so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any other value means some bit is still set; for example, with only batchId missing the
        // mask is -1 with bits 1 and 2 cleared, which is -7.
        if (mask == -8) {
            // All values present; use primary constructor.
            @Suppress("UNCHECKED_CAST")
            return AACEventResponse(
                batchId,
                processedEvents as Array<AACProcessedEvent>,
                errors as Array<ApiError>
            )
        }
        // Some values omitted; let the synthetic defaults constructor fill them in.
        val localConstructor: Constructor<AACEventResponse> = this.constructorRef
            ?: AACEventResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Array<AACProcessedEvent>::class.java,
                Array<ApiError>::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in the mask tells the synthetic constructor to ignore that argument and use
        // the declared default, so a null processedEvents with bit 1 set becomes an empty array;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            batchId,
            processedEvents,
            errors,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AACEventResponse?) {
        // A null value is refused instead of written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batchId")
        // batchId may be null; whether that pair appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.batchId)
        writer.name("processedEvents")
        arrayOfAACProcessedEventAdapter.toJson(writer, value_.processedEvents)
        writer.name("errors")
        arrayOfApiErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /**
     * The capacity of 38 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AACEventResponse").append(')')
    }
}
