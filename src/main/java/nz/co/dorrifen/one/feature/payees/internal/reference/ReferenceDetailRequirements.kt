/*
 * Parcelable rules for which reference fields a form shows and how long their input may be. They
 * are grouped into a payee set (particulars, code, reference) and a "my reference" set
 * (particulars, code). Each Requirement holds optional length bounds, a show flag, a hint and a
 * prefill value, which default to absent or hidden.
 */
package nz.co.dorrifen.one.feature.payees.internal.reference

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferenceDetailRequirements(
    val payeeReferenceRequirements: PayeeReferenceRequirement? = null,
    val myReferenceRequirements: MyReferenceRequirement? = null
) : Parcelable {

    @Parcelize
    data class PayeeReferenceRequirement(
        val particularsRequirement: Requirement,
        val codeRequirement: Requirement,
        val referenceRequirement: Requirement
    ) : Parcelable

    @Parcelize
    data class MyReferenceRequirement(
        val particularsRequirement: Requirement,
        val codeRequirement: Requirement
    ) : Parcelable

    @Parcelize
    data class Requirement(
        val minLength: Int? = null,
        val maxLength: Int? = null,
        val show: Boolean = false,
        val hint: String? = null,
        val prefillValue: String? = null
    ) : Parcelable
}
