package verification

import nz.co.dorrifen.one.ui.login.resetpassword.model.MaskedPhoneNumber

/**
 * The details the bank accepted for a password reset, handed to the temporary-password screen.
 */
data class VerificationResult(
    val customerId: String,
    val mobileNumber: String,
    val maskedPhoneNumber: MaskedPhoneNumber,
)
