/*
 * Deregisters PIN or quick-transfer access for this device through a remote adapter and reduces
 * the reply to a ServiceResult. Each call wraps the injected template in a fresh provider and
 * builds the request body from the device details. It then executes the request and parses the
 * reply on the IO dispatcher, returning the reply's device id, and any Exception becomes a
 * Failure.
 */
package nz.co.dorrifen.one.ui.settings.pin.deregister.service

import http.HttpRequests
import http.HttpRestTemplate
import http.HttpRestTemplateProvider

import nz.co.dorrifen.one.model.DeviceDetails

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nz.co.dorrifen.one.service.dto.DeregisterRequestDTO
import nz.co.dorrifen.one.ui.settings.pin.deregister.dto.PinAndQuickTransferDeregisterResponseDTO

import result.ServiceResult

class PinAndQuickTransferDeregisterService(
    private val httpRestTemplate: HttpRestTemplate,
    private val deviceDetails: DeviceDetails
) {

    /**
     * Success carries the parsed reply's device id; the try covers request building, the network
     * call, parsing and field access.
     */
    suspend fun deregisterPin(): ServiceResult = try {
        val httpRestTemplateProvider = HttpRestTemplateProvider(httpRestTemplate)

        val requestData = HttpRequests.HttpRequest(
            "/adapters/quickAccessAdapter/DELETE_Deregister",
            DeregisterRequestDTO.createDeregisterPIN(deviceDetails)
        )

        // The blocking execute and the Gson parse both run on the IO dispatcher, and the block's
        // value is the parsed DTO.
        val result = withContext(Dispatchers.IO) {
            val response = httpRestTemplateProvider.template().execute(requestData)

            // The anonymous TypeToken subclass gives Gson the target type.
            httpRestTemplateProvider.template().gson().fromJson<PinAndQuickTransferDeregisterResponseDTO>(
                response, object : TypeToken<PinAndQuickTransferDeregisterResponseDTO>() {}.type
            )
        }

        ServiceResult.Success(result.pinArrangement.deviceId)
    } catch (exception: Exception) {
        ServiceResult.Failure(exception)
    }

    /**
     * Same endpoint and flow as deregisterPin; only the request body factory differs.
     */
    suspend fun deregisterQuickTransfer(): ServiceResult = try {
        val httpRestTemplateProvider = HttpRestTemplateProvider(httpRestTemplate)

        val requestData = HttpRequests.HttpRequest(
            "/adapters/quickAccessAdapter/DELETE_Deregister",
            DeregisterRequestDTO.createDeregisterQT(deviceDetails)
        )

        val result = withContext(Dispatchers.IO) {
            val response = httpRestTemplateProvider.template().execute(requestData)

            httpRestTemplateProvider.template().gson().fromJson<PinAndQuickTransferDeregisterResponseDTO>(
                response,
                object : TypeToken<PinAndQuickTransferDeregisterResponseDTO>() {}.type
            )
        }

        ServiceResult.Success(result.pinArrangement.deviceId)
    } catch (exception: Exception) {
        ServiceResult.Failure(exception)
    }

    companion object
}
