package payee.reference

/**
 * Element ids the reference screen reports to MeltaTec.
 */
data class PayeeEntryTestTags(
    val payeeParticularsTag: String,
    val payeeCodeTag: String,
    val payeeReferenceTag: String,
    val payeeAccountNumberTag: String,
    val customerParticularsTag: String,
    val copyDetailsTag: String,
    val doneTag: String,
    val cancelTag: String,
    val discardTag: String,
    val keepWorkingTag: String,
)
