/*
 * Represents a status as one of four singleton states, an ApiError carrying a message, or an
 * OtherError wrapping a DorrifenError.
 */
package app.state

import nz.co.dorrifen.one.service.exception.DorrifenError

sealed class ErrorState {
    object Success : ErrorState()
    object Loading : ErrorState()
    object Timeout : ErrorState()
    object Unauthorized : ErrorState()
    data class ApiError(val errorMessage: String) : ErrorState()
    data class OtherError(val exception: DorrifenError) : ErrorState()
}
