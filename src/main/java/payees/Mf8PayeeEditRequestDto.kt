package payees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for editing an existing payee
 *
 * @property payeeId The unique identifier of the payee (mandatory)
 * @property name The name of the payee (mandatory)
 * @property payeeAcctNum The payee bank account number (mandatory)
 * @property nickName User defined nickname for the payee (optional)
 * @property payeeParticulars Payee Particulars (optional)
 * @property payeeCode Payee Code (optional)
 * @property payeeReference Payee Reference (optional)
 * @property payerParticulars Payer Particulars (optional)
 * @property payerCode Payer Code (optional)
 * @property oldNickname Old nickname (optional)
 */
@Serializable
@SerialName("nz.co.dorrifen.one.data.payees.internal.Mf8PayeeEditRequestDto")
data class Mf8PayeeEditRequestDto(
    val payeeId: String,                    // Mandatory
    val name: String,                       // Mandatory
    val payeeAcctNum: String,               // Mandatory
    val nickName: String? = null,           // Optional
    val payeeParticulars: String? = null,   // Optional
    val payeeCode: String? = null,          // Optional
    val payeeReference: String? = null,     // Optional
    val payerParticulars: String? = null,   // Optional
    val payerCode: String? = null,          // Optional
    val oldNickname: String? = null         // Optional
)
