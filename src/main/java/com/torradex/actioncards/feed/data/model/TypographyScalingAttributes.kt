package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Typography Scaling Attributes
 *
 * Defines the dynamic scaling behavior for Typography elements.
 */
@JsonClass(generateAdapter = true)
data class TypographyScalingAttributes(
    /** Indicates if dynamic text scaling is enabled. */
    val enabled: Boolean = false,

    /** Minimum scaling limit. */
    val minimumSize: String? = null,

    /** Maximum scaling limit. */
    val maximumSize: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel, because a Parcel carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean goes as an int, and reading treats any nonzero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(minimumSize)
        parcel.writeString(maximumSize)
    }

    /// Reads instances back in the order written by writeToParcel
    class Creator : Parcelable.Creator<TypographyScalingAttributes> {
        override fun createFromParcel(parcel: Parcel): TypographyScalingAttributes {
            return TypographyScalingAttributes(
                enabled = parcel.readInt() != 0, minimumSize = parcel.readString(),
                maximumSize = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TypographyScalingAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Parcelable static object for reading and writing to a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TypographyScalingAttributes> = Creator()
    }
}
