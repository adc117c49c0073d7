/*
 * Holds a named theme as nested maps of colors, typography and shape values, and copies it across
 * an Android Parcel. writeToParcel writes the name, then each map as a count followed by its
 * entries, and each nested map does the same per region. The Parcel constructor reads these back
 * in exactly that order, so a change to one side must be mirrored in the other. The companion
 * CREATOR rebuilds instances through that constructor.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.HashMap

@JsonClass(generateAdapter = true)
data class Theme(
    val name: String = "",
    val colors: Map<String, Map<String, Color>> = HashMap(),
    val typography: Map<String, Typography> = HashMap(),
    val shape: Map<String, Map<String, Any>> = HashMap(),
) : Parcelable {
    /**
     * Each map is rebuilt from a count followed by that many key/value pairs. An empty map was
     * written as count 0 and reads back as an empty map. Each !! on readString throws if the
     * parcel holds a null where a name or key was expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.run {
            val size = readInt()
            val result = mutableMapOf<String, MutableMap<String, Color>>()
            repeat(size) {
                result[readString()!!] = mutableMapOf<String, Color>().run {
                    val regionColorSize = readInt()
                    repeat(regionColorSize) {
                        // Each Color is read from the position where the previous entry's data
                        // ended, so every nested read must consume exactly the bytes its writer
                        // produced.
                        this[readString()!!] = Color.createFromParcel(parcel)
                    }
                    this
                }
            }
            result
        },
        parcel.run {
            val size = readInt()
            val result = mutableMapOf<String, Typography>()
            repeat(size) {
                result[readString()!!] = Typography.CREATOR.createFromParcel(this)
            }
            result
        },
        parcel.run {
            val size = readInt()
            val result = mutableMapOf<String, MutableMap<String, Any?>>()
            repeat(size) {
                result[readString()!!] = mutableMapOf<String, Any?>().run {
                    val regionLayoutSize = readInt()
                    repeat(regionLayoutSize) {
                        // Raw values are stored as read, null included
                        this[readString()!!] = readValue(Theme::class.java.classLoader)
                    }
                    this
                }
            }
            result as Map<String, Map<String, Any>>
        },
    )

    override fun describeContents(): Int = 0

    /**
     * The field order here (name, colors, typography, shape) and the count before each map form
     * the layout the Parcel constructor depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(colors.size)
        for ((key, value) in colors) {
            out.writeString(key)
            out.writeInt(value.size)
            for ((regionColorKey, regionColorValue) in value) {
                out.writeString(regionColorKey)
                regionColorValue.writeToParcel(out, flags)
            }
        }
        out.writeInt(typography.size)
        for ((key, value) in typography) {
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
        out.writeInt(shape.size)
        for ((key, value) in shape) {
            out.writeString(key)
            out.writeInt(value.size)
            for ((regionLayoutKey, regionLayoutValue) in value) {
                out.writeString(regionLayoutKey)
                // writeValue tags each value with its type so readValue can restore it, and it
                // throws for value types that Parcel cannot write.
                out.writeValue(regionLayoutValue)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme =
            Theme(parcel)


        override fun newArray(size: Int): Array<Theme?> =
            arrayOfNulls(size)
    }
}
