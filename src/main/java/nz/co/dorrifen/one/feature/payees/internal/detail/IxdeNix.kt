/*
 * Immutable data for showing one payee: a display label, an account number, and two nested groups
 * of optional reference fields, one for the payee's side and one for the user's own.
 */
package nz.co.dorrifen.one.feature.payees.internal.detail

data class IxdeNix(
    val displayName: String,
    val accountNumber: String,
    val referenceDetails: ReferenceDetails,
) {
    data class ReferenceDetails(
        val payeeReferenceDetails: PayeeReferenceDetails,
        val myReferenceDetails: MyReferenceDetails,
    ) {
        /**
         * Every field defaults to null, so callers can omit any absent value.
         */
        data class PayeeReferenceDetails(
            val particulars: String? = null,
            val code: String? = null,
            val reference: String? = null,
        )

        data class MyReferenceDetails(
            val particulars: String? = null,
            val code: String? = null,
        )
    }
}
