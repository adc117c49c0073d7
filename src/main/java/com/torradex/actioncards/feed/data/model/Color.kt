/*
 * A color string with an opacity, parcelled by writing both fields and read back in the same order
 * by CREATOR.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Color con opacidad
 */
@JsonClass(generateAdapter = true)
data class Color(
    val color: String,
    val opacity: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeFloat(opacity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Color> {
        /**
         * Reads must follow the order in writeToParcel; a null color string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Color = Color(
            parcel.readString()!!,
            parcel.readFloat()
        )
        override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
    }
}
