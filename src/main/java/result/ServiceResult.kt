package result

/**
 * The outcome of a deregistration: the device id the bank answered, or what failed.
 */
sealed class ServiceResult {
    data class Success(val deviceId: String) : ServiceResult()
    data class Failure(val exception: Exception) : ServiceResult()
}
