/*
 * Module-internal helpers over ReferenceDetailsState that read the raw string of each of its five
 * text fields. They check whether every field is empty, copy the strings into a ReferenceDetails,
 * and compare the strings with another state. Each public helper delegates to one private function
 * below.
 */
package payee.reference

internal fun ReferenceDetailsState.isEmpty(): Boolean {
    return this.isReferenceStateEmpty()
}

internal fun ReferenceDetailsState.toReferenceDetails(): ReferenceDetails {
    return this.buildReferenceDetails()
}

internal fun ReferenceDetailsState.isSameReference(other: ReferenceDetailsState?): Boolean =
    hasSameReferenceFields(this, other)

private fun MyDetailsState.isMyDetailsEmpty(): Boolean {
    // There is no trimming here, unlike the checks on ReferenceDetails, so a field holding a
    // single space makes the state non-empty.
    val particularsEmpty = this.particulars.text.text.isEmpty()
    val codeEmpty = this.code.text.text.isEmpty()
    return particularsEmpty && codeEmpty
}

private fun PayeeDetailsState.isPayeeDetailsEmpty(): Boolean {
    val particularsEmpty = this.particulars.text.text.isEmpty()
    val codeEmpty = this.code.text.text.isEmpty()
    val referenceEmpty = this.reference.text.text.isEmpty()
    return particularsEmpty && codeEmpty && referenceEmpty
}

private fun ReferenceDetailsState.isReferenceStateEmpty(): Boolean {
    val isPayeeEmpty = this.payeeDetails.isPayeeDetailsEmpty()
    val isMyDetailsEmpty = this.myDetails.isMyDetailsEmpty()

    return isPayeeEmpty && isMyDetailsEmpty
}

/**
 * Only the field strings are copied. Any other data the field states hold is not carried into the
 * result.
 */
private fun ReferenceDetailsState.buildReferenceDetails(): ReferenceDetails {
    return ReferenceDetails(
        // Build PayeeReferenceDetails from payeeDetails
        payeeReferenceDetails = PayeeReferenceDetails(
            particulars = payeeDetails.particulars.text.text,
            code = payeeDetails.code.text.text,
            reference = payeeDetails.reference.text.text
        ),
        // Build MyReferenceDetails from myDetails
        myReferenceDetails = MyReferenceDetails(
            particulars = myDetails.particulars.text.text,
            code = myDetails.code.text.text
        )
    )
}

private fun hasSameReferenceFields(
    currentState: ReferenceDetailsState,
    otherState: ReferenceDetailsState?,
): Boolean {
    // A null other state is never the same reference.
    val other = otherState ?: return false

    // Reads one text field from a state through the given selector
    fun ReferenceDetailsState.text(pick: ReferenceDetailsState.() -> String): String = this.pick()

    // The five strings are compared pair by pair, and the && chain stops at the first mismatch.
    // Only the strings count, so two states differing in anything else still match.
    return currentState.text {
        payeeDetails.particulars.text.text
    } == other.text { payeeDetails.particulars.text.text } &&
            currentState.text {
                payeeDetails.code.text.text
            } == other.text { payeeDetails.code.text.text } &&
            currentState.text {
                payeeDetails.reference.text.text
            } == other.text { payeeDetails.reference.text.text } &&
            currentState.text {
                myDetails.particulars.text.text
            } == other.text { myDetails.particulars.text.text } &&
            currentState.text {
                myDetails.code.text.text
            } == other.text { myDetails.code.text.text }
}
