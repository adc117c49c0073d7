/*
 * Describes the JSON shape of a payee list response for kotlinx.serialization: a payload object
 * wrapping the list of payees.
 */
package nz.co.dorrifen.one.data.payees.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class Mf8PayeeListResponseDto(
    val payload: Payload,
) {
    @Serializable
    data class Payload(
        val payees: List<Payee>,
    ) {
        /**
         * Decoding fails if any of the first four fields is missing; the others are optional, so
         * nickname falls back to null and the rest to empty strings.
         */
        @Serializable
        data class Payee(
            val billerNumber: String,
            val accountNumber: String,
            val name: String,
            val payeeType: String,
            val nickname: String? = null,
            val payeeParticulars: String = "",
            val payeeCode: String = "",
            val payeeReference: String = "",
            val payerParticulars: String = "",
            val payerCode: String = "",
        )
    }
}
