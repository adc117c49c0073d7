package nz.co.dorrifen.one.data.payees.domain

/**
 * A payee saved by the customer. The reference fields are what the payee sees (payee*) and what the
 * customer's own statement shows (my*).
 */
data class Payee(
    val id: String,
    val name: String,
    val nickname: String?,
    val accountNumber: String,
    val type: PayeeType,
    val payeeParticulars: String,
    val payeeCode: String,
    val payeeReference: String,
    val myParticulars: String,
    val myCode: String,
)
