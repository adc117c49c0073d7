/*
 * Reads and writes the update payload, whose two fields are optional and nullable. While reading,
 * a bit mask tracks which keys appeared. When both did, the primary constructor is called
 * directly. Otherwise the class's default-argument constructor is looked up by reflection, cached
 * and handed the mask, so absent fields take their declared defaults.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "preferences")
    private val profileAdapter: JsonAdapter<UpdateUserProfilePayload?> =
            moshi.adapter(UpdateUserProfilePayload::class.java, emptySet(), "profile")
    private val preferencesAdapter: JsonAdapter<UpdateUserPreferencesPayload?> =
            moshi.adapter(UpdateUserPreferencesPayload::class.java, emptySet(), "preferences")

    /**
     * Cached reflective constructor; it is volatile so that a reference stored by one thread is
     * seen by others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateUserPayload>? = null

    override fun fromJson(reader: JsonReader): UpdateUserPayload {
        var profile: UpdateUserProfilePayload? = null
        var preferences: UpdateUserPreferencesPayload? = null
        // Starts with every bit set; bit 0 stands for profile and bit 1 for preferences, and a bit
        // still set means that key was absent.
        var `mask` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still clears the bit, since both
                    // fields are nullable.
                    profile = profileAdapter.fromJson(reader)
                    `mask` = `mask` and 1.inv()
                }
                1 -> {
                    preferences = preferencesAdapter.fromJson(reader)
                    `mask` = `mask` and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, -1 and not 1 and not 2 gives -4, so no defaults are needed.
        if (`mask` == -4) {
            return UpdateUserPayload(
                    profile,
                    preferences
            )
        }
        // For example, if only profile is present, the mask is -2 and bit 1 is still set, so
        // preferences takes its default of null; the trailing null fills the marker parameter.
        val localConstructor: Constructor<UpdateUserPayload>? = constructorRef
        return (localConstructor
                ?: UpdateUserPayload::class.java.getDeclaredConstructor(UpdateUserProfilePayload::class.java,
                        UpdateUserPreferencesPayload::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
                profile,
                preferences,
                `mask`,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("preferences")
        preferencesAdapter.toJson(writer, value_.preferences)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(39) {
                append("GeneratedJsonAdapter(")
                append("UpdateUserPayload")
                append(')')
            }
}
