package platform

import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.model.DeviceDetails

/**
 * This device as the bank's services know it.
 */
class DeviceDetailsProvider(private val app: App) {
    fun deviceDetails(): DeviceDetails = app.deviceDetails
}
