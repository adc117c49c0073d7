/*
 * Emptiness checks for reference details. The combined check is true only when both the payee part
 * and the customer part are empty.
 */
package payee.reference

fun MyReferenceDetails.isMyReferenceEmpty(): Boolean {
    // A null or empty field counts as empty here, but there is no trim, so "  " counts as content.
    return this.code.isNullOrEmpty() && this.particulars.isNullOrEmpty()
}

fun PayeeReferenceDetails.isPayeeReferenceEmpty(): Boolean {
    // Each field is trimmed first, so null, "" and whitespace-only values all count as empty.
    return this.code?.trim().isNullOrEmpty() &&
            this.particulars?.trim().isNullOrEmpty() &&
            this.reference?.trim().isNullOrEmpty()
}

fun ReferenceDetails.isReferenceDetailsEmpty(): Boolean {
    return this.payeeReferenceDetails.isPayeeReferenceEmpty()
            && this.myReferenceDetails.isMyReferenceEmpty()
}
