/*
 * A font description that is both a Moshi model and Parcelable; only src is optional, and it
 * defaults to null.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FontFamily(
    var fontFamily: String,
    var src: String? = null,
    var weight: String,
    var style: String
) : Parcelable {

    /**
     * The write order fontFamily, src, weight, style must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontFamily)
        parcel.writeString(src)
        parcel.writeString(weight)
        parcel.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontFamily> {
        /**
         * Only src may come back null; the other three reads use !! and throw if the parcel held
         * null.
         */
        override fun createFromParcel(parcel: Parcel): FontFamily {
            return FontFamily(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FontFamily?> {
            return arrayOfNulls(size)
        }
    }
}
