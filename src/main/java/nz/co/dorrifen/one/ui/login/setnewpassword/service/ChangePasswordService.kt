package nz.co.dorrifen.one.ui.login.setnewpassword.service

import app.state.ErrorState

import http.HttpRequests
import http.HttpRestTemplate
import http.HttpRestTemplateProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.login.setnewpassword.dto.ChangePasswordDTO
import nz.co.dorrifen.one.ui.login.setnewpassword.dto.ChangePasswordResponseDTO

class ChangePasswordService(private val httpRequestTemplate: HttpRestTemplate) {
    /**
     * Only DorrifenError becomes an ErrorState here. Any other exception reaches the caller.
     */
    suspend fun postChangePassword(currentPassword: String, newPassword: String): ErrorState {
        val httpAdapter = HttpRestTemplateProvider(httpRequestTemplate)
        val httpRequest = HttpRequests.HttpRequest(
            "/adapters/customerAdapter/POST_ChangePassword",
            ChangePasswordDTO(currentPassword, newPassword)
        )

        val dto = try {
            // The request and the JSON parsing run on the IO dispatcher, so the calling thread is
            // not blocked.
            withContext(Dispatchers.IO) {
                val httpResponse = httpAdapter.getTemplate().execute(httpRequest)
                httpAdapter.getTemplate().gson().fromJson<ChangePasswordResponseDTO>(
                    httpResponse,
                    ChangePasswordResponseTypeToken().type
                )
            }
        } catch (e: DorrifenError) {
            return ErrorState.OtherError(e)
        }

        // Order matters. A "200" or "401" reply is mapped by its code whatever its status, such as
        // BLACK_LISTED. The last branch needs a non-null, non-empty errors list. Otherwise
        // checkNotNull throws IllegalStateException or first() throws NoSuchElementException, and
        // neither is caught.
        return when {
            dto.statusCode == "200" -> ErrorState.Success
            dto.statusCode == "401" -> ErrorState.Unauthorized
            else -> ErrorState.ApiError(checkNotNull(dto.errors).first())
        }
    }

    companion object {
    }
}
