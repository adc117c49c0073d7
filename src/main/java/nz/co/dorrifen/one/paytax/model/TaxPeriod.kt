/*
 * Carries a tax period's due and period month and day as Longs. Gson maps the fields from matching
 * JSON keys, and the class travels between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the four fields in the same order.
 */
package nz.co.dorrifen.one.paytax.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxPeriod(
    @SerializedName("dueMonth") val dueMonth: Long,
    @SerializedName("periodMonth") val periodMonth: Long,
    @SerializedName("dueDay") val dueDay: Long,
    @SerializedName("periodDay") val periodDay: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxPeriod> =
            Creator()
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The field order here must match the reads in createFromParcel. TaxType also calls this
     * directly to embed each period inline in its own parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(dueMonth)
            writeLong(periodMonth)
            writeLong(dueDay)
            writeLong(periodDay)
        }
    }

    class Creator : Parcelable.Creator<TaxPeriod> {
        override fun createFromParcel(source: Parcel): TaxPeriod =
            source.run {
                TaxPeriod(
                    dueMonth = readLong(),
                    periodMonth = readLong(),
                    dueDay = readLong(),
                    periodDay = readLong()
                )
            }

        override fun newArray(size: Int): Array<TaxPeriod?> = arrayOfNulls(size)
    }
}
