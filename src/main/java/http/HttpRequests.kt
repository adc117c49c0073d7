package http

/**
 * The requests HttpRestTemplate sends to the MobileFirst adapters: a procedure path and its arguments.
 */
object HttpRequests {

    /**
     * A POST to an adapter procedure. The body is the procedure's argument (an array is its argument list; a
     * String that holds JSON goes as that JSON). An answer with an error status is parsed into [errorClass] when
     * [parseErrorBody] is set.
     */
    open class HttpRequest @JvmOverloads constructor(
        val path: String,
        val body: Any? = null,
        val parseErrorBody: Boolean = false,
        val errorClass: Class<*>? = null,
        val contentType: String? = null,
    ) {
        open val method: String get() = "POST"
    }

    class Post(path: String, body: Any?) : HttpRequest(path, body)

    /**
     * A GET of an adapter procedure that takes no arguments.
     */
    class GetRequest(endPoint: String) : HttpRequest(endPoint) {
        override val method: String get() = "GET"
    }

    /**
     * A call to a REST path of an adapter ([HttpUtil] gives the method); the query parameters are appended to it.
     */
    class RequestConfig @JvmOverloads constructor(val path: String, val queryParams: Map<String, String> = emptyMap()) {

        fun request(method: String): HttpRequest {
            val query = queryParams.entries.joinToString("&") { (name, value) ->
                java.net.URLEncoder.encode(name, "UTF-8") + "=" + java.net.URLEncoder.encode(value, "UTF-8")
            }
            return object : HttpRequest(if (query.isEmpty()) path else "$path?$query", null, true) {
                override val method: String get() = method
            }
        }
    }
}
