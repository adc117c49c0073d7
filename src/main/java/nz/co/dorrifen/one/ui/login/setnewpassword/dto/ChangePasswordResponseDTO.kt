/*
 * Change-password reply, with nullable fields; the caller branches on statusCode and errors.
 */
package nz.co.dorrifen.one.ui.login.setnewpassword.dto

data class ChangePasswordResponseDTO(
    val logout: Boolean?,
    val statusReason: String?,
    val isSuccessful: Boolean?,
    val errors: List<String>?,
    val statusCode: String?,
    val status: String?
)
