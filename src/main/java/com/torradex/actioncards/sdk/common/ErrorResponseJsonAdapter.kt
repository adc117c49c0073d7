/*
 * Reads and writes ErrorResponse JSON, whose errors property has a Kotlin default. fromJson
 * records in a bit mask whether errors was seen. It then builds the object with the plain
 * constructor, or, when errors was absent, through the Kotlin default-argument constructor, which
 * it finds by reflection and caches in constructorRef.
 */
package com.torradex.actioncards.sdk.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val arrayOfApiErrorAdapter: JsonAdapter<Array<ApiError>> = moshi.adapter(Types.arrayOf(ApiError::class.java), emptySet(),
            "errors")

    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var errors: Array<ApiError>? = null
        // All bits set means every defaulted parameter is still unset; bit 0 stands for errors.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = arrayOfApiErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                    // Clearing bit 0 turns -1 into -2, which is the value the return check tests
                    // for.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means the only defaulted property was present, so the primary constructor can be used
        return if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST") ErrorResponse(
                errors as Array<ApiError>)
        } else {
            // Two threads may both run this lookup at once; each finds the same constructor, and
            // the volatile field spares later calls the reflection.
            val localConstructorRef = this.constructorRef
                    ?: ErrorResponse::class.java.getDeclaredConstructor(Array<ApiError>::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Here mask0 is still -1 and errors is null, so the constructor ignores the null and
            // uses the default empty array.
            localConstructorRef.newInstance(errors, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        arrayOfApiErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }
}
