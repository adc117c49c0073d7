/*
 * Serializable response to an account number validation, holding its outcome as one status string.
 */
package payees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.co.dorrifen.one.data.payees.internal.Mf8ValidateAccountNumberResponseDto")
data class Mf8ValidateAccountNumberResponseDto(
    val status: String
)
