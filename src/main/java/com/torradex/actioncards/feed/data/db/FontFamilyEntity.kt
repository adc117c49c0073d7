/*
 * Describes one font face row of the font_family table and loads its Typeface from the file at
 * filePath during construction. Room persists the six constructor fields. The Parcelable code
 * writes and reads those same fields in the same order, so the Typeface is rebuilt when
 * unparcelled rather than carried in the parcel.
 */
package com.torradex.actioncards.feed.data.db

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.File

@Entity(tableName = "font_family")
class FontFamilyEntity(
    @PrimaryKey(autoGenerate = true)
    val fontFamilyId: Int = 0,
    val name: String,
    val weight: String,
    val style: String,
    val src: String?,
    val filePath: String) : Parcelable {

    /**
     * Not stored by Room; set in init, falling back to Typeface.DEFAULT when src is null or the
     * file cannot be loaded.
     */
    @Ignore val typeface: Typeface

    init {
        val file = File(filePath)
        typeface = if (src != null) {
            try {
                Typeface.createFromFile(file)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        } else {
            Typeface.DEFAULT
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fontFamilyId)
        parcel.writeString(name)
        parcel.writeString(weight)
        parcel.writeString(style)
        parcel.writeString(src)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontFamilyEntity> {
        override fun createFromParcel(parcel: Parcel): FontFamilyEntity {
            // The read order must match writeToParcel exactly; only src may come back null.
            return FontFamilyEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FontFamilyEntity?> {
            return arrayOfNulls(size)
        }
    }


}
