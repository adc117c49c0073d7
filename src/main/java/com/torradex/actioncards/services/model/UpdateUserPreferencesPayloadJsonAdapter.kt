/*
 * Converts UpdateUserPreferencesPayload to and from a JSON object with the keys
 * notificationsEnabled and notifications, handing each value to an adapter taken from the supplied
 * Moshi instance. fromJson records in a bit mask which keys appeared. When both keys appeared, it
 * builds the object directly. Otherwise it uses a constructor found by reflection that fills in
 * the missing values, and it caches that constructor in constructorRef. toJson writes both keys in
 * a fixed order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserPreferencesPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserPreferencesPayload>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches and mask bits in fromJson: 0 is notificationsEnabled and 1 is notifications.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notificationsEnabled",
        "notifications")

    private val notificationsEnabledAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notificationsEnabled")

    private val notificationsAdapter: JsonAdapter<UpdateUserNotifyDaysPayload?> =
        moshi.adapter(UpdateUserNotifyDaysPayload::class.java, emptySet(), "notifications")

    @Volatile
    private var constructorRef: Constructor<UpdateUserPreferencesPayload>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("UpdateUserPreferencesPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateUserPreferencesPayload {
        reader.beginObject()
        var notificationsEnabled: Boolean? = null
        var notifications: UpdateUserNotifyDaysPayload? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask: Int = -1 shr 0 shl 0
        while (reader.hasNext()) {
            // selectName gives -1 for a name that is not in options, and that entry is skipped
            // along with its value, so unknown keys are ignored; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    notificationsEnabled = this.notificationsEnabledAdapter.fromJson(reader)
                    // Bit 0 is cleared whatever the value is, so an explicit JSON null still
                    // counts as present.
                    mask = mask and (1 shr 0).inv()
                }
                1 -> {
                    notifications = this.notificationsAdapter.fromJson(reader)
                    mask = mask and (2 shr 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val finalMask: Int = mask shr 0
        // For {"notificationsEnabled":true}, the mask is -1 with bit 0 cleared, and masking it
        // with 0x3 gives 2, so the constructor path below runs.
        if ((finalMask and 0x3) == 0x0) {
            return UpdateUserPreferencesPayload(notificationsEnabled, notifications)
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor.
            var localConstructor: Constructor<UpdateUserPreferencesPayload>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    UpdateUserPreferencesPayload::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType, UpdateUserNotifyDaysPayload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor

            }

            // The mask tells that constructor which arguments to replace with their declared
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(notificationsEnabled, notifications, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateUserPreferencesPayload?) {
        // Only non-null values are accepted here; a nullable use needs this adapter wrapped with
        // nullSafe().
        if(value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("notificationsEnabled")
        // Both names are written even when the value is null, and the writer's serializeNulls
        // setting decides whether a null pair reaches the output.
        this.notificationsEnabledAdapter.toJson(
                    writer, value.notificationsEnabled)
        writer.name("notifications")
        this.notificationsAdapter.toJson(
                    writer, value.notifications)
        writer.endObject()
    }
}
