package payee.reference

/**
 * The reference screen's fields: the payee's particulars, code and reference, and my particulars
 * and code.
 */
data class ReferenceDetailsState(
    val payeeDetails: PayeeDetailsState,
    val myDetails: MyDetailsState,
)

data class PayeeDetailsState(
    val particulars: TextFieldState,
    val code: TextFieldState,
    val reference: TextFieldState,
)

data class MyDetailsState(
    val particulars: TextFieldState,
    val code: TextFieldState,
)
