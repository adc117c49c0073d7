/*
 * Describes a received payment by its reference number, processing date and source account
 * balances.
 */
package nz.co.dorrifen.one.paytax.model

data class PaymentReceived(
    val transactionReferenceNumber: String,
    val processingDate: String,
    val fromAccountInfo: FromAccountInfo
)
