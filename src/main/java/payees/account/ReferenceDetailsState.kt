/*
 * Holds the reference values and their requirements, and derives two display strings from the
 * values when the state is built. Because both strings are constructor-time vals, copy()
 * recomputes them from the new values.
 */
package payees.account

import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements
import payee.reference.ReferenceDetails

internal data class ReferenceDetailsState(
    val referenceDetails: ReferenceDetails? = null,
    val referenceDetailRequirements: ReferenceDetailRequirements? = null
) {

    /**
     * Joins the non-blank payee code, particulars and reference with single spaces. trim() removes
     * the leading space left when the code is blank, so a blank code with ABC and X1 gives "ABC
     * X1". All blank gives "", and missing details give null.
     */
    val fullName: String? = if (referenceDetails == null) null else StringBuilder().apply {
        if (!referenceDetails.payeeReferenceDetails.code.isNullOrBlank()) {
            append(referenceDetails.payeeReferenceDetails.code)
        }
        if (!referenceDetails.payeeReferenceDetails.particulars.isNullOrBlank()) {
            append(" " + referenceDetails.payeeReferenceDetails.particulars)
        }
        if (!referenceDetails.payeeReferenceDetails.reference.isNullOrBlank()) {
            append(" " + referenceDetails.payeeReferenceDetails.reference)
        }
    }.toString().trim()

    /**
     * Joins the non-blank my code and my particulars in the same way. It is null only when
     * referenceDetails is null.
     */
    val shortName = referenceDetails?.let { referenceDetails ->
        StringBuilder().apply {
            if (!referenceDetails.myReferenceDetails.code.isNullOrBlank()) {
                append(referenceDetails.myReferenceDetails.code)
            }
            if (!referenceDetails.myReferenceDetails.particulars.isNullOrBlank()) {
                append(" " + referenceDetails.myReferenceDetails.particulars)
            }
        }.toString().trim()
    }
}
