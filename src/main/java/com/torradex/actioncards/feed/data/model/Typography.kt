/*
 * Describes text styling as alignment, weight, style, size and transform strings, a line height,
 * scaling attributes and an optional font family. Defaults allow Moshi's generated adapter to fill
 * in absent keys. It is Parcelable, and the read order in CREATOR must match the write order in
 * writeToParcel field for field.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Typography(
    val align: String = "",
    val weight: String = "",
    val style: String = "",
    val size: String = "",
    val transform: String = "",
    val lineHeight: Float = 1f,
    val scaling: TypographyScalingAttributes = TypographyScalingAttributes(),
    val fontFamily: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Typography> = object : Parcelable.Creator<Typography> {
            override fun createFromParcel(source: Parcel): Typography =
                Typography(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readFloat(),
                    TypographyScalingAttributes.CREATOR.createFromParcel(source),
                    source.readString()
                )

            override fun newArray(size: Int): Array<Typography?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is align, weight, style, size, transform, lineHeight, scaling,
     * fontFamily. createFromParcel reads in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(align)
        dest.writeString(weight)
        dest.writeString(style)
        dest.writeString(size)
        dest.writeString(transform)
        dest.writeFloat(lineHeight)
        // The scaling attributes write themselves inline, between lineHeight and fontFamily, and
        // their CREATOR reads them back at that same position.
        scaling.writeToParcel(dest, flags)
        dest.writeString(fontFamily)
    }
}
