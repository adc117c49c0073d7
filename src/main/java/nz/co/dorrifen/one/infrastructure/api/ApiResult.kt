package nz.co.dorrifen.one.infrastructure.api

/**
 * The outcome of a request to one of the bank's hosts: a response with its body, or a failure to
 * reach the host.
 */
sealed class ApiResult {

    /**
     * A response from the host: its HTTP status and the body text.
     */
    class AsyncApiResult(val statusCode: Int, private val json: String) : ApiResult() {
        fun getJson(): String = json
    }

    class NetworkFailure(val exception: Exception) : ApiResult()
}
