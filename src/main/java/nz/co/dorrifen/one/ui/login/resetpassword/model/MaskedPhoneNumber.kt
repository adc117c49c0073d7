/*
 * Pairs a phone number with its masking string; Serializable so Java serialization can write both.
 */
package nz.co.dorrifen.one.ui.login.resetpassword.model

import java.io.Serializable

data class MaskedPhoneNumber(
        val phoneNumber: String,
        val maskingString: String
): Serializable
