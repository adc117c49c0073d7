/*
 * Groups four tracking names: the save button, plus the name, nickname and account number fields.
 */
package payees.account

internal data class MeltaTecTrackingNames(
    val saveButton: String,
    val nameField: String,
    val nicknameField: String,
    val accountNumberField: String
)
