/*
 * Calls the temporary-password service and normalises what comes back. An Unexpected result is
 * replaced with a GenericError carrying a GENERIC_ERROR DorrifenError, and every other result is
 * returned unchanged.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import temporarypassword.TemporaryPasswordResult as ServiceResult
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.login.resetpassword.service.SendTemporaryPasswordService

class ResetPasswordEnterDetailsRepository(private val sendTemporaryPasswordService: SendTemporaryPasswordService) {

    /**
     * Suspends until the service returns, so it must be called from a coroutine. The nullable
     * arguments are passed to the service as they are.
     */
    suspend fun sendTemporaryPassword(customerId: String?, mobileNumber: String?, sessionId: String?): ServiceResult {
        return sendTemporaryPasswordService.sendTemporaryPassword(customerId, mobileNumber, sessionId).let {
            when (it) {
                is ServiceResult.Unexpected -> ServiceResult.GenericError(DorrifenError(DorrifenError.ErrorType.GENERIC_ERROR))
                else -> it
            }
        }
    }
}
