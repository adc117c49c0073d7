package temporarypassword

import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.login.resetpassword.model.MaskedPhoneNumber

/**
 * The outcome of asking the bank to text a temporary password.
 */
sealed class TemporaryPasswordResult {
    data class Success(val details: MaskedPhoneNumber) : TemporaryPasswordResult()
    data class ServiceError(val error: DorrifenError) : TemporaryPasswordResult()
    data class InvalidDetails(val message: String) : TemporaryPasswordResult()
    data class UserSuspended(val message: String) : TemporaryPasswordResult()
    data class TooManyAttempts(val message: String) : TemporaryPasswordResult()
    data class GenericError(val error: DorrifenError) : TemporaryPasswordResult()
    object FeatureDisabled : TemporaryPasswordResult()
    object ContactUs : TemporaryPasswordResult()
    /** An answer the app does not know. */
    object Unexpected : TemporaryPasswordResult()
}
