/*
 * Holds the integer status code answering a payee deletion.
 */
package payees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.co.dorrifen.one.data.payees.internal.Mf8PayeeDeleteResponseDto")
data class PayeeDeleteResponse(val statusCode: Int) {
    /**
     * Labels output with the serial name's short form.
     */
    override fun toString(): String = "Mf8PayeeDeleteResponseDto(statusCode=$statusCode)"
}
