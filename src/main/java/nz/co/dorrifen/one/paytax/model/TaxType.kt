/*
 * Represents a tax type with a payment code, classification label and periods, filled by Gson and
 * passed through Parcels, where the periods follow their count inline.
 */
package nz.co.dorrifen.one.paytax.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Parcelable tax type with its payment periods.
 */
data class TaxType(
    @SerializedName("taxPaymentCode") val taxPaymentCode: String,
    @SerializedName("periods") val periods: ArrayList<TaxPeriod>,
    @SerializedName("classification") val classification: String
) : Parcelable {
    /**
     * Cuts classification at the first "(" followed by the code, so "Income Tax (INC)" with code
     * "INC" gives "Income Tax " with a trailing space; without that text the whole classification
     * is returned.
     */
    val taxTypeItemText: String
        get() = classification.substringBefore("($taxPaymentCode")

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(taxPaymentCode)
            writeInt(periods.size)
            periods.forEach {
                it.writeToParcel(dest, flags)
            }
            writeString(classification)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxType> = Creator()
    }

    class Creator : Parcelable.Creator<TaxType> {
        override fun createFromParcel(source: Parcel): TaxType =
            source.run {
                TaxType(
                    taxPaymentCode = readString()!!,
                    periods = (1..readInt()).mapTo(ArrayList()) {
                        TaxPeriod.CREATOR.createFromParcel(source)
                    },
                    classification = readString()!!
                )
            }

        override fun newArray(size: Int): Array<TaxType?> = arrayOfNulls(size)
    }
}
