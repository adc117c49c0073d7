/*
 * Serializable shape of an add-payee response: a status code plus the created payee record,
 * holding its id and an optional nickname.
 */
package nz.co.dorrifen.one.data.payees.internal

import kotlinx.serialization.Serializable

@Serializable
data class Mf8PayeeAddResponseDto(
    val custPayeeAddRs: CustPayeeAddRs,
    val statusCode: Int
) {

    @Serializable
    data class CustPayeeAddRs(val custPayeeRec: CustPayeeRec) {

        @Serializable
        data class CustPayeeRec(val payeeId: String, val payeeInfo: PayeeInfo? = null) {

            @Serializable
            data class PayeeInfo(val nickName: String? = null)
        }
    }
}
