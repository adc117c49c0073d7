/*
 * Posts payment-authorisation calls to two fixed adapter paths and turns the JSON replies into
 * DTOs: one call asks for a KBA question, the other sends a one-time code. Each public method
 * builds its request on the caller's thread, then runs it and the Gson parse on the IO dispatcher.
 * A new HttpRestTemplateProvider wraps the shared template on every call.
 */
package nz.co.dorrifen.one.transfer.authorise

import http.HttpRequests
import http.HttpRestTemplate
import http.HttpRestTemplateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.transfer.authorise.dto.KBARequestDTO
import nz.co.dorrifen.one.transfer.authorise.dto.KBAResponseDTO
import nz.co.dorrifen.one.transfer.authorise.dto.OTVResponseDTO

class AuthorisePaymentService(private val httpRestTemplate: HttpRestTemplate) {

  private val kbaRequestPath = "/adapters/onlineGuardianAdapter/POST_RequestKBA"
  private val otvSendPath = "/adapters/onlineGuardianAdapter/POST_SendOTV"

  suspend fun requestKBA(kbaRequestDTO: KBARequestDTO): KBAResponseDTO {
    val provider = HttpRestTemplateProvider(httpRestTemplate)
    val httpRequests = createRequestKbaRequest(kbaRequestDTO)

    return withContext(Dispatchers.IO) {
      val result = provider.get().execute(httpRequests)

      // If execute returns anything but a String, the cast throws ClassCastException; the
      // TypeToken gives Gson the DTO type.
      return@withContext provider.get().gson().fromJson(result as String, KbaResponseType().type)
    }
  }

  suspend fun sendOTV(otv: String): OTVResponseDTO {
    val provider = HttpRestTemplateProvider(httpRestTemplate)
    val httpRequests = createSendOtvRequest(otv)

    return withContext(Dispatchers.IO) {
      val result = provider.get().execute(httpRequests)

      return@withContext provider.get().gson().fromJson(result as String, OtvResponseType().type)
    }
  }

  private fun createSendOtvRequest(otv: String) = HttpRequests.HttpRequest(otvSendPath, otv)

  private fun createRequestKbaRequest(kbaRequestDTO: KBARequestDTO) = HttpRequests.HttpRequest(kbaRequestPath, kbaRequestDTO)
}
