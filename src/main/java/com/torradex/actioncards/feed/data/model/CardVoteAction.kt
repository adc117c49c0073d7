/*
 * Carries one overflow flag, true by default, and parcels it as an int.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to the default true when the JSON omits overflow.
 */
@JsonClass(generateAdapter = true)
data class CardVoteAction(val overflow: Boolean = true) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; createFromParcel reads any nonzero value as true, so both sides must
        // keep this single int.
        parcel.writeInt(if (overflow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardVoteAction> {
        override fun createFromParcel(parcel: Parcel): CardVoteAction {
            return CardVoteAction(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CardVoteAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardVoteAction> = Creator()
    }

}
