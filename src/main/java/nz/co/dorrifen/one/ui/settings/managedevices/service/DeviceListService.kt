/*
 * Fetches the device list on the IO dispatcher and maps the reply to a result. A logout flag or an
 * unsuccessful flag gives a generic Error, and any other reply gives Success with the list. A
 * DorrifenError thrown by the request becomes an Error carrying it.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.service

import http.HttpRequests
import http.HttpRestTemplate
import http.HttpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.settings.managedevices.dto.DeviceListDTO
import nz.co.dorrifen.one.ui.settings.managedevices.result.DeviceListResult

/**
 * The customer's registered devices, as the bank lists them; a reply that asks for logout or reports a failure
 * becomes an Error.
 */
class DeviceListService(private val httpRestTemplate: HttpRestTemplate) {
    companion object {
        const val deviceListURL = "/adapters/quickAccessV2Adapter/devices-list/v2"
    }

    suspend fun getRegisteredDevices(): DeviceListResult = try {
        val dto = withContext(Dispatchers.IO) {
            HttpUtil(httpRestTemplate).get<DeviceListDTO>(HttpRequests.RequestConfig(deviceListURL))
        }
        // Only an explicit true or false counts here; a null flag does not make the reply an
        // error.
        if (dto.logout == true || dto.isSuccessful == false) {
            DeviceListResult.Error(DorrifenError(DorrifenError.ErrorType.GENERIC_ERROR))
        } else {
            // A missing list becomes an empty one.
            DeviceListResult.Success(dto.deviceList.orEmpty())
        }
    } catch (e: DorrifenError) {
        DeviceListResult.Error(e)
    }
}
