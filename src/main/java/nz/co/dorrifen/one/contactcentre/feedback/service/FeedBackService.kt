package nz.co.dorrifen.one.contactcentre.feedback.service

import app.networking.Endpoint
import com.google.gson.Gson
import com.google.gson.JsonObject
import feedbackmodel.FeedbackRequest
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.service.exception.DorrifenError

/**
 * The bank's feedback service (the feedbackAdapter procedures): sends the customer's feedback and
 * reads the e-mail address the bank has on file. A call that does not succeed throws.
 */
class FeedBackService(private val networkAdapter: NetworkAdapter, private val gson: Gson) {

    suspend fun sendFeedback(request: FeedbackRequest) {
        call("POST_Feedback", RequestBody.Request(mapOf("params" to listOf(gson.toJson(listOf(request))))))
    }

    /**
     * Null when the bank has no address on file.
     */
    suspend fun getUserEmail(): String? {
        val body = call("GET_CustomerEmail", null)
        val email = body.get("email")
        return if (email == null || email.isJsonNull) null else email.asString
    }

    private suspend fun call(procedure: String, body: RequestBody?): JsonObject {
        val result = networkAdapter.execute(Endpoint("/mfp/api/adapters/feedbackAdapter/$procedure", EndpointType.MF8), body)
        if (result !is NetworkResult.Success) {
            throw DorrifenError(DorrifenError.ErrorType.NO_NETWORK)
        }
        if (result.code !in 200..299) {
            throw DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR)
        }
        return gson.fromJson(result.body, JsonObject::class.java)
    }
}
