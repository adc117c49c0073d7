package nz.co.dorrifen.one.data.payees.domain

/**
 * A new payee as entered on the form; the account number is digits only.
 */
data class AddPayeeInput(
    val name: String,
    val accountNumber: String,
    val nickName: String?,
    val referenceCode: String?,
    val referenceParticulars: String?,
    val referenceValue: String?,
    val myReferenceCode: String?,
    val myReferenceParticulars: String?,
)
