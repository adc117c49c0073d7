package nz.co.dorrifen.one.service

import app.customer.details.CustomerDetailsState
import app.state2.FingerprintResult
import app.state2.LoadState
import fingerprint.FingerprintLogin
import http.HttpRequests
import http.HttpRestTemplate
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.data.customer.internal.Mf8CustomerDetailsRepository
import nz.co.dorrifen.one.service.dto.CommonResponseDTO
import nz.co.dorrifen.one.service.dto.DeregisterRequestDTO
import nz.co.dorrifen.one.service.dto.RegisterFingerprintDTO
import nz.co.dorrifen.one.service.dto.RegisterFingerprintResDTO
import platform.DeviceDetailsProvider

/**
 * Registers this device's fingerprint login with the bank (quick access adapter) and removes it again; the token the
 * bank issues is kept by the fingerprint login, which a fingerprint read then unlocks.
 */
class FingerprintService(private val deviceDetailsProvider: DeviceDetailsProvider, private val httpRestTemplate: HttpRestTemplate,
                         private val customerDetails: Mf8CustomerDetailsRepository) {

    /**
     * Success with the bank's fingerprint token; Idle when the bank ends the session; Failure with its message when
     * it refuses; Processing when it cannot be reached.
     */
    suspend fun register(fingerprintLogin: FingerprintLogin): FingerprintResult = try {
        val request = HttpRequests.HttpRequest("/adapters/quickAccessAdapter/POST_RegisterFingerprint",
            RegisterFingerprintDTO(deviceDetailsProvider.deviceDetails(), UUID.randomUUID().toString()))
        val result = withContext(Dispatchers.IO) {
            httpRestTemplate.gson().fromJson(httpRestTemplate.execute(request), RegisterFingerprintResDTO::class.java)
        }
        when {
            result.logout -> FingerprintResult.IdleResult
            result.isSuccessful && result.fingerprintToken != null -> {
                // A fingerprint login names the customer by the bank's customer id: a login with it remembered has none typed.
                val customerId = (customerDetails.getCustomerDetails() as? CustomerDetailsState.Success)?.details?.analyticsCustomerId
                fingerprintLogin.register(App.getInstance(), customerId, result.fingerprintToken)
                App.getInstance().appState.setFingerprintToken(result.fingerprintToken)
                FingerprintResult.SuccessResult(result.fingerprintToken)
            }
            else -> FingerprintResult.FailureResult(result.errors?.firstOrNull() ?: result.statusReason)
        }
    } catch (exception: IOException) {
        FingerprintResult.ProcessingResult
    }

    /**
     * Loading once the bank has removed the arrangement and this device has forgotten its token; Idle when the bank
     * ends the session; Error with the reason otherwise.
     */
    suspend fun deregister(fingerprintLogin: FingerprintLogin): LoadState = try {
        val request = HttpRequests.HttpRequest("/adapters/quickAccessAdapter/DELETE_Deregister",
            DeregisterRequestDTO.createDeregisterFingerprint(deviceDetailsProvider.deviceDetails()))
        val result = withContext(Dispatchers.IO) {
            httpRestTemplate.gson().fromJson(httpRestTemplate.execute(request), CommonResponseDTO::class.java)
        }
        when {
            result.logout -> LoadState.IdleState
            result.isSuccessful -> {
                fingerprintLogin.clear()
                App.getInstance().appState.clearFingerprintLogin()
                LoadState.LoadingState
            }
            else -> LoadState.ErrorState(result.statusReason)
        }
    } catch (exception: IOException) {
        LoadState.ErrorState(exception.message.orEmpty())
    }
}
