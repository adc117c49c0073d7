/*
 * Blank checks for the two reference groups of IxdeNix.
 */
package nz.co.dorrifen.one.feature.payees.internal.detail

internal fun IxdeNix.ReferenceDetails.MyReferenceDetails.isMyReferenceDetailsBlank(): Boolean {
    // True only when each field is null, empty or whitespace-only; for example, particulars "  "
    // with a null code gives true.
    return particulars?.trim().isNullOrEmpty() && code?.trim().isNullOrEmpty()
}

/**
 * Same rule, but all three payee fields must be blank.
 */
internal fun IxdeNix.ReferenceDetails.PayeeReferenceDetails.isPayeeReferenceDetailsBlank(): Boolean {
    return particulars?.trim().isNullOrEmpty() && code?.trim().isNullOrEmpty() && reference?.trim().isNullOrEmpty()
}
