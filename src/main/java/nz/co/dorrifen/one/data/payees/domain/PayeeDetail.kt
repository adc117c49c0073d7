package nz.co.dorrifen.one.data.payees.domain

/**
 * A pre-registered payee (a biller) with the rules for each of its payee reference fields: length
 * bounds, whether the field is shown, its hint and its value.
 */
data class PayeeDetail(
    val id: String,
    val accountNumber: String,
    val name: String,
    val codeMinLength: Int?,
    val codeMaxLength: Int?,
    val codeShown: Boolean?,
    val codeHint: String?,
    val codeValue: String?,
    val particularsMinLength: Int?,
    val particularsMaxLength: Int?,
    val particularsShown: Boolean?,
    val particularsHint: String?,
    val particularsValue: String?,
    val referenceMinLength: Int?,
    val referenceMaxLength: Int?,
    val referenceShown: Boolean?,
    val referenceHint: String?,
    val referenceValue: String?,
)
