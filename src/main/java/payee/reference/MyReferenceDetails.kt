/*
 * Moves the customer's own code and particulars through a Parcel. Either value may be null, and
 * writeString and readString carry a null across unchanged.
 */
package payee.reference

import android.os.Parcel
import android.os.Parcelable

/**
 * What the customer's own statement shows. Written to a parcel in constructor order.
 */
data class MyReferenceDetails(
    val code: String? = null,
    val particulars: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Code is written first, then particulars. createFromParcel reads them back in that order,
        // because a Parcel holds values by position, not by name.
        writeString(code)
        writeString(particulars)
    }

    companion object CREATOR : Parcelable.Creator<MyReferenceDetails> {
        override fun createFromParcel(source: Parcel): MyReferenceDetails =
            MyReferenceDetails(source.readString(), source.readString())

        override fun newArray(size: Int): Array<MyReferenceDetails?> = arrayOfNulls(size)
    }
}
