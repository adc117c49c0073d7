/*
 * Sends list and delete requests straight through to two services and returns their results
 * unchanged. Both methods suspend, so they must be called from a coroutine.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import nz.co.dorrifen.one.ui.settings.managedevices.result.DeleteDeviceResult
import nz.co.dorrifen.one.ui.settings.managedevices.result.DeviceListResult
import nz.co.dorrifen.one.ui.settings.managedevices.service.DeleteDeviceService
import nz.co.dorrifen.one.ui.settings.managedevices.service.DeviceListService

class ManageDevicesRepository(
    private val deviceListService: DeviceListService,
    private val deleteDevicesService: DeleteDeviceService,
) {
    suspend fun getRegisteredDevices(): DeviceListResult =
        deviceListService.getRegisteredDevices()

    suspend fun deleteRegisteredDevice(deviceId: String): DeleteDeviceResult =
        deleteDevicesService.deleteRegisteredDevice(deviceId)
}
