/*
 * Request body pairing the current password with the requested new one.
 */
package nz.co.dorrifen.one.ui.login.setnewpassword.dto

data class ChangePasswordDTO(
    val currentPassword: String,
    val newPassword: String
)
