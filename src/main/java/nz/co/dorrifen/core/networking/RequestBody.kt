package nz.co.dorrifen.core.networking

sealed class RequestBody {
    /**
     * A JSON object body, e.g. mapOf("params" to listOf("[ ]")) for an MF8 call.
     */
    data class Request(val body: Map<String, Any?>) : RequestBody()

    /**
     * A body sent as it is, e.g. "" or a JSON document already written.
     */
    data class Raw(val body: String) : RequestBody()
}
