/*
 * Carries a device-list outcome: RegisteredDevice entries on success, or the exception on failure.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.result

import nz.co.dorrifen.one.ui.settings.managedevices.model.RegisteredDevice

sealed class DeviceListResult {
    data class Success(val deviceList: List<RegisteredDevice>) : DeviceListResult()
    data class Error(val exception: Exception) : DeviceListResult()
}
