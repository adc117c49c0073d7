/*
 * Holds the feed and workflow Theme values and a list of font families. Every property has a
 * default, so Moshi's generated adapter can fill in absent keys. It is Parcelable: writeToParcel
 * and CREATOR must handle fields in the same order, which is feed, workflow, then a count followed
 * by each FontFamily.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Themes(
    val feed: Theme = Theme(),
    val workflow: Theme = Theme(),
    val fontFamilies: List<FontFamily> = ArrayList()
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Themes> = object : Parcelable.Creator<Themes> {
            // The reads mirror writeToParcel exactly. Any change in order or count on one side
            // breaks reading on the other side.
            override fun createFromParcel(source: Parcel): Themes =
                Themes(
                    Theme.CREATOR.createFromParcel(source),
                    Theme.CREATOR.createFromParcel(source),
                    mutableListOf<FontFamily>().apply {
                        // Get the size of the list.
                        val size: Int = source.readInt()
                        // Unparcel all the elements and add them to the list.
                        repeat(size) {
                            add(FontFamily.CREATOR.createFromParcel(source))
                        }
                    }
                )

            override fun newArray(size: Int): Array<Themes?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            feed.writeToParcel(this, flags)
            workflow.writeToParcel(this, flags)
            // The count must come before the elements, because createFromParcel reads it to know
            // how many FontFamily entries follow.
            writeInt(fontFamilies.size)
            fontFamilies.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }
}
