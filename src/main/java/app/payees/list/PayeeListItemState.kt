/*
 * Holds one payee row's id, label, initial letter, account number and preregistered flag.
 */
package app.payees.list

data class PayeeListItemState(
  val payeeId: String,
  val displayName: String,
  val abbreviation: String,
  val accountNumber: String,
  val isPreregistered: Boolean,
)
