/*
 * Request body that pairs the current password with the new one.
 */
package nz.co.dorrifen.one.ui.login.resetpassword.dto

data class SendTemporaryPasswordDTO(
        val currentPassword: String,
        val newPassword: String
)
