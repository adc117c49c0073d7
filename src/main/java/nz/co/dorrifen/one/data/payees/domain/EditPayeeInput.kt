package nz.co.dorrifen.one.data.payees.domain

/**
 * The edited payee; version is the nickname the payee had before the edit.
 */
data class EditPayeeInput(
    val id: String,
    val name: String,
    val accountNumber: String,
    val nickName: String?,
    val referenceCode: String?,
    val referenceParticulars: String?,
    val referenceValue: String?,
    val myReferenceCode: String?,
    val myReferenceParticulars: String?,
    val version: String?,
)
