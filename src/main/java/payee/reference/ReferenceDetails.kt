/*
 * Bundles payee-side and customer-side reference details so they can pass through an Android
 * Parcel. writeToParcel writes the payee part and then the customer part into the same parcel, and
 * CREATOR reads them back in that same order.
 */
package payee.reference

import android.os.Parcel
import android.os.Parcelable

data class ReferenceDetails(
    val payeeReferenceDetails: PayeeReferenceDetails,
    val myReferenceDetails: MyReferenceDetails
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        payeeReferenceDetails.writeToParcel(this, flags)
        myReferenceDetails.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReferenceDetails> {
        /**
         * The reads must stay in the same order as writeToParcel: payee details first, then my
         * details. Swapping either side would misread the parcel.
         */
        override fun createFromParcel(source: Parcel): ReferenceDetails = with(source) {
            ReferenceDetails(
                payeeReferenceDetails = PayeeReferenceDetails.createFromParcel(source),
                myReferenceDetails = MyReferenceDetails.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ReferenceDetails?> = arrayOfNulls(size)
    }
}
