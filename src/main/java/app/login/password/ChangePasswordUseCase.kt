/*
 * Performs a password change as a suspending call that passes both passwords to
 * ChangePasswordService.postChangePassword and returns its result unchanged.
 */
package app.login.password

import nz.co.dorrifen.one.ui.login.setnewpassword.service.ChangePasswordService

class ChangePasswordUseCase(private val changePasswordService: ChangePasswordService) {

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        changePasswordService.postChangePassword(oldPassword, newPassword)
}
