/*
 * Throwable carrier of an HTTP status code, optional message and untyped error body.
 */
package nz.co.dorrifen.one.service.exception

data class HttpResponseError(
    val statusCode: Int,
    val statusMessage: String?,
    val errorResponse: Any?
) : RuntimeException()
