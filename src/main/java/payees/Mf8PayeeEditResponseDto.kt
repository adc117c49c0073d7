/*
 * Serializable response to a payee edit, carrying only a numeric status code.
 */
package payees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.co.dorrifen.one.data.payees.internal.Mf8PayeeEditResponseDto")
data class Mf8PayeeEditResponseDto(
    val statusCode: Int
)
