/*
 * Carries a view id and a stream container instance id through a Parcel. writeToParcel writes the
 * int and then the string, and CREATOR reads them back in that same order.
 */
package com.torradex.actioncards.feed.feature.aacsdk_fragment

import android.os.Parcel
import android.os.Parcelable

data class AACSDKFragmentSettings(
    val viewId: Int,
    val streamContainerInstanceId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(viewId)
        out.writeString(streamContainerInstanceId)
    }

    companion object {
        const val TAG = "AACSDKFragmentSettings"

        @JvmField
        val CREATOR: Parcelable.Creator<AACSDKFragmentSettings> =
            object : Parcelable.Creator<AACSDKFragmentSettings> {
                override fun createFromParcel(parcel: Parcel): AACSDKFragmentSettings {
                    // The reads must follow writeToParcel's order, int before string. A null
                    // string in the parcel throws here.
                    return AACSDKFragmentSettings(parcel.readInt(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<AACSDKFragmentSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
