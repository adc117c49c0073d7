/*
 * Sends a delete request through HttpUtil to deleteDeviceURL, with the device id as the last path
 * segment and a fixed query, and maps the reply to a DeleteDeviceResult. Each call builds a new
 * HttpUtil over the injected template.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.service

import http.HttpRequests
import http.HttpRestTemplate
import http.HttpUtil

import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.settings.managedevices.dto.DeleteDeviceResponseDTO
import nz.co.dorrifen.one.ui.settings.managedevices.result.DeleteDeviceResult

class DeleteDeviceService(private val httpRestTemplate: HttpRestTemplate) {
    companion object {
        const val deleteDeviceURL = "/adapters/quickAccessV2Adapter/devices-list/delete/v2"
    }

    /**
     * Only DorrifenError becomes an Error result; any other exception reaches the caller.
     */
    suspend fun deleteRegisteredDevice(deviceId: String): DeleteDeviceResult {
        val queryMap = HashMap<String, String>()
        // Every request carries arrangementType=ALL, and each call builds its own map.
        queryMap["arrangementType"] = "ALL"

        return try {
            val deviceList = HttpUtil(httpRestTemplate).delete<DeleteDeviceResponseDTO>(
                HttpRequests.RequestConfig(
                    "$deleteDeviceURL/$deviceId",
                    queryMap
                )
            )
            // The id in Success comes from the response's deleteArrangement, not from the deviceId
            // argument.
            DeleteDeviceResult.Success(deviceList.deleteArrangement.deviceId)
        } catch (e: DorrifenError) {
            DeleteDeviceResult.Error(e)
        }
    }
}
