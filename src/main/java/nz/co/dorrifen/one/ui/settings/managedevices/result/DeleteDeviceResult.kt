/*
 * Carries a delete outcome: the returned device id, or the caught exception.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.result

sealed class DeleteDeviceResult {
    data class Success(val deviceId: String) : DeleteDeviceResult()
    data class Error(val exception: Exception) : DeleteDeviceResult()
}
