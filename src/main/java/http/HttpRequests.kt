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
}
