/*
 * Moves the payee's code, particulars and reference through a Parcel as three strings. Each may be
 * null and defaults to null.
 */
package payee.reference

import android.os.Parcel
import android.os.Parcelable

/**
 * What the payee sees on their statement. Written to a parcel in constructor order.
 */
data class PayeeReferenceDetails(
    val code: String? = null,
    val particulars: String? = null,
    val reference: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The order is code, particulars, reference. createFromParcel reads the three strings back
        // in this same order, so changing either side alone swaps fields.
        writeString(code)
        writeString(particulars)
        writeString(reference)
    }

    companion object CREATOR : Parcelable.Creator<PayeeReferenceDetails> {
        override fun createFromParcel(source: Parcel): PayeeReferenceDetails =
            PayeeReferenceDetails(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<PayeeReferenceDetails?> = arrayOfNulls(size)
    }
}
