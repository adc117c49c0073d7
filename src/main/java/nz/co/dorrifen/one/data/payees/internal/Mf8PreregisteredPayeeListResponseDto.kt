/*
 * Models a serialized payee-list response as three nested levels: a wrapper holding a biller
 * inquiry response, which holds the preregistered payees.
 */
package nz.co.dorrifen.one.data.payees.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class Mf8PreregisteredPayeeListResponseDto(
    val billerInqResponse: BillerInqResponse
) {
    /**
     * The billerList key is required, but an empty array decodes to an empty list.
     */
    @Serializable
    data class BillerInqResponse(
        val billerList: List<PreregisteredPayee>
    ) {
        /**
         * Decoding fails if billerId, longName or nzBankAcctId is absent. The code, partrs and ref
         * groups each have length bounds, a display flag, help and prompt, and these stay null
         * when missing.
         */
        @Serializable
        data class PreregisteredPayee(
            val billerId: String,
            val longName: String,
            val nzBankAcctId: String,
            val codeMinLength: Int? = null,
            val codeMaxLength: Int? = null,
            val codeDisplayTxtInd: Boolean? = null,
            val codeHelp: String? = null,
            val codePrompt: String? = null,
            val partrsMinLength: Int? = null,
            val partrsMaxLength: Int? = null,
            val partrsDisplayTxtInd: Boolean? = null,
            val partrsHelp: String? = null,
            val partrsPrompt: String? = null,
            val refMinLength: Int? = null,
            val refMaxLength: Int? = null,
            val refDisplayTxtInd: Boolean? = null,
            val refHelp: String? = null,
            val refPrompt: String? = null
        )
    }
}
