/*
 * Carries the fields for adding a payee. Only name and payeeAcctNum are required; the other six
 * default to null when omitted.
 */
package payees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.co.dorrifen.one.data.payees.internal.Mf8PayeeAddRequestDto")
data class PayeeAddRequest(
    val name: String,
    val payeeAcctNum: String,
    val nickName: String? = null,
    val payeePrtclrs: String? = null,
    val payeeCode: String? = null,
    val payeeRef: String? = null,
    val payerPrtclrs: String? = null,
    val payerCode: String? = null
) {
    /**
     * Prints every field as-is, with nulls shown as null, under the short form of the serial name
     * rather than the class name.
     */
    override fun toString(): String =
        "Mf8PayeeAddRequestDto(name=$name, payeeAcctNum=$payeeAcctNum, nickName=$nickName, payeePrtclrs=$payeePrtclrs" +
            ", payeeCode=$payeeCode, payeeRef=$payeeRef, payerPrtclrs=$payerPrtclrs, payerCode=$payerCode)"
}
