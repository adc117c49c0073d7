package nz.co.dorrifen.core.networking

/**
 * Success is any answer from the server, whatever its HTTP code; Failure means none came.
 */
sealed class NetworkResult {
    data class Success(val code: Int, val body: String) : NetworkResult()

    sealed class Failure : NetworkResult() {
        object Offline : Failure()
    }
}
