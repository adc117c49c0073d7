/*
 * Converts a domain Payee into IxdeNix. The account number and the five reference fields are
 * copied straight into the nested groups; only the display name is derived.
 */
package nz.co.dorrifen.one.feature.payees.internal.detail

import nz.co.dorrifen.one.data.payees.domain.Payee

internal fun toIxdeNix(payee: Payee): IxdeNix = payee.buildIxdeNix()

private fun Payee.buildIxdeNix() = IxdeNix(
    displayName = nickname?.let { "$it ($name)" } ?: name,
    accountNumber = accountNumber,
    referenceDetails = IxdeNix.ReferenceDetails(
        payeeReferenceDetails = IxdeNix.ReferenceDetails.PayeeReferenceDetails(
            particulars = payeeParticulars,
            code = payeeCode,
            reference = payeeReference,
        ),
        myReferenceDetails = IxdeNix.ReferenceDetails.MyReferenceDetails(
            particulars = myParticulars,
            code = myCode,
        ),
    ),
)
